/*
 * Runs one purchase through steps that happen strictly in order: local save with the Google order
 * id, pre-order upload, consume, then consumed-order upload. Each step runs only if the one before
 * returned true or reported code 100. The first failure ends the screen through payFailed. Success
 * and failure go to every non-null pay callback of the three kinds before the activity finishes; a
 * cancel goes only to PayCallBack.
 */
package com.calvira.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.calvira.sdk.CallbackRegistry;
import com.calvira.sdk.GooglePayOrderSync;
import com.calvira.sdk.R;
import com.calvira.sdk.SdkService;
import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.exception.XJPayException;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

/**
 * Google Play purchase of the order in "order_info" (its resourceId is the product id). A paid
 * purchase is kept in the local order table, reported to the server as pre-order, consumed, and
 * reported as consumed order; an order left unsent is resent by GooglePayOrderSync.checkOrders. The
 * result goes to the registered pay callbacks.
 */
public class GooglePayActivity extends BaseActivity {
    /**
     * One billing client per screen; both the purchase it launches and the later consume call go
     * through it.
     */
    private final BillingClient billingClient = new BillingClient();
    /**
     * Read from the intent in onCreate and filled in by onPaid. The same object is saved locally
     * and sent in both uploads.
     */
    private BuildOrderRequest order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay);
        // The extra must be present; the next lines read fields from the order straight away.
        order = (BuildOrderRequest) getIntent().getSerializableExtra("order_info");
        TextView productView = findViewById(R.id.tv_pay_product);
        // xj_pay_paying is formatted with the product name first and the amount second.
        productView.setText(getString(R.string.xj_pay_paying, order.getProductName(), order.getAmount()));
        // Backing out of the purchase (the back key finishes this screen) cancels it.
        billingClient.launchPurchase(this, order.getResourceId(), new BillingClient.PurchaseListener() {
            @Override
            public void onPurchased(String googleOrderId, String purchaseToken) {
                onPaid(googleOrderId, purchaseToken);
            }

            @Override
            public void onNotPaid() {
                payFailed(XJPayException.CODE_ERROR_PAY);
            }

            // Only PayCallBack hears of a cancel; the H5 and Google callbacks are not told.
            @Override
            public void onCanceled() {
                if (CallbackRegistry.getInstance().getPayCallBack() != null) {
                    CallbackRegistry.getInstance().getPayCallBack().onCancel();
                }
                finish();
            }
        });
    }

    private void onPaid(String googleOrderId, final String purchaseToken) {
        final Context context = getApplicationContext();
        // payType and googleOrderId are set before saving, so the local row and both uploads carry
        // them.
        order.setPayType(PayType.GOOGLE.getPayType());
        order.setGoogleOrderId(googleOrderId);
        // Saving before any network call means the paid purchase is on disk even if an upload
        // later fails.
        SdkService.InstanceHolder.getInstance().saveOrderWithGoogleId(order.getCompanyOrderNo(), order, googleOrderId);
        GooglePayOrderSync.getInstance().uploadPreOrder(context, order, (code, response) -> {
            // Without a server order number the pre-order has failed (and its local row is gone).
            if (code != 100 || TextUtils.isEmpty(order.getOrderNo())) {
                payFailed(XJPayException.CODE_ERROR_PAY);
            } else if (!billingClient.consume(purchaseToken)) {
                payFailed(XJPayException.CODE_ERROR_CONSUME);
            } else {
                GooglePayOrderSync.getInstance().uploadConsumedOrder(context, order, (consumedCode, consumedResponse) -> {
                    // Only code 100 counts as success. For example, a code of 500 here reports
                    // CODE_ERROR_PAY even though the purchase has already been consumed.
                    if (consumedCode == 100) {
                        paySucceeded();
                    } else {
                        payFailed(XJPayException.CODE_ERROR_PAY);
                    }
                });
            }
        });
    }

    /**
     * Notifies each non-null callback in turn (pay, H5, Google) and then finishes; a callback that
     * is not set is skipped.
     */
    private void paySucceeded() {
        if (CallbackRegistry.getInstance().getPayCallBack() != null) {
            CallbackRegistry.getInstance().getPayCallBack().onSuccess();
        }
        if (CallbackRegistry.getInstance().getPayH5CallBack() != null) {
            CallbackRegistry.getInstance().getPayH5CallBack().onPaySuccess();
        }
        if (CallbackRegistry.getInstance().getPayGoogleCallBack() != null) {
            CallbackRegistry.getInstance().getPayGoogleCallBack().onPaySuccess();
        }
        finish();
    }

    /**
     * PayCallBack receives the code wrapped in an XJPayException; the H5 and Google callbacks are
     * told only that payment failed.
     */
    private void payFailed(int code) {
        if (CallbackRegistry.getInstance().getPayCallBack() != null) {
            CallbackRegistry.getInstance().getPayCallBack().onFailed(new XJPayException(code));
        }
        if (CallbackRegistry.getInstance().getPayH5CallBack() != null) {
            CallbackRegistry.getInstance().getPayH5CallBack().onPayFailed();
        }
        if (CallbackRegistry.getInstance().getPayGoogleCallBack() != null) {
            CallbackRegistry.getInstance().getPayGoogleCallBack().onPayFailed();
        }
        finish();
    }
}
