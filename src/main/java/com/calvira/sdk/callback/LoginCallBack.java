package com.calvira.sdk.callback;

/**
 * 登录回调（CallbackRegistry 中的槽位）
 */
public interface LoginCallBack {
}
