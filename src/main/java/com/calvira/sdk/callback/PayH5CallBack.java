/*
 * Success or failure of an H5 payment, reported without any details.
 */
package com.calvira.sdk.callback;

/**
 * H5支付回调
 */
public interface PayH5CallBack {
    void onPaySuccess();

    void onPayFailed();
}
