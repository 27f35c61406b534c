/*
 * Static helpers that start SDK screens: the web game center, the pay view, login mode and Google
 * Pay. The two payment helpers copy the order's server number and name into its company server
 * fields, then pass the whole order as a Serializable under order_info.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvira.sdk.activity.GooglePayActivity;
import com.calvira.sdk.activity.PayViewActivity;
import com.calvira.sdk.activity.YXWebGameCenterActivity;
import com.calvira.sdk.function.login.ui.LoginModeActivity;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

public class Navigator {

    public static void openWebGameCenter(Context context, String url) {

        Intent intent = new Intent(context, YXWebGameCenterActivity.class);
        // NEW_TASK lets this start from a non-activity Context, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openPayView(Activity context, BuildOrderRequest order) {

        // Mutates the caller's order in place before serializing it, so the receiving activity
        // sees the copied fields.
        order.setCompanyServerId(order.getServerNum());
        order.setCompanyServerName(order.getServerName());
        Intent intent = new Intent(context, PayViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_info", order);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openLoginMode(Context context) {
        context.startActivity(new Intent(context, LoginModeActivity.class));
    }

    public static void openGooglePay(Activity activity, BuildOrderRequest order) {

        order.setCompanyServerId(order.getServerNum());
        order.setCompanyServerName(order.getServerName());
        Intent intent = new Intent(activity, GooglePayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_info", order);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
