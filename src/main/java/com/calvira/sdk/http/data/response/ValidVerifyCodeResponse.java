/*
 * Wraps a ValidVerifyCode payload for checking a submitted code in the BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.ValidVerifyCode;
import com.calvira.sdk.BaseResponse;

/**
 *Notice: 验证验证码响应体
 */
public class ValidVerifyCodeResponse extends BaseResponse {
	private static final long serialVersionUID = -2902853197724276201L;
	
	/**
	 * Null until setData is called, so callers must check before reading.
	 */
	private ValidVerifyCode data;

	public ValidVerifyCode getData() {
		return data;
	}

	public void setData(ValidVerifyCode data) {
		this.data = data;
	}
}
