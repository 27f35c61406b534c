/*
 * Wraps an UpdatePwd payload returned after a password reset in the common BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.UpdatePwd;
import com.calvira.sdk.BaseResponse;

/**
 * Notice: 重置密码响应体
 *
 */
public class ResetPwdResponse extends BaseResponse {
    private static final long serialVersionUID = 5181118246093819416L;

    /**
     * Same payload type as UpdatePwdResponse; null until setData is called.
     */
    private UpdatePwd data;

    public UpdatePwd getData() {
        return data;
    }

    public void setData(UpdatePwd data) {
        this.data = data;
    }
}
