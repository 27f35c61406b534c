package com.calvira.sdk.function.pay;

/**
 * Listener of one pay channel's result (PayChannel.startPay).
 */
public interface PayResultListener {
}
