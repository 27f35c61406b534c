/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.calvira.sdk;

public interface CallbackMarker {
}
