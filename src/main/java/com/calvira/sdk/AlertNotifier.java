package com.calvira.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.calvira.sdk.util.common.ToastUtil;

/**
 * Tells the player about an error: an alert on a running activity, else a toast through the
 * application context given to init. The error is always logged.
 */
public class AlertNotifier {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showError(Context context, String title, String msg, Throwable e) {
        String text = e == null ? msg : msg + " " + e.getMessage();
        SdkLogger.getInstance().error(title + "：" + text);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (appContext != null) {
            ToastUtil.showToast(title + "：" + text, appContext);
        }
    }
}
