/*
 * Turns on JavaScript and DOM storage, fits wide pages to the screen and keeps the default cache
 * mode.
 */
package com.calvira.sdk;

import android.webkit.WebSettings;

/**
 * Settings shared by the SDK's web screens.
 */
public class WebSettingsHelper {

    public static void applySettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
