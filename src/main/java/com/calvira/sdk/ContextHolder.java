/*
 * Abstracts what starts an interactive request: its context, workflow, finished state and raw
 * object.
 */
package com.calvira.sdk;

import android.content.Context;

/**
 * 发起亚马逊登录的上下文
 */
public interface ContextHolder {

    void handleRequest(com.amazon.identity.auth.device.interactive.b request);

    WorkflowHelper getWorkflow();

    Context getContext();

    boolean isFinished();

    Object getRawContext();
}
