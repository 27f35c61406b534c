package com.calvira.sdk.http.data.response;

import com.calvira.sdk.BaseResponse;

/**
 * A server reply: data, and exts (e.g. the server order number).
 */
public class DataResponse<T> extends BaseResponse {
    private static final long serialVersionUID = 1L;
    public T data;
    public String exts;
}
