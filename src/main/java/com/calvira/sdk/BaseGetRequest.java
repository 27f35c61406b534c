/*
 * Specialises the HTTPS request base for GET calls: configureConnection sets the GET method and
 * applyBody writes nothing. The rest of the request flow is left to BaseHttpRequest, with the
 * callback type T chosen by each subclass.
 */
package com.calvira.sdk;

import android.content.Context;

import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

public abstract class BaseGetRequest<T extends CallbackMarker> extends BaseHttpRequest<T> {
    public BaseGetRequest(Context context, ServerInfo serverInfo) {
        super(context, serverInfo);
    }

    @Override
    protected void configureConnection(HttpsURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("GET");
    }

    @Override
    protected void applyBody(HttpsURLConnection urlConnection) {
        //no body content needed
    }
}
