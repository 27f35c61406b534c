/*
 * Wraps an UpdatePwd payload for a password change in the common BaseResponse envelope.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.UpdatePwd;
import com.calvira.sdk.BaseResponse;

/**
 * Notice: 修改密码响应体
 *
 */
public class UpdatePwdResponse extends BaseResponse {
    private static final long serialVersionUID = -6658882776490600957L;

    /**
     * Same payload type as ResetPwdResponse; null until setData is called.
     */
    private UpdatePwd data;

    public UpdatePwd getData() {
        return data;
    }

    public void setData(UpdatePwd data) {
        this.data = data;
    }
}
