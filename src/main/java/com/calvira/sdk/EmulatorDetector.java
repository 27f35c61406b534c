/*
 * Returns true as soon as any build fingerprint, model, hardware, product or manufacturer marker
 * matches, and only otherwise asks the telephony service for the operator name.
 */
package com.calvira.sdk;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 判断是否为模拟器：系统构建信息带模拟器特征，或运营商名为 "Android"。
 */
public class EmulatorDetector {

    public static boolean isEmulator(Context context) {
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk") || Build.MANUFACTURER.contains("Genymotion")) {
            return true;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the device is not treated as an emulator.
        return tm != null && "Android".equals(tm.getNetworkOperatorName());
    }
}
