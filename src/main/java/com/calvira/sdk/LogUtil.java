/*
 * Static logcat helpers under the tag XJ_SDK_LOG. debug and log go through logTagged, which the
 * enabled field switches and which picks Log.i, d, w or e by level. info bypasses that path and is
 * switched by SdkConfig.logEnabled instead.
 */
package com.calvira.sdk;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * Defaults to true, so logTagged prints until a caller turns it off.
     */
    public static boolean enabled = true;

    public static void debug(String message) {
        log(LogLevel.DEBUG, message);
    }

    public static void info(String message) {
        // A null or empty message is logged as an empty string.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        if (SdkConfig.logEnabled) {
            Log.i("XJ_SDK_LOG", message);
        }
    }

    public static void log(LogLevel logLevel, String message) {
        logTagged(logLevel, "XJ_SDK_LOG", message);
    }

    public static void logTagged(LogLevel logLevel, String tag, String message) {
        if (enabled) {
            switch (logLevel) {
                case INFO:
                    StringBuilder sb = new StringBuilder();
                    // Each branch maps a null or empty message to an empty string and returns
                    // right after logging, so cases never fall through.
                    sb.append(TextUtils.isEmpty(message) ? "" : message);
                    Log.i(tag, sb.toString());
                    return;
                case DEBUG:
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(TextUtils.isEmpty(message) ? "" : message);
                    Log.d(tag, sb2.toString());
                    return;
                case WARN:
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(TextUtils.isEmpty(message) ? "" : message);
                    Log.w(tag, sb3.toString());
                    return;
                case ERROR:
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(TextUtils.isEmpty(message) ? "" : message);
                    Log.e(tag, sb4.toString());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Package-private, so code outside this package cannot name a level to call log or logTagged.
     */
    enum LogLevel {
        INFO,
        DEBUG,
        WARN,
        ERROR
    }
}
