/*
 * Reads the order, marks it H5 and updates its local row by companyOrderNo. It then loads the
 * cashier URL with the order fields as query parameters and waits for either the page's payResult
 * or back. The page calls payResult on a WebView thread, so the call is moved to the UI thread.
 * onPayResult ignores calls once the screen is finishing, so only the first outcome is reported.
 */
package com.calvira.sdk.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calvira.sdk.CallbackRegistry;
import com.calvira.sdk.DaoManager;
import com.calvira.sdk.GlobalConfig;
import com.calvira.sdk.R;
import com.calvira.sdk.WebSettingsHelper;
import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.exception.XJPayException;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

/**
 * H5 pay view: the cashier page the server gives at init (GlobalConfig.webGameConfig) for the order in
 * "order_info". The page tells the outcome through obj.payResult(code), "100" being paid; backing out
 * cancels. The local order becomes an H5 order, which GooglePayOrderSync.checkOrders has the server
 * confirm.
 */
public class PayViewActivity extends BaseActivity {
    private BuildOrderRequest order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_view);
        order = (BuildOrderRequest) getIntent().getSerializableExtra("order_info");
        order.setPayType(PayType.H5.getPayType());
        // Updates the row whose companyOrderNo matches, so the stored order is already H5 before
        // the page opens.
        DaoManager.getInstance(this).createDao(BuildOrderRequest.class).update(order, "companyOrderNo", order.getCompanyOrderNo());

        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        WebView webView = findViewById(R.id.wv_pay);
        WebSettingsHelper.applySettings(webView.getSettings());
        // The page's script calls obj.payResult(code), so the name "obj" must match what the page
        // uses.
        webView.addJavascriptInterface(new PayJsBridge(), "obj");
        // Each order field is appended as an encoded query parameter, and any parameters already
        // in the configured URL are kept.
        webView.loadUrl(Uri.parse(GlobalConfig.webGameConfig).buildUpon()
                .appendQueryParameter("userNo", order.getUserNo())
                .appendQueryParameter("companyOrderNo", order.getCompanyOrderNo())
                .appendQueryParameter("resourceId", order.getResourceId())
                .appendQueryParameter("productName", order.getProductName())
                .appendQueryParameter("amount", order.getAmount())
                .build().toString());
    }

    @Override
    public void onBackPressed() {
        // Back always reports a cancel, and only to PayCallBack; the H5 callback is not told.
        if (CallbackRegistry.getInstance().getPayCallBack() != null) {
            CallbackRegistry.getInstance().getPayCallBack().onCancel();
        }
        finish();
    }

    private void onPayResult(String code) {
        // Drops any result that arrives after back or an earlier result has started finishing the
        // screen.
        if (isFinishing()) return;
        // Only the exact string "100" counts as success. Any other value, including null, is a
        // failure.
        if ("100".equals(code)) {
            if (CallbackRegistry.getInstance().getPayCallBack() != null) {
                CallbackRegistry.getInstance().getPayCallBack().onSuccess();
            }
            if (CallbackRegistry.getInstance().getPayH5CallBack() != null) {
                CallbackRegistry.getInstance().getPayH5CallBack().onPaySuccess();
            }
        } else {
            if (CallbackRegistry.getInstance().getPayCallBack() != null) {
                CallbackRegistry.getInstance().getPayCallBack().onFailed(new XJPayException(XJPayException.CODE_ERROR_PAY));
            }
            if (CallbackRegistry.getInstance().getPayH5CallBack() != null) {
                CallbackRegistry.getInstance().getPayH5CallBack().onPayFailed();
            }
        }
        finish();
    }

    /**
     * Methods the page's script calls run on a WebView thread, not the UI thread.
     */
    class PayJsBridge {
        @JavascriptInterface
        public void payResult(final String code) {
            // Moves to the UI thread before the callbacks are touched or the screen finishes.
            runOnUiThread(() -> onPayResult(code));
        }
    }
}
