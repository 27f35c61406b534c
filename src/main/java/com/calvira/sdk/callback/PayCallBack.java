/*
 * Three payment outcomes; only a failure carries an XJPayException with its code.
 */
package com.calvira.sdk.callback;

import com.calvira.sdk.exception.XJPayException;

/**
 * 支付回调
 */
public interface PayCallBack {
    void onSuccess();

    void onFailed(XJPayException e);

    void onCancel();
}
