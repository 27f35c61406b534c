/*
 * Fans every callback of an interactive request out to a fixed set of listeners that all share one
 * request type. The constructor checks each listener's request type against the given one and
 * throws IllegalStateException on the first mismatch, so a mixed set is never built. Each callback
 * then walks the set and passes the same argument to every listener in the set's iteration order.
 * getRequestType reports the type given at construction.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class AggregateListener <T extends InteractiveListener<S, U, V>, S, U, V> implements InteractiveListener<S, U, V> {
    private String requestType;
    private Set<T> listeners;

    public AggregateListener(String requestType, Set<T> listeners) {
        this.requestType = requestType;
        // A null set becomes an empty one, so every callback loops zero times instead of failing.
        if(listeners == null) {
            listeners = Collections.emptySet();
        }

        this.listeners = listeners;
        Iterator<T> iterator = listeners.iterator();

        while(iterator.hasNext()) {
            InteractiveListener listener = iterator.next();
            // requestType is dereferenced here, so a null type throws NullPointerException as soon
            // as the set has a listener.
            if(!requestType.equals(listener.getRequestType())) {
                throw new IllegalStateException("AggregateInteractiveListener created for request type \"" + requestType + "\" but received listener with request type \"" + listener.getRequestType() + "\"");
            }
        }

    }

    @Override
    public void onError(V error) {
        Iterator<T> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            // If a listener throws, the exception leaves the loop and the remaining listeners are
            // not called; the same holds for the other callbacks.
            T listener = iterator.next();
            listener.onError(error);
        }

    }

    @Override
    public void onCancel(U cancellation) {
        Iterator<T> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            T listener = iterator.next();
            listener.onCancel(cancellation);
        }

    }

    @Override
    public void onSuccess(S result) {
        Iterator<T> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            T listener = iterator.next();
            listener.onSuccess(result);
        }

    }

    @Override
    public String getRequestType() {
        return this.requestType;
    }

    @Override
    public void onRedirect(Context context, com.amazon.identity.auth.device.interactive.b currRequest, Uri uri) {
        Iterator<T> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            T aListener = iterator.next();
            aListener.onRedirect(context, currRequest, uri);
        }

    }
}
