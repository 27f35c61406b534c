/*
 * Callback for a rewarded ad, told which ad type earned the reward.
 */
package com.calvira.sdk.ads;

/**
 * 激励视频的奖励结果
 */
public interface OnCalviRaAdsRewardListener {

    void onRewarded(XJAdType adType);
}
