package com.calvira.sdk;

//通用Callback返回状态
public enum CallbackStatus {
    /**
     * Outcome passed to general callbacks: success, error or user cancel.
     */
    SUCCESS, //成功
    ERROR,   //错误
    CANCEL,  //取消
}
