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

/**
 * Dialog that shows the parent-care page in a WebView, with a back button and back-key handling
 * that close it through DialogManager.
 */
public class WebPageDialog extends BaseDialog {
    private View root;
    private ImageView title_back;
    private ScrollView webScrollView;
    private WebView webView;
    private TextView webViewUrl;

    public WebPageDialog(Context context) {
        super(context);
    }

    @Override // com.calvira.sdk.BaseDialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.root = ResourceHelper.getInstance(this.context).inflateLayout("dialog_wenwangwen");
        setContentView(this.root);
        this.webView = (WebView) ResourceHelper.getInstance(this.context).findView(this.root, "webView");
        TextView textView = (TextView) ResourceHelper.getInstance(this.context).findView(this.root, "url_text");
        this.webViewUrl = textView;
        textView.setText(GlobalConfig.guardianshipUrl);
        loadWebPage();
        this.webScrollView = (ScrollView) ResourceHelper.getInstance(this.context).findView(this.root, "scrollView");
        ImageView imageView = (ImageView) ResourceHelper.getInstance(this.context).findView(this.root, "iv_back1");
        this.title_back = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                DialogManager.getInstance().closeParentCareProjectDiaLog();
            }
        });
    }

    void loadWebPage() {
        this.webView.loadUrl(GlobalConfig.guardianshipUrl);
        WebSettings settings = this.webView.getSettings();
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so every load fetches the page from the network.
        settings.setCacheMode(2);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                WebPageDialog.this.webScrollView.scrollTo(0, 0);
                webView.loadUrl(str);
                return true;
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The decision to proceed or cancel on a certificate error is handed to
                // SslErrorHelper.
                SslErrorHelper.handleSslError(WebPageDialog.this.context, sslErrorHandler, sslError);
            }
        });
    }

    @Override // android.app.Dialog
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != 4) {
            return false;
        }
        DialogManager.getInstance().closeParentCareProjectDiaLog();
        return true;
    }
}
