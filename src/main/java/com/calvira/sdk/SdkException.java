/*
 * An Exception that carries an ErrorCode, which toString appends. A message of "denied" with
 * ERROR_SIGN_IN prints as com.calvira.sdk.SdkException: denied (ERROR_SIGN_IN).
 */
package com.calvira.sdk;

/**
 * 亚马逊授权异常
 */
public class SdkException extends Exception {
    private static final long serialVersionUID = 1L;

    public enum ErrorCode {
        ERROR_SIGN_IN,
        ERROR_JSON,
        ERROR_BAD_API_PARAM,
        ERROR_INVALID_TOKEN
    }

    private final ErrorCode code;

    public SdkException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return super.toString() + " (" + code + ")";
    }
}
