package com.calvira.sdk;

import android.app.Activity;
import android.content.Context;

import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.function.pay.PayResultListener;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

/**
 * The pay channel behind DefaultServiceHolder: it gets the application context at init and the
 * game's resume, where it resends the orders the server has not confirmed yet.
 */
public abstract class AbstractService implements PayChannel {
    protected Context context;
    protected Activity activity;

    @Override
    public void attachContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the pay screen of the pay way (PayType.getPayType()) on the attached activity.
     */
    @Override
    public void startPay(BuildOrderRequest data, String payWay, PayResultListener listener) {
        data.setPayType(payWay);
        if (PayType.GOOGLE.getPayType().equals(payWay)) {
            Navigator.openGooglePay(activity, data);
        } else {
            Navigator.openPayView(activity, data);
        }
    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void onResume() {
        if (context != null) {
            GooglePayOrderSync.getInstance().checkOrders(context);
        }
    }
}
