/*
 * Base for modules that only report whether their config switch is on. Each hook listed here is
 * overridden with an empty body, so subclasses such as SecurityModule and UpdateModule supply only
 * isEnabled. Register, login, role, order, pay, count and ad calls return at once and do nothing,
 * whether the switch is on or off.
 */
package com.calvira.sdk;

import android.app.Application;
import android.content.Context;

import com.calvira.sdk.ads.XJAdType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;

/**
 * A module whose vendor SDK is not part of this build: it follows its config switch and has
 * nothing to forward the events to.
 */
abstract class SwitchModule extends GameLifecycleHandler {

    @Override
    public void attachContext(Context context) {
    }

    @Override
    public void initSdk(Application application) {
    }

    @Override
    public void registerWithUser(Context context, String loginType, UserInfo userInfo) {
    }

    @Override
    public void loginWithUser(Context context, String loginType, UserInfo userInfo) {
    }

    @Override
    public void reportGameRole(Context context, UserGameRoleRequest userGameRoleRequest) {
    }

    @Override
    public void submitOrder(Context context, BuildOrderRequest buildOrder) {
    }

    @Override
    public void submitOrderLegacy(Context context, BuildOrderRequest buildOrder) {
    }

    @Override
    public void startPay(Context context, BuildOrderRequest buildOrder) {
    }

    @Override
    public void payWithOrder(Context context, BuildOrderRequest buildOrder) {
    }

    @Override
    public void reportActNum(Context context, ActNumRequest actNumRequest) {
    }

    /**
     * Ad requests are dropped here too, whatever the placement, value or currency.
     */
    @Override
    public void showAd(String placementName, XJAdType adType, String group, String wallPoint, Double value, String currency) {
    }
}
