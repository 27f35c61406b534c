package com.calvira.sdk;

import android.app.Activity;

/**
 * SDK 日志入口。getInstance(false) 只写私有日志（FileLogger 的开关打开时才输出），
 * getInstance() / getInstance(true) 受 LogUtil.enabled 控制。
 */
public class Logger3 extends FileLogger {

    private static final Logger3 OPEN = new Logger3(true);
    private static final Logger3 PRIVATE = new Logger3(false);

    private final boolean open;

    private Logger3(boolean open) {
        this.open = open;
    }

    public static Logger3 getInstance() {
        return OPEN;
    }

    public static Logger3 getInstance(boolean open) {
        return open ? OPEN : PRIVATE;
    }

    // 隐藏的调试开关：切换私有日志
    public static void showDebugDialog(Activity activity) {
        OPEN.start(activity);
    }

    public void info(String msg) {
        info(msg, "");
    }

    @Override
    public boolean isEnabled() {
        return open ? LogUtil.enabled : super.isEnabled();
    }
}
