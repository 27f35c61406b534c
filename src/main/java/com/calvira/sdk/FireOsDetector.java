/*
 * Reports whether the device declares the Fire OS system feature, and logs the answer on each
 * call.
 */
package com.calvira.sdk;

import android.content.Context;

public final class FireOsDetector {

    private static final String TAG = "com.calvira.sdk.FireOsDetector";

    private static final String FIRE_OS_FEATURE_FLAG = "com.amazon.software.fireos";

    public static boolean isFireOs(Context context) {

        boolean result = context.getPackageManager().hasSystemFeature(FIRE_OS_FEATURE_FLAG);
        SdkLogger.getInstance().info(TAG, "Is current platform FireOS:" + result);
        return result;
    }
}
