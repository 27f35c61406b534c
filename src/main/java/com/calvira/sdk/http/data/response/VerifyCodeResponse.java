/*
 * Wraps a VerifyCode payload for a requested verification code in the BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.VerifyCode;
import com.calvira.sdk.BaseResponse;

/**
 * Notice: 验证码响应体
 */
public class VerifyCodeResponse extends BaseResponse {
	private static final long serialVersionUID = -2190507391688565390L;

	/**
	 * Null until setData is called; check before reading.
	 */
	private VerifyCode data;
	
	public VerifyCode getData() {
		return data;
	}
	
	public void setData(VerifyCode data) {
		this.data = data;
	}
}
