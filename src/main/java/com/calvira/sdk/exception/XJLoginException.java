/*
 * Signals a login failure with a numeric code. The constants name the 20000-range codes for
 * network, provider-specific and server-check failures.
 */
package com.calvira.sdk.exception;

public class XJLoginException extends BaseXJException {
    public XJLoginException(int code) {
        super(code);
    }

    public XJLoginException(int code, String message) {
        super(code, message);
    }

    public final static int CODE_ERROR_NETWORK = 20000;
    public final static int CODE_ERROR_GOOGLE = 20001;
    public final static int CODE_ERROR_FB = 20002;
    public final static int CODE_ERROR_AMAZON = 20003;
    public final static int CODE_ERROR_SERVER_CHECK = 20004;
}
