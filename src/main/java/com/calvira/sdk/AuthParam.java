/*
 * Maps each Amazon authorization parameter to its key string, held in the public key field.
 */
package com.calvira.sdk;

/**
 * 亚马逊授权结果中的参数名
 */
public enum AuthParam {
    TOKEN("access_token"),
    AUTHORIZATION_CODE("code"),
    CLIENT_ID("client_id"),
    REDIRECT_URI("redirect_uri");

    public final String key;

    AuthParam(String key) {
        this.key = key;
    }
}
