/*
 * Wraps any Throwable as a checked exception, keeping it as cause.
 */
package com.calvira.sdk;

public class WrappedException extends Exception {
    public WrappedException(Throwable th) {
        super(th);
    }
}
