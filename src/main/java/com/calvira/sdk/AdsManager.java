/*
 * Picks one ad network from the config, loads its adapter by class name, and forwards ad loads,
 * shows and banner hides to it. init(Application) must run before init(Context), which throws
 * otherwise; init(Context) reads GlobalConfig.config, so the config has to be there first. The
 * adapter is the only shared state: while it is null, register reports a failure to the listener,
 * and show, hide and onDestroy do nothing.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.calvira.sdk.ads.AdsException;
import com.calvira.sdk.ads.CalviRaAdsAdapterParameters;
import com.calvira.sdk.ads.ICalviRaAdsAdapter;
import com.calvira.sdk.ads.OnCalviRaAdsListener;
import com.calvira.sdk.ads.OnCalviRaAdsRewardListener;
import com.calvira.sdk.ads.XJAdPosition;
import com.calvira.sdk.ads.XJAdType;
import com.calvira.sdk.entity.Config;

/**
 * 广告管理：按配置中打开的广告平台加载其适配器（随广告平台的AAR提供），并转发广告的加载、显示与隐藏。
 */
public class AdsManager {
    /**
     * The adapter classes are looked up at run time, so an app without the matching network's
     * library gets no adapter instead of a build error.
     */
    private static final String ADAPTER_TOPON = "com.calvira.sdk.ads.topon.TopOnAdsAdapter";
    private static final String ADAPTER_APPLOVIN = "com.calvira.sdk.ads.applovin.AppLovinAdsAdapter";
    private static final String ADAPTER_ADMOB = "com.calvira.sdk.ads.admob.AdMobAdsAdapter";
    private static final AdsManager INSTANCE = new AdsManager();
    private Application application;
    private ICalviRaAdsAdapter adapter;

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Runs once the config has arrived. No network switched on, or its adapter not in the app,
     * leaves no adapter: every later load fails with CODE_ERROR_NO_AD_AAR.
     */
    public void init(Context context) throws AdsException {
        if (application == null) {
            throw new AdsException(AdsException.CODE_ERROR_NO_INIT_APPLICATION, "请先在Application中初始化");
        }
        // Cleared first, so a re-init that picks no network, or cannot load its adapter, leaves no
        // adapter from an earlier run.
        adapter = null;
        Config config = GlobalConfig.config;
        CalviRaAdsAdapterParameters parameters = new CalviRaAdsAdapterParameters();
        String adapterClass;
        // Networks are checked in a fixed order and only the first whose status is "100" is used:
        // with TopOn and AdMob both "100", TopOn wins and the AdMob placement id is ignored.
        if ("100".equals(config.topOnStatus)) {
            adapterClass = ADAPTER_TOPON;
            parameters.adAppId = config.topOnAppId;
            parameters.adAppKey = config.topOnAppKey;
            parameters.adRewardedUnitId = config.topOnRewardedUnitId;
            parameters.adInterstitialPlacementId = config.topOnInterstitialUnitId;
            parameters.bannerAdParameter = ConfigParser.parseList(config.topOnBannerUnits, CalviRaAdsAdapterParameters.AdParameter.class);
        } else if ("100".equals(config.appLovinStatus)) {
            adapterClass = ADAPTER_APPLOVIN;
            // AppLovin's app id comes from appLovinRewardAmazonAppId; no app key or interstitial
            // id is set for this network.
            parameters.adAppId = config.appLovinRewardAmazonAppId;
            parameters.adRewardedUnitId = config.appLovinRewardedUnitId;
            parameters.bannerAdParameter = ConfigParser.parseList(config.appLovinBannerUnits, CalviRaAdsAdapterParameters.AdParameter.class);
        } else if ("100".equals(config.googleAdsMobStatus)) {
            adapterClass = ADAPTER_ADMOB;
            parameters.adRewardedPlacementId = config.googleAdsMobPlacementId;
        } else {
            return;
        }
        try {
            // newInstance needs a public no-argument constructor in the adapter class; any
            // reflective failure is caught and logged as a missing library.
            adapter = (ICalviRaAdsAdapter) Class.forName(adapterClass).newInstance();
        } catch (ReflectiveOperationException e) {
            SdkLogger.getInstance().warn("广告平台的AAR未导入：" + adapterClass);
            return;
        }
        adapter.initialize(parameters, context);
    }

    /**
     * A listener that also implements OnCalviRaAdsRewardListener hears the rewards too.
     */
    public void register(Activity activity, XJAdType adType, String posId, OnCalviRaAdsListener listener) {
        if (adapter == null) {
            listener.onAdFailed(adType, new AdsException(AdsException.CODE_ERROR_NO_AD_AAR, "广告平台的AAR未导入"));
            return;
        }
        // One listener object serves both roles when it implements the reward interface; otherwise
        // the adapter gets null for rewards.
        OnCalviRaAdsRewardListener rewardListener = listener instanceof OnCalviRaAdsRewardListener ? (OnCalviRaAdsRewardListener) listener : null;
        if (adType == XJAdType.AD_TYPE_REWARD_VIDEO) {
            adapter.loadRewardedAd(activity, listener, rewardListener);
        } else if (adType == XJAdType.AD_TYPE_INTERSTITIAL) {
            adapter.loadInterstitialAd(activity, listener, rewardListener);
        } else if (adType == XJAdType.AD_TYPE_BANNER) {
            adapter.loadBannerAd(activity, posId, listener, rewardListener);
        } else {
            // Any other ad type is reported to the listener as a load failure rather than ignored.
            listener.onAdFailed(adType, new AdsException(AdsException.CODE_ERROR_LOAD_AD_FAIL, "不支持的广告类型"));
        }
    }

    public void show(Activity activity, XJAdType adType, String posId, XJAdPosition xjAdPosition) {
        // Unlike register, show gives no feedback when no adapter is loaded.
        if (adapter == null) return;
        if (adType == XJAdType.AD_TYPE_REWARD_VIDEO) {
            adapter.showRewardedAd(activity);
        } else if (adType == XJAdType.AD_TYPE_INTERSTITIAL) {
            adapter.showInterstitialAd(activity);
        } else if (adType == XJAdType.AD_TYPE_BANNER) {
            adapter.showBannerAd(activity, posId, xjAdPosition);
        }
    }

    public void hide(XJAdType adType, String posId) {
        // Only banners can be hidden; other ad types are ignored.
        if (adapter != null && adType == XJAdType.AD_TYPE_BANNER) {
            adapter.hideBannerAd(posId);
        }
    }

    public void onDestroy() {
        if (adapter != null) adapter.onDestroy();
    }
}
