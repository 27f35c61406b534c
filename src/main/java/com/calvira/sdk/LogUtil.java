package com.calvira.sdk;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    public static boolean enabled = true;

    public static void debug(String str) {
        log(LogLevel.DEBUG, str);
    }

    public static void info(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        if (SdkConfig.logEnabled) {
            Log.i("XJ_SDK_LOG", str);
        }
    }

    public static void log(LogLevel logLevel, String str) {
        logTagged(logLevel, "XJ_SDK_LOG", str);
    }

    public static void logTagged(LogLevel logLevel, String str, String str2) {
        if (enabled) {
            switch (logLevel) {
                case INFO:
                    StringBuilder sb = new StringBuilder();
                    sb.append(TextUtils.isEmpty(str2) ? "" : str2);
                    Log.i(str, sb.toString());
                    return;
                case DEBUG:
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(TextUtils.isEmpty(str2) ? "" : str2);
                    Log.d(str, sb2.toString());
                    return;
                case WARN:
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(TextUtils.isEmpty(str2) ? "" : str2);
                    Log.w(str, sb3.toString());
                    return;
                case ERROR:
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(TextUtils.isEmpty(str2) ? "" : str2);
                    Log.e(str, sb4.toString());
                    return;
                default:
                    return;
            }
        }
    }

    enum LogLevel {
        INFO,
        DEBUG,
        WARN,
        ERROR
    }
}
