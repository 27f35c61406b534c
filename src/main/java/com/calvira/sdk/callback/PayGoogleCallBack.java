/*
 * Success or failure of a Google payment, reported without any details.
 */
package com.calvira.sdk.callback;

/**
 * Google支付回调
 */
public interface PayGoogleCallBack {
    void onPaySuccess();

    void onPayFailed();
}
