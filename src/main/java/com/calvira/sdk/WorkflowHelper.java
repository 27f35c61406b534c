/*
 * Holds one context and starts each request it is given with that context, which is kept exactly
 * as passed in.
 */
package com.calvira.sdk;

import android.content.Context;

/**
 * 在上下文中打开亚马逊登录页
 */
public class WorkflowHelper {

    private final Context context;

    public WorkflowHelper(Context context) {
        this.context = context;
    }

    public void handleRequest(com.amazon.identity.auth.device.interactive.b request) {
        request.start(context);
    }
}
