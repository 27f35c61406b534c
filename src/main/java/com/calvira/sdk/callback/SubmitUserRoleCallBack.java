/*
 * Success or failure of submitting role info, reported without any details.
 */
package com.calvira.sdk.callback;

/**
 * 提交角色信息回调
 */
public interface SubmitUserRoleCallBack {
    void onSubmitSuccess();

    void onSubmitFailed();
}
