/*
 * Two fixed instances share FileLogger's output and differ only in isEnabled. The open instance
 * follows LogUtil.enabled, and the private one follows FileLogger's own switch.
 */
package com.calvira.sdk;

import android.app.Activity;

/**
 * SDK 日志入口。getInstance(false) 只写私有日志（FileLogger 的开关打开时才输出），
 * getInstance() / getInstance(true) 受 LogUtil.enabled 控制。
 */
public class SdkLogger extends FileLogger {

    private static final SdkLogger OPEN = new SdkLogger(true);
    private static final SdkLogger PRIVATE = new SdkLogger(false);

    private final boolean open;

    private SdkLogger(boolean open) {
        this.open = open;
    }

    public static SdkLogger getInstance() {
        return OPEN;
    }

    public static SdkLogger getInstance(boolean open) {
        return open ? OPEN : PRIVATE;
    }

    // 隐藏的调试开关：切换私有日志
    public static void showDebugDialog(Activity activity) {
        OPEN.start(activity);
    }

    public void info(String msg) {
        // Passes an empty string as the second argument of FileLogger's two-argument info.
        info(msg, "");
    }

    @Override
    public boolean isEnabled() {
        return open ? LogUtil.enabled : super.isEnabled();
    }
}
