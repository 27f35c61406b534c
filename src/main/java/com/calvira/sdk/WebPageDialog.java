/*
 * Shows the page at GlobalConfig.guardianshipUrl in a dialog, with the address displayed above the
 * page and a back icon. onCreate inflates the layout, looks up views by resource name and loads
 * the page. Both the back icon and the hardware Back key close the dialog through DialogManager
 * rather than dismissing it directly.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvira.sdk.manager.DialogManager;

public class WebPageDialog extends BaseDialog {
    private View root;
    private ImageView backButton;
    private ScrollView webScrollView;
    private WebView webView;
    private TextView webViewUrl;

    public WebPageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.root = ResourceHelper.getInstance(this.context).inflateLayout("dialog_wenwangwen");
        setContentView(this.root);
        this.webView = (WebView) ResourceHelper.getInstance(this.context).findView(this.root, "webView");
        this.webViewUrl = (TextView) ResourceHelper.getInstance(this.context).findView(this.root, "url_text");
        this.webViewUrl.setText(GlobalConfig.guardianshipUrl);
        loadWebPage();
        // The scroll view is looked up after loadWebPage, but only the navigation callback uses
        // it, and WebView invokes that callback later on the UI thread.
        this.webScrollView = (ScrollView) ResourceHelper.getInstance(this.context).findView(this.root, "scrollView");
        this.backButton = (ImageView) ResourceHelper.getInstance(this.context).findView(this.root, "iv_back1");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().closeParentCareProjectDiaLog();
            }
        });
    }

    void loadWebPage() {
        this.webView.loadUrl(GlobalConfig.guardianshipUrl);
        WebSettings settings = this.webView.getSettings();
        // LOAD_NO_CACHE: every load fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Each link opens inside this WebView instead of leaving it. The scroll view
                // returns to the top, so the new page starts at its beginning.
                WebPageDialog.this.webScrollView.scrollTo(0, 0);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // SSL errors are passed to SslErrorHelper together with the handler, which decides
                // whether loading proceeds or is cancelled.
                SslErrorHelper.handleSslError(WebPageDialog.this.context, sslErrorHandler, sslError);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Other keys return false so that normal handling continues; Back is consumed and closes
        // the dialog through the manager.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        DialogManager.getInstance().closeParentCareProjectDiaLog();
        return true;
    }
}
