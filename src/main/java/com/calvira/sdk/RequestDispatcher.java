/*
 * Forwards each request to its own client's context holder, which handles it; nothing is returned.
 */
package com.calvira.sdk;

/**
 * 发起亚马逊授权；结果经 AmazonAuthActivity 收到的跳转交给客户端的监听
 */
public final class RequestDispatcher {

    public static void dispatch(RequestBuilder request) {
        request.getClient().getContextHolder().handleRequest(request);
    }
}
