/*
 * Abstract base for an integration that follows activity lifecycle events and receives game SDK
 * events: user register and login, role reports, orders, payments, activity counts and ad
 * displays. The base callbacks only track currentActivity, and their isEnabled checks return with
 * nothing further to do. attachContext, initSdk and every event hook are left to subclasses.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calvira.sdk.ads.XJAdType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;

abstract class GameLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Set before the isEnabled check, so it is tracked even when the handler is disabled. It
     * becomes null after any activity is destroyed, even if another activity remains.
     */
    protected Activity currentActivity;

    abstract public boolean isEnabled();

    abstract public void attachContext(Context context);
    
    public abstract void initSdk(Application application);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // attach current activity
        this.currentActivity = activity;
        if (!isEnabled()) {
            return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (!isEnabled()) {
            return;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (!isEnabled()) {
            return;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

        if (!isEnabled()) {
            return;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        if (!isEnabled()) {
            return;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        if (!isEnabled()) {
            return;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // detach current activity
        this.currentActivity = null;
        if (!isEnabled()) {
            return;
        }
    }

    public abstract void registerWithUser(Context context, String params, UserInfo userInfo);

    public abstract void loginWithUser(Context context, String params, UserInfo userInfo);

    public abstract void reportGameRole(Context context, UserGameRoleRequest userGameRoleRequest);

    /**
     * 此接口已废弃，请勿使用
     */
    @Deprecated
    public abstract void submitOrder(Context context, final BuildOrderRequest buildOrder);

    /**
     * Deprecated like submitOrder; startPay and payWithOrder take the same BuildOrderRequest.
     */
    @Deprecated
    public abstract void submitOrderLegacy(Context context, final BuildOrderRequest buildOrder);

    public abstract void startPay(Context context, final BuildOrderRequest buildOrder);

    public abstract void payWithOrder(Context context, BuildOrderRequest buildOrder);

    public abstract void reportActNum(Context context, ActNumRequest actNumRequest);

    /**
     * value is a boxed Double, so callers may pass null for it.
     */
    public abstract void showAd(String placementName, XJAdType adType, String group, String wallPoint, Double value, String currency);
}
