/*
 * Registers the SDK delegate manager for the lifecycle callbacks of every activity in the
 * application.
 */
package com.calvira.sdk;

import android.app.Application;

/**
 * Application 级初始化：把各委托模块挂到 Activity 生命周期上
 */
public class ApplicationHelper {

    public static void initApplication(Application application) {
        application.registerActivityLifecycleCallbacks(SdkDelegateManager.getInstance());
    }
}
