/*
 * Static helpers that read device identifiers and build information: model, SDK level, IMEI,
 * ANDROID_ID and Wi-Fi MAC address. Each call queries the system afresh, with nothing cached.
 */
package com.calvira.sdk.util.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 手机设备信息
 */
public class TelephoneUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Never null: "" when the IMEI cannot be read, which is always the case from API 28 on.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        // The read is tried only below API 28. On those versions a missing phone-state permission
        // throws SecurityException, which is caught and leaves imei null; the lint suppression
        // above silences only the compile-time warning.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return imei == null ? "" : imei;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    public static String getLocalMacAddress(Context context) {
        // The application context is used so the WifiManager does not hold on to an activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }
}
