/*
 * Keeps one Amazon sign-in client per context and hands redirect results to the listeners
 * registered on that client. Clients are held in a weak map, so a client can go once its context
 * is referenced nowhere else.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 一个上下文的亚马逊登录：从它发起请求，结果交给在它上面注册的监听
 */
public class AmazonClient {

    private static final Map<Context, AmazonClient> clients = new WeakHashMap<>();

    private final ContextHolder contextHolder;
    private final Set<UserDataListener> listeners = new HashSet<>();

    private AmazonClient(Context context) {
        contextHolder = new AuthContextHolder(context);
    }

    /**
     * Synchronized because the map is shared and WeakHashMap is not thread-safe.
     */
    public static synchronized AmazonClient getInstance(Context context) {
        AmazonClient client = clients.get(context);
        if (client == null) {
            client = new AmazonClient(context);
            clients.put(context, client);
        }
        return client;
    }

    public void registerListener(UserDataListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(UserDataListener listener) {
        listeners.remove(listener);
    }

    ContextHolder getContextHolder() {
        return contextHolder;
    }

    void onRedirect(Context context, RequestBuilder request, Uri uri) {
        // The listener set is copied, so listeners may register or unregister while a redirect is
        // being handled.
        new AggregateListener<>(UserDataListener.REQUEST_TYPE, new HashSet<>(listeners)).onRedirect(context, request, uri);
    }
}
