/*
 * Ad load, show and failure callbacks, each told which ad type it concerns; a failure carries an
 * AdsException.
 */
package com.calvira.sdk.ads;

/**
 * 广告加载与展示的结果
 */
public interface OnCalviRaAdsListener {

    void onAdLoaded(XJAdType adType);

    void onAdShow(XJAdType adType);

    void onAdFailed(XJAdType adType, AdsException e);
}
