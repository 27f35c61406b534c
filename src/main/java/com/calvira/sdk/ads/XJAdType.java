/*
 * Ad kinds, each with a fixed int code from 1 to 4 that getType returns.
 */
package com.calvira.sdk.ads;

/**
 * 广告类型
 */
public enum XJAdType {
    AD_TYPE_SPLASH(1),
    AD_TYPE_BANNER(2),
    AD_TYPE_REWARD_VIDEO(3),
    AD_TYPE_INTERSTITIAL(4);

    private int type;

    XJAdType(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
