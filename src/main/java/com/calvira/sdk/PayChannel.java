/*
 * Contract for a payment provider: it gets a context and activity, pays an order by pay way with a
 * result listener, and follows resume and destroy.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Context;

import com.calvira.sdk.function.pay.PayResultListener;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

public interface PayChannel {

  void attachContext(Context context);

  void attachActivity(Activity activity);

  void startPay(BuildOrderRequest data, String payWay, PayResultListener listener);

  void onDestroy();

  void onResume();
}
