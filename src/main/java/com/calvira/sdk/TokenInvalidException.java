/*
 * SDK exception that always carries ErrorCode.ERROR_INVALID_TOKEN along with the caller's message.
 */
package com.calvira.sdk;

public class TokenInvalidException extends SdkException {

    private static final long serialVersionUID = 3252084163277945567L;

    public TokenInvalidException(String message) {
        super(message, ErrorCode.ERROR_INVALID_TOKEN);
    }

}
