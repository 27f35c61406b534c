/*
 * Receives the init result code and message, plus logout, third-party binding and
 * account-cancellation events.
 */
package com.calvira.sdk.callback;

import com.calvira.sdk.entity.IXJUserInfo;

/**
 * ClassName:XJInitCallBack <br/>
 * Function: 初始化回调
 */
public interface XJInitCallBack {
    void onInitResult(int code, String msg);
    void onLogout();
    void onBindThirdPart(IXJUserInfo yxUserInfo);
    void onCancellationAccount();//账号现在处于注销中的状态
}
