// Stand-in for the TopOn ad network's adapter (shipped with its AAR, not rebuilt here). It loads an ad
// when its unit id is configured and shows a loaded ad, answering through the listeners it is given.
package com.calvira.sdk.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calvira.sdk.ads.AdsException;
import com.calvira.sdk.ads.CalviRaAdsAdapterParameters;
import com.calvira.sdk.ads.ICalviRaAdsAdapter;
import com.calvira.sdk.ads.OnCalviRaAdsListener;
import com.calvira.sdk.ads.OnCalviRaAdsRewardListener;
import com.calvira.sdk.ads.XJAdPosition;
import com.calvira.sdk.ads.XJAdType;

import java.util.HashMap;
import java.util.Map;

public class TopOnAdsAdapter implements ICalviRaAdsAdapter {
    private CalviRaAdsAdapterParameters parameters;
    /** Loaded ads by slot: "rewarded", "interstitial" or a banner's place name. */
    private final Map<String, Loaded> loaded = new HashMap<>();

    private static class Loaded {
        XJAdType type;
        OnCalviRaAdsListener listener;
        OnCalviRaAdsRewardListener rewardListener;
    }

    @Override
    public void initialize(CalviRaAdsAdapterParameters parameters, Context context) {
        this.parameters = parameters;
    }

    @Override
    public void loadInterstitialAd(Activity activity, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener) {
        load("interstitial", parameters.adInterstitialPlacementId, XJAdType.AD_TYPE_INTERSTITIAL, listener, rewardListener);
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        show("interstitial");
    }

    @Override
    public void loadRewardedAd(Activity activity, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener) {
        load("rewarded", parameters.adRewardedUnitId, XJAdType.AD_TYPE_REWARD_VIDEO, listener, rewardListener);
    }

    @Override
    public void showRewardedAd(Activity activity) {
        show("rewarded");
    }

    @Override
    public void loadBannerAd(Activity activity, String placeName, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener) {
        String unitId = null;
        if (parameters.bannerAdParameter != null) {
            for (CalviRaAdsAdapterParameters.AdParameter p : parameters.bannerAdParameter) {
                if (TextUtils.equals(placeName, p.placeName)) unitId = p.adUnitId;
            }
        }
        load(placeName, unitId, XJAdType.AD_TYPE_BANNER, listener, rewardListener);
    }

    @Override
    public void showBannerAd(Activity activity, String placeName, XJAdPosition xjAdPosition) {
        show(placeName);
    }

    @Override
    public void hideBannerAd(String placeName) {
        loaded.remove(placeName);
    }

    @Override
    public void onDestroy() {
        loaded.clear();
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public String getAdapterVersion() {
        return "";
    }

    private void load(String slot, String unitId, XJAdType type, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onAdFailed(type, new AdsException(AdsException.CODE_ERROR_SERVER_CONFIG_UNIT_ID, "no unit id for " + slot));
            return;
        }
        Loaded ad = new Loaded();
        ad.type = type;
        ad.listener = listener;
        ad.rewardListener = rewardListener;
        loaded.put(slot, ad);
        // Reports the ad as loaded at once, inside this call and without fetching anything,
        // whereas a real ad network loads over the network and calls back later.
        listener.onAdLoaded(type);
    }

    /** A full-screen ad is used up by one show; a banner stays until hidden. */
    private void show(String slot) {
        Loaded ad = loaded.get(slot);
        if (ad == null) return;
        if (ad.type != XJAdType.AD_TYPE_BANNER) loaded.remove(slot);
        // Nothing is put on screen here: the show callback fires straight away, and for a rewarded
        // ad so does the reward, instead of after the user has watched the ad.
        ad.listener.onAdShow(ad.type);
        if (ad.type == XJAdType.AD_TYPE_REWARD_VIDEO && ad.rewardListener != null) ad.rewardListener.onRewarded(ad.type);
    }
}
