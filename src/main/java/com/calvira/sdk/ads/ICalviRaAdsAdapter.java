/*
 * Contract that each ad-network adapter implements: initialize with the parameters, then load and
 * show interstitial, rewarded and banner ads. Banners are addressed by placeName and placed at a
 * given position. Load methods take the listeners, and show methods take none.
 */
package com.calvira.sdk.ads;

import android.app.Activity;
import android.content.Context;

public interface ICalviRaAdsAdapter {

    void initialize(CalviRaAdsAdapterParameters parameters,Context context);

    void loadInterstitialAd(Activity activity, OnCalviRaAdsListener listener,OnCalviRaAdsRewardListener rewardListener);

    void showInterstitialAd(Activity activity);

    void loadRewardedAd(Activity activity, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener);

    void showRewardedAd(Activity activity);

    void loadBannerAd(Activity activity, String placeName, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener); //加载BangnerView
    void showBannerAd(Activity activity, String placeName, XJAdPosition xjAdPosition); //显示Bangner
    void hideBannerAd(String placeName); //隐藏Bangner

    void onDestroy();
    String getSdkVersion(); //广告第三方平台SDK版本号
    String getAdapterVersion(); //广告统一接口版本号
}
