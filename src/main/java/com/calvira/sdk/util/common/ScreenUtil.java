/*
 * Returns the display's current width and height in pixels from the given context's resource
 * metrics, read fresh on each call.
 */
package com.calvira.sdk.util.common;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
