/*
 * Logs SDK events when the googleAnalyticsStatus switch is "100": registration, login, game role,
 * pay start, purchase, activation and ad shows each become a named event in the SDK event log. The
 * switch is read again on every call, so a config change applies to the next event.
 */
package com.calvira.sdk;

import android.content.Context;

import com.calvira.sdk.ads.XJAdType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;

/**
 * Firebase 统计：开关 googleAnalyticsStatus 为 "100" 时，把各事件记入 SDK 的事件日志
 */
class AnalyticsModule extends SwitchModule {

    @Override
    public boolean isEnabled() {
        // Calling equals on the constant gives false rather than an exception when the config
        // value is null.
        return "100".equals(GlobalConfig.googleAnalyticsStatus);
    }

    @Override
    public void registerWithUser(Context context, String loginType, UserInfo userInfo) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance(false).event("register", JsonUtil.toJson(userInfo.getLoginName()));
    }

    @Override
    public void loginWithUser(Context context, String loginType, UserInfo userInfo) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance(false).event("login", JsonUtil.toJson(userInfo.getLoginName()));
    }

    @Override
    public void reportGameRole(Context context, UserGameRoleRequest userGameRoleRequest) {
        if (!isEnabled()) {
            return;
        }
        // The only event that logs its whole argument; the others log one value, such as the login
        // name or the company order number.
        SdkLogger.getInstance(false).event("game_role", JsonUtil.toJson(userGameRoleRequest));
    }

    @Override
    public void startPay(Context context, BuildOrderRequest buildOrder) {
        if (!isEnabled()) {
            return;
        }
        // start_pay and purchase log the same order number, so the two events of one order can be
        // matched.
        SdkLogger.getInstance(false).event("start_pay", JsonUtil.toJson(buildOrder.getCompanyOrderNo()));
    }

    @Override
    public void payWithOrder(Context context, BuildOrderRequest buildOrder) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance(false).event("purchase", JsonUtil.toJson(buildOrder.getCompanyOrderNo()));
    }

    @Override
    public void reportActNum(Context context, ActNumRequest actNumRequest) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance(false).event("activate", JsonUtil.toJson(actNumRequest.getIntroduction()));
    }

    @Override
    public void showAd(String placementName, XJAdType adType, String group, String wallPoint, Double value, String currency) {
        if (!isEnabled()) {
            return;
        }
        // Only the placement name is logged; ad type, group, value and currency are dropped.
        SdkLogger.getInstance(false).event("ad_show", JsonUtil.toJson(placementName));
    }
}
