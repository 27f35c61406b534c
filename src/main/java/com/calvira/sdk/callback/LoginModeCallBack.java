package com.calvira.sdk.callback;

import com.calvira.sdk.entity.IXJUserInfo;
import com.calvira.sdk.exception.XJLoginException;

/**
 * ClassName:LoginModeCallBack <br/>
 * Function: 选择登录方式回调
 */
public interface LoginModeCallBack {

    // 登录成功
    void onLoginModeSuccess(IXJUserInfo yxUserInfo);

    // 返回
    void onLoginModeCancel();

    // 登录失败
    void onLoginModeFail(XJLoginException e);


}
