/*
 * Signals a bad API parameter, tagged with ErrorCode.ERROR_BAD_API_PARAM alongside the message.
 */
package com.calvira.sdk;

/**
 * 接口参数异常
 */
public class ApiParamException extends SdkException {
	private static final long serialVersionUID = -6744534043432690103L;

	public ApiParamException(String message) {
		super(message, ErrorCode.ERROR_BAD_API_PARAM);
	}
}
