package com.calvira.sdk.callback;

/**
 * 接口操作结果回调：code 为 100 表示成功，否则为错误码
 */
public interface ActionCallBack {
    void onActionResult(int code, Object response);
}
