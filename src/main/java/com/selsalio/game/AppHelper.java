/*
 * Reads the app's own version code and name from the package manager and builds a device
 * identifier. GetDeviceId first tries the telephony device id through GetIMEI and falls back to
 * the secure ANDROID_ID setting when that yields null or an empty string. The version lookups fall
 * back to 0 and an empty name when the package cannot be found.
 */
package com.selsalio.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public class AppHelper {
    private static final String TAG = "AppHelper";

    /**
     * 得到版本号，获取失败返回0
     *
     * @param cxt:上下文
     */
    public static long getAppVersionCode(Context cxt) {
        long currentVersionCode = 0;
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = cxt.getApplicationContext().
                    getPackageManager();
            packageInfo = packageManager.getPackageInfo(cxt.getPackageName(), 0);

            // getLongVersionCode exists only from API 28; older releases expose just the int
            // versionCode field, which widens to long here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currentVersionCode = packageInfo.getLongVersionCode();
            } else {
                currentVersionCode = packageInfo.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return currentVersionCode;
    }

    /**
     * 得到版本名
     *
     * @param cxt:上下文
     */
    public static String getAppVersionName(Context cxt) {
        // Returned unchanged when the package lookup throws, so callers get an empty string rather
        // than null in that case.
        String versionName = "";
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = cxt.getApplicationContext().
                    getPackageManager();
            packageInfo = packageManager.getPackageInfo(cxt.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return versionName;

    }



    public static String GetIMEI(Context context) {
        @SuppressLint("MissingPermission") TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // getDeviceId is only attempted below Android 9; from API 28 on, and whenever the
        // permission check throws SecurityException, the method falls through to an empty string.
        if( android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            try {
                return tm.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String GetDeviceId(Context context) {
        String deviceId = GetIMEI(context);

        Log.d(TAG, "AppHelper.GetDeviceId:" + deviceId);

        // Null or empty both trigger the ANDROID_ID fallback; on Android 9 and later this branch
        // is always taken, because GetIMEI returns "" there.
        if (deviceId == null || deviceId.equals("") || deviceId.length() <= 0) {
            // Return the android_id
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            Log.d(TAG, "AppHelper.GetDeviceId ANDROID_ID:" + deviceId);
        }

        return deviceId;
    }
}
