/*
 * Builds an authorization request for one client with an ordered list of scopes through its
 * Builder. getUri turns them into the login page URI, and onRedirect hands the returned URI back
 * to the client. The API key is read from assets each time getUri runs, and an IOException there
 * becomes an IllegalStateException.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 亚马逊授权请求：所属客户端与请求的范围。登录页地址带上 assets/api_key.txt 中的 key、范围和
 * 跳转地址 amzn://包名（由 AmazonAuthActivity 接收）。
 */
public class RequestBuilder extends com.amazon.identity.auth.device.interactive.b {

    private static final String AUTHORIZE_URL = "https://www.amazon.com/ap/oa";

    private final AmazonClient client;
    private final List<String> scopes;

    private RequestBuilder(Builder builder) {
        client = builder.client;
        // The builder's list itself is kept, so scopes added to the same Builder after build also
        // appear in this request.
        scopes = builder.scopes;
    }

    AmazonClient getClient() {
        return client;
    }

    @Override
    protected Uri getUri(Context context) {
        // Scopes are joined with spaces, e.g. profile and profile:user_id give "profile
        // profile:user_id"; response_type token asks for the token itself in the redirect.
        return Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter(AuthParam.CLIENT_ID.key, readApiKey(context))
                .appendQueryParameter("scope", TextUtils.join(" ", scopes))
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter(AuthParam.REDIRECT_URI.key, "amzn://" + context.getPackageName())
                .build();
    }

    @Override
    protected void onRedirect(Context context, Uri uri) {
        client.onRedirect(context, this, uri);
    }

    private static String readApiKey(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("api_key.txt")))) {
            // Only the first line is used, trimmed of surrounding whitespace.
            return reader.readLine().trim();
        } catch (IOException e) {
            throw new IllegalStateException("assets/api_key.txt", e);
        }
    }

    public static class Builder {
        private final AmazonClient client;
        private final List<String> scopes = new ArrayList<>();

        public Builder(AmazonClient client) {
            this.client = client;
        }

        public Builder addScopes(String... scopes) {
            // Scopes accumulate across calls in order, duplicates included.
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public RequestBuilder build() {
            return new RequestBuilder(this);
        }
    }
}
