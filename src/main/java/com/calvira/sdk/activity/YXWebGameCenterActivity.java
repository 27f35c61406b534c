/*
 * Hosts a WebView whose start URL comes from the launching Intent's "url" extra, with a title bar
 * showing the page title and a back image that closes the screen. Link clicks are intercepted:
 * .apk links go to a system VIEW intent, links containing search_result load in place, and all
 * others go through Navigator.openWebGameCenter. On a load error the failed URL is kept and a
 * bundled asset page is shown. Calling reloadURL through the "obj" JavaScript bridge posts a
 * message to the handler, which reloads the stored URL on the main thread.
 */
package com.calvira.sdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvira.sdk.Navigator;
import com.calvira.sdk.ResourceHelper;
import com.calvira.sdk.WebSettingsHelper;
import com.calvira.sdk.activity.base.BaseActivity;

//游戏中心WEB
public class YXWebGameCenterActivity extends BaseActivity implements View.OnClickListener {
    private View rootView;
    private View titleBar;
    private ImageView backButton;
    private TextView titleView;
    private WebView webView;
    private String url;
    /**
     * Set by onReceivedError and read when the handler gets message 2. It is null until a load
     * error occurs.
     */
    private String failingUrl;


    @Override
    public void onClick(View v) {
        // Only backButton has this activity as its click listener, so any click here closes the
        // screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = ResourceHelper.getInstance(this).inflateLayout("yx_webview");
        initViews();
        bindListeners();
        // Loading starts before setContentView, which works because the views were already found
        // in the inflated rootView.
        loadInitialUrl();
        setContentView(rootView);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        // JavaScript in loaded pages reaches WebGameJsBridge as obj, for example obj.reloadURL().
        webView.addJavascriptInterface(new WebGameJsBridge(), "obj");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                YXWebGameCenterActivity.this.failingUrl = failingUrl;
                // The failing URL is kept so the retry path can reload it, since the WebView now
                // shows the asset page instead.
                view.loadUrl("file:///android_asset/19196error.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a suffix check only, so a URL with a query string after .apk does not
                // match and falls to the branches below.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    if (!url.contains("search_result")) { //关联游戏查询页面
                        Navigator.openWebGameCenter(YXWebGameCenterActivity.this, url);
                    } else {
                        view.loadUrl(url);
                    }
                }
                // Returning true in every branch stops the WebView from loading the URL itself;
                // only the search_result branch loads it here.
                return true;
            }
        });
    }

    private void initViews() {
        titleBar = ResourceHelper.getInstance(this).findView(rootView, "win_bar");
        backButton = (ImageView) ResourceHelper.getInstance(this).findView(rootView, "win_back");
        titleView = (TextView) ResourceHelper.getInstance(this).findView(rootView, "win_title");
        webView = (WebView) ResourceHelper.getInstance(this).findView(rootView, "frag_card_webview");
        titleBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        WebSettingsHelper.applySettings(webView.getSettings());
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    private void loadInitialUrl() {
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, which is
     * the main thread, so handleMessage may touch webView.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    webView.loadUrl(failingUrl);
                    break;
                default:
                    break;
            }
        }
    };

    class WebGameJsBridge {
        public WebGameJsBridge() {
        }

        @JavascriptInterface
        public void reloadURL() {
            // JavaScript interface methods run off the main thread, so the reload is posted to
            // handler rather than calling webView directly.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }
}
