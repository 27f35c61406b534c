/*
 * Base exception that carries an int error code, read through getErrorCode. The constructor that
 * takes only a message leaves the code at 0, the int default.
 */
package com.calvira.sdk.exception;

public class BaseXJException extends Exception {
    protected int mErrorCode;

    public BaseXJException(int code) {
        this.mErrorCode = code;
    }

    public BaseXJException(int code, String message) {
        super(message);
        this.mErrorCode = code;
    }

    public BaseXJException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
