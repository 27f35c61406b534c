/*
 * Wraps the private preferences file "xj_sdk_sp". Each getInstance call makes a new wrapper, but
 * every wrapper reads and writes that same file.
 */
package com.calvira.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地键值存储
 */
public class SharedPrefs {

    private final SharedPreferences sp;

    private SharedPrefs(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("xj_sdk_sp", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context);
    }

    public String getString(String key) {
        // A missing key reads as "", so callers cannot tell it apart from a stored empty string.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and the new value can be read back at once.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
