/*
 * Wraps a Notice payload for announcement display in the common BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.Notice;
import com.calvira.sdk.BaseResponse;

/**
 * Notice: 显示公告响应体
 *
 */
public class ShowNoticeResponse extends BaseResponse {
    private static final long serialVersionUID = -8548813134147022557L;

    /**
     * Null until setData is called, so callers must check before reading.
     */
    private Notice data;

    public Notice getData() {
        return data;
    }

    public void setData(Notice data) {
        this.data = data;
    }
}
