/*
 * Gives the scope strings an authorization request can ask for.
 */
package com.calvira.sdk;

/**
 * 亚马逊登录请求的用户资料范围
 */
public final class ProfileScope {

    public static String userIdScope() {
        return "profile:user_id";
    }

    public static String profileScope() {
        return "profile";
    }
}
