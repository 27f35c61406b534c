/*
 * Wraps a GetAuthenticationInfo payload in the common BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.GetAuthenticationInfo;
import com.calvira.sdk.BaseResponse;

public class GetRealNameAuthenticationResponse extends BaseResponse {
	private static final long serialVersionUID = 2361923053508062493L;
	/**
	 * Null until setData is called; callers must check for it.
	 */
	private GetAuthenticationInfo data;

	public GetAuthenticationInfo getData() {
		return data;
	}
	public void setData(GetAuthenticationInfo data) {
		this.data = data;
	}

}
