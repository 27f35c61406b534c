/*
 * Adds the hooks an interactive request needs to Callback: cancellation, a request type name and
 * handling of the redirect URI.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.Uri;

/**
 * 交互式请求（亚马逊登录）的监听：结果、取消、错误，以及登录页返回的跳转地址
 */
public interface InteractiveListener<S, U, V> extends Callback<S, V> {

    void onCancel(U cancellation);

    String getRequestType();

    void onRedirect(Context context, com.amazon.identity.auth.device.interactive.b request, Uri uri);
}
