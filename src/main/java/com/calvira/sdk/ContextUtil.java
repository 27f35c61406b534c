package com.calvira.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Context helpers for the SDK's dialogs and screens.
 */
public class ContextUtil {

    /**
     * Opens a web page (help desk, protocols) in the SDK's own web screen.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Navigator.openWebGameCenter(context, url);
    }

    /**
     * True when nothing can be shown on the context: null, or an activity that is finishing or
     * destroyed.
     */
    public static boolean isInvalid(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
