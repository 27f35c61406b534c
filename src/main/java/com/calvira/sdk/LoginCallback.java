package com.calvira.sdk;

import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJLoginException;

/**
 * 登录回调.
 */
public interface LoginCallback {

    /**
     * 当登录成功后回调.
     * @param userInfo 用户登录信息
     */
    void onSuccess(XJUserInfo userInfo);

    /**
     * 当登录失败后回调.
     * @param e 失败的异常类
     */
    void onError(XJLoginException e);

    /**
     * 当用户取消登录时回调.
     */
    void onCancel();

    /**
     * 当用户切换登录账号时回调.
     */
    void onUserChanged(XJUserInfo userInfo);
}
