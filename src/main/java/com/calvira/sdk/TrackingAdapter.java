/*
 * Forwards SDK events to the XJTracking analytics library: login, registration, order placement,
 * payment start and payment revenue. initSdk stores the Application and must run before
 * attachContext, which builds the library's start parameters from GlobalConfig. Each reporting
 * method first checks isEnabled, which compares GlobalConfig.trackingCloudStatus with "100", and
 * returns without reporting when that check is false. Amounts are always reported in USD.
 */
package com.calvira.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.calvira.sdk.ads.XJAdType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.tracking.sdk.EncryptionType;
import com.calvira.sdk.tracking.sdk.XJTracking;
import com.calvira.sdk.tracking.sdk.CalviRaInitParam;

class TrackingAdapter extends GameLifecycleHandler {
    private static final String TAG = "u8";
    /**
     * Null until initSdk runs; attachContext passes it to the tracking library.
     */
    private Application application;

    @Override
    public void initSdk(Application application) {
        this.application = application;
    }

    @Override
    public void payWithOrder(Context context, BuildOrderRequest buildOrderRequest) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance().debug(TAG, "Tracking ==> onPayRevenue :" + buildOrderRequest.getCompanyOrderNo());
        // Records revenue for the order. The dollar price goes through its string form into a
        // Float, so 4.99 becomes "4.99" and then 4.99f.
        XJTracking.setPayRevenue(buildOrderRequest.getCompanyOrderNo(), buildOrderRequest.getPayType(), "USD", Float.valueOf(String.valueOf(buildOrderRequest.getRechargeDollarPrice())));
    }

    @Override
    public void submitOrderLegacy(Context context, BuildOrderRequest buildOrderRequest) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance().debug(TAG, "海鸥数据预订单");
        XJTracking.setOrder(buildOrderRequest.getCompanyOrderNo(), "USD", Float.valueOf(String.valueOf(buildOrderRequest.getRechargeDollarPrice())));
    }

    @Override
    public void attachContext(Context context) {
        if (!isEnabled()) {
            return;
        }
        try {
            String appKey = GlobalConfig.trackingCloudAppId;
            String appSecret = GlobalConfig.trackingCloudAppSecret;
            String channelId = GlobalConfig.trackingCloudChannelId;
            String assetFileName = GlobalConfig.assetFileName;
            String oaidLibraryString = GlobalConfig.oaidLibraryString;
            String oaid = GlobalConfig.oaid;
            String trackingKey = GlobalConfig.trackingCloudUrl;
            String trackingChannel = GlobalConfig.introduction;
            CalviRaInitParam calviRaInitParam = new CalviRaInitParam();
            calviRaInitParam.appKey = appKey;
            calviRaInitParam.appSecret = appSecret;
            calviRaInitParam.channelId = channelId;
            calviRaInitParam.encryptionType = getEncryptionType();
            // A known OAID is passed as is; when it is empty, the asset file name and library
            // string are passed in its place.
            if (!TextUtils.isEmpty(oaid)) {
                calviRaInitParam.oaid = oaid;
            } else {
                calviRaInitParam.assetFileName = assetFileName;
                calviRaInitParam.oaidLibraryString = oaidLibraryString;
            }
            XJTracking.initWithKeyAndChannelId(this.application, trackingKey, calviRaInitParam, trackingChannel, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLogger.getInstance().debug("海鸥数据 已启动");
    }

    @Override
    public void registerWithUser(Context context, String loginType, UserInfo userInfo) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance().debug(TAG, "海鸥数据注册上报调用");
        // Users are identified to the library by login name, both here and at login.
        XJTracking.setRegisterWithAccountID(userInfo.getLoginName());
    }

    @Override
    public void startPay(Context context, BuildOrderRequest buildOrderRequest) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance().debug(TAG, "Tracking ==> onPayOrder :" + buildOrderRequest.getCompanyOrderNo());
        // Reports that payment has started, whereas payWithOrder reports revenue for the same
        // order number.
        XJTracking.setPayment(buildOrderRequest.getCompanyOrderNo(), buildOrderRequest.getPayType(), "USD", Float.valueOf(String.valueOf(buildOrderRequest.getRechargeDollarPrice())));
    }

    @Override
    public void submitOrder(Context context, BuildOrderRequest buildOrderRequest) {
        isEnabled();
    }

    @Override
    public void loginWithUser(Context context, String loginType, UserInfo userInfo) {
        if (!isEnabled()) {
            return;
        }
        SdkLogger.getInstance().debug(TAG, "海鸥数据登录上报调用");
        XJTracking.setLoginSuccessBusiness(userInfo.getLoginName());
    }

    @Override
    public boolean isEnabled() {
        // A plain string comparison against "100"; any other non-null status turns every reporting
        // method into a no-op.
        return GlobalConfig.trackingCloudStatus.equals("100");
    }

    @Override
    public void reportActNum(Context context, ActNumRequest actNumRequest) {
        isEnabled();
    }

    @Override
    public void reportGameRole(Context context, UserGameRoleRequest userGameRoleRequest) {
        isEnabled();
    }

    @Override
    public void showAd(String placementName, XJAdType adType, String group, String wallPoint, Double value, String currency) {
    }

    /**
     * Only NO_ENCRYPTION maps to unencrypted reporting; every other configured value selects DES3.
     */
    private EncryptionType getEncryptionType() {
        switch (GlobalConfig.encryptionType) {
            case NO_ENCRYPTION:
                return EncryptionType.NO_ENCRYPTION;
            default:
                return EncryptionType.DES3;
        }
    }
}
