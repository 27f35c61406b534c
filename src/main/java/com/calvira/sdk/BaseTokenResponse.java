/*
 * Turns an authorization JSON reply into a refresh record for the app id given at construction,
 * keeping the whole JSON as UTF-8 bytes; subclasses decide token validity.
 */
package com.calvira.sdk;

import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 授权令牌响应：从返回的 JSON 取出 refresh_token，记为该应用的刷新令牌
 */
abstract class BaseTokenResponse {

    private final String appId;

    BaseTokenResponse(RequestContext requestContext, String appId, String privateKey) {
        this.appId = appId;
    }

    public RefreshRecord parseAccessToken(JSONObject jsonObject) throws SdkException {
        String token = jsonObject.optString("refresh_token");
        // optString gives "" for a missing key, so no refresh_token means a null record.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return new RefreshRecord(appId, null, token, jsonObject.toString().getBytes(StandardCharsets.UTF_8));
    }

    abstract boolean isTokenValid(String first, String second);
}
