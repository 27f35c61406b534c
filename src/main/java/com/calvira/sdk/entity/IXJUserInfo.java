package com.calvira.sdk.entity;

/**
 * Read-only user view; the interface declares getters and nothing to change them.
 */
public interface IXJUserInfo {
    /**
     * 获取用户开放ID
     * @return 用户开放ID
     */
    String getXJUserNo();

    /**
     * 获取用户token
     * @return 用户token
     */
    String getXJToken();

    /**
     * 获取用户登陆名
     * @return 用户登陆名
     */
    String getXJLoginName();
}
