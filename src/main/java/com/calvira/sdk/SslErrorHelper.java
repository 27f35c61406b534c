/*
 * Shows a dialog for a WebView SSL error. The positive button lets the page load, while the
 * negative button or dismissing the dialog cancels the load. The error argument is not read.
 */
package com.calvira.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * Asks the user whether a page with a certificate error may still load.
 */
public class SslErrorHelper {

    /**
     * context must be able to show a dialog, such as an Activity.
     */
    public static void handleSslError(Context context, final SslErrorHandler handler, SslError error) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.xj_ui_ssl_error)
                .setPositiveButton(R.string.xj_ui_continue, (dialog, which) -> handler.proceed())
                .setNegativeButton(R.string.xj_ui_cancel, (dialog, which) -> handler.cancel())
                .setOnCancelListener(dialog -> handler.cancel())
                .show();
    }
}
