// Stand-in for the tracking SDK (com.calvira.sdk.tracking.sdk): there is no tracking service on
// this machine, so each call is recorded in `calls` (method name and the values it was given).
package com.calvira.sdk.tracking.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XJTracking {
    public static final List<String> calls = new ArrayList<>();
    public static boolean debugMode;

    private static void record(String method, Object... args) {
        calls.add(method + Arrays.toString(args));
    }

    public static void initWithKeyAndChannelId(Application application, String key, CalviRaInitParam param, String channel, boolean enable) {
        record("initWithKeyAndChannelId", key, param.appKey, param.channelId, param.encryptionType, channel, enable);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("setRegisterWithAccountID", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("setLoginSuccessBusiness", accountId);
    }

    public static void setPayment(String orderNo, String payType, String currency, Float amount) {
        record("setPayment", orderNo, payType, currency, amount);
    }

    public static void setPayRevenue(String orderNo, String payType, String currency, Float amount) {
        record("setPayRevenue", orderNo, payType, currency, amount);
    }

    public static void setOrder(String orderNo, String currency, Float amount) {
        record("setOrder", orderNo, currency, amount);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
