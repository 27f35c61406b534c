/*
 * Holds the context and server info of an HTTPS request to the authorization server; subclasses
 * set the request method and other connection settings in configureConnection and write the body
 * in applyBody.
 */
package com.calvira.sdk;

import android.content.Context;

import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

/**
 * 授权服务端的 HTTPS 请求：子类设定请求方式与请求体
 */
public abstract class BaseHttpRequest<T extends CallbackMarker> {

    protected final Context context;
    protected final ServerInfo serverInfo;

    public BaseHttpRequest(Context context, ServerInfo serverInfo) {
        this.context = context;
        this.serverInfo = serverInfo;
    }

    protected abstract void configureConnection(HttpsURLConnection connection) throws ProtocolException;

    protected abstract void applyBody(HttpsURLConnection connection);
}
