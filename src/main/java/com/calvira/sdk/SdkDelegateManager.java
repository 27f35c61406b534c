/*
 * Sends each game-lifecycle and account event to a fixed list of handler modules, and is itself a
 * GameLifecycleHandler, so callers need only one object. Every override walks the handlers in
 * construction order. Five of them (initSdk, attachContext, registerWithUser, loginWithUser and
 * reportGameRole) also forward to the SdkService singleton after the loop. No override catches
 * exceptions, so a throw from one module stops the later modules for that event.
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

import java.util.ArrayList;
import java.util.List;

public class SdkDelegateManager extends GameLifecycleHandler {
    /**
     * Filled once in the constructor and never changed after that; list order is call order.
     */
    private List<GameLifecycleHandler> handlers = new ArrayList<>();
    private static SdkDelegateManager instance;

    /**
     * For every dispatched event, analytics runs first and security runs last.
     */
    private SdkDelegateManager() {
        // 添加所有委托类到列表中
        handlers.add(new AnalyticsModule());
        handlers.add(new TrackingAdapter());
        handlers.add(new UpdateModule());
        handlers.add(new ReportModule());
        handlers.add(new SecurityModule());
    }

    /**
     * Lazily creates the single instance on first call, without any locking, unlike
     * ActivityRegistry.
     */
    public static SdkDelegateManager getInstance() {
        if (instance == null) {
            instance = new SdkDelegateManager();
        }
        return instance;
    }

    @Override
    public void initSdk(Application application) {

        for (GameLifecycleHandler handler : handlers) {
            handler.initSdk(application);
        }
        // SdkService is set up only after every module has received the application.
        SdkService.InstanceHolder.getInstance().init(application);
    }

    @Override
    public void payWithOrder(Context context, BuildOrderRequest request) {
        for (GameLifecycleHandler handler : handlers) {
            handler.payWithOrder(context, request);
        }
    }

    @Override
    public void submitOrderLegacy(Context context, BuildOrderRequest request) {

        for (GameLifecycleHandler handler : handlers) {
            handler.submitOrderLegacy(context, request);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Activity callbacks are passed through unchanged, so each module sees the same Activity
        // and Bundle instances.
        for (GameLifecycleHandler handler : handlers) {
            handler.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        for (GameLifecycleHandler handler : handlers) {
            handler.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

        for (GameLifecycleHandler handler : handlers) {
            handler.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        for (GameLifecycleHandler handler : handlers) {
            handler.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        for (GameLifecycleHandler handler : handlers) {
            handler.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        for (GameLifecycleHandler handler : handlers) {
            handler.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        for (GameLifecycleHandler handler : handlers) {
            handler.onActivityStopped(activity);
        }
    }

    @Override
    public void registerWithUser(Context context, String loginType, UserInfo userInfo) {

        for (GameLifecycleHandler handler : handlers) {
            handler.registerWithUser(context, loginType, userInfo);
        }
        // SdkService records a login for registrations too, keyed by the login name and the
        // caller's loginType string.
        SdkService.InstanceHolder.getInstance().login(userInfo.getLoginName(), loginType);
    }

    @Override
    public boolean isEnabled() {
        // The dispatcher reports itself as not enabled, whatever its handlers report.
        return false;
    }

    @Override
    public void attachContext(Context context) {

        for (GameLifecycleHandler handler : handlers) {
            handler.attachContext(context);
        }
        SdkService.InstanceHolder.getInstance().attachContext(context);
    }

    @Override
    public void startPay(Context context, BuildOrderRequest request) {

        for (GameLifecycleHandler handler : handlers) {
            handler.startPay(context, request);
        }
    }

    @Override
    public void loginWithUser(Context context, String loginType, UserInfo userInfo) {

        for (GameLifecycleHandler handler : handlers) {
            handler.loginWithUser(context, loginType, userInfo);
        }
        // Here loginType is whatever label the caller passes; BaseLoginHandler passes the enum
        // name plus a suffix, not the bare name it uses for registration.
        SdkService.InstanceHolder.getInstance().login(userInfo.getLoginName(), loginType);

    }

    @Override
    public void reportActNum(Context context, ActNumRequest request) {

        for (GameLifecycleHandler handler : handlers) {
            handler.reportActNum(context, request);
        }
    }

    @Override
    public void submitOrder(Context context, BuildOrderRequest request) {

        for (GameLifecycleHandler handler : handlers) {
            handler.submitOrder(context, request);
        }
    }

    @Override
    public void reportGameRole(Context context, UserGameRoleRequest request) {

        for (GameLifecycleHandler handler : handlers) {
            handler.reportGameRole(context, request);
        }
        // The role is saved under the request's gamer role id after every module has seen the
        // report.
        SdkService.InstanceHolder.getInstance().saveGameRole(request.getGamersRoleId(), request);
    }

    /**
     * Ad and payment events (showAd, startPay, payWithOrder, submitOrder and submitOrderLegacy)
     * reach the modules only, never SdkService.
     */
    @Override
    public void showAd(String orderId, XJAdType adType, String positionId, String playId, Double priceNumber, String verifyStr) {

        for (GameLifecycleHandler handler : handlers) {
            handler.showAd(orderId, adType, positionId, playId, priceNumber, verifyStr);
        }
    }
}
