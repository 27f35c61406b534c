/*
 * Wraps one PayProducePriceResponse as its data payload inside the common BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.BaseResponse;

public class ResourceResponse extends BaseResponse {
	private static final long serialVersionUID = 431058517855379402L;

	/**
	 * The nested object is itself a BaseResponse, so it carries its own inherited fields too.
	 */
	private PayProducePriceResponse data;

	public PayProducePriceResponse getData() {
		return data;
	}

	public void setData(PayProducePriceResponse data) {
		this.data = data;
	}
}
