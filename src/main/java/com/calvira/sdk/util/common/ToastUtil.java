/*
 * Shows a short toast from a string or a string resource id; calls must be made on a thread with a
 * Looper, normally the main thread.
 */
package com.calvira.sdk.util.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
