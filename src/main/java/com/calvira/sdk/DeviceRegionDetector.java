/*
 * Chooses a server resolve mode from the device's country: the mobile network's ISO code, or the
 * default locale's country when that is empty.
 */
package com.calvira.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按设备所在国家（网络，否则系统语言区域）定服务器类型：北美为 NA，其余按配置的地址解析
 */
public final class DeviceRegionDetector {

    private static final List<String> NORTH_AMERICA = Arrays.asList("US", "CA", "MX");

    public static ResolveMode detect(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getNetworkCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-casing matches lower-case network codes, e.g. "us" becomes "US" and gives NA; an
        // empty locale country gives AUTO.
        return NORTH_AMERICA.contains(country.toUpperCase(Locale.US)) ? ResolveMode.NA : ResolveMode.AUTO;
    }
}
