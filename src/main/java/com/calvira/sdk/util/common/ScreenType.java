/*
 * Re-exports Android's portrait orientation constant under an SDK name.
 */
package com.calvira.sdk.util.common;

import android.content.pm.ActivityInfo;

/**
 * 屏幕方向
 */
public class ScreenType {
    public static final int SCREEN_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
}
