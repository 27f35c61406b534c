/*
 * Wraps a Config payload in the common BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.BaseResponse;

public class ConfigResponse extends BaseResponse {
	
	private static final long serialVersionUID = 431058117855379402L;

	/**
	 * Null until setData is called, so callers should check it.
	 */
	private Config data;

	public Config getData() {
		return data;
	}

	public void setData(Config data) {
		this.data = data;
	}
}
