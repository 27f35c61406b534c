/*
 * Plain settings holder given to ICalviRaAdsAdapter.initialize. All fields are public and stay
 * unset until the caller fills them.
 */
package com.calvira.sdk.ads;

import java.util.List;

public class CalviRaAdsAdapterParameters {

    public String adAppId; // 广告平台的APPID
    public String adAppKey; // APPID对应的KEY
    public String adRewardedUnitId; // 激励视屏的广告位ID
    public String adRewardedPlacementId; // 激励视屏的广告位Key
    public String adInterstitialPlacementId; // 插屏广告的广告位Key
    public boolean isTesting; // 是否为测试状态

    /**
     * One entry per ad slot, each tying placeName to adUnitId and type.
     */
    public List<AdParameter> bannerAdParameter;//Bangner广告位参数

    public static class AdParameter {
        public String placeName;//广告位PLACE ID
        public String adUnitId;//Bangner广告位ID
        public XJAdType type;
    }

}
