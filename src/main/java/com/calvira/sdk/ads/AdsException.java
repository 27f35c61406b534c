/*
 * Checked exception for ad failures that carries an int error code. The constants 40000 to 40006
 * name the known codes.
 */
package com.calvira.sdk.ads;

/**
 * ClassName:AdsException <br/>
 * Function: 自定义的异常类
 */
public class AdsException extends java.lang.Exception {

    /**
     * 没有初始化平台应用程序类
     */
    public static final int CODE_ERROR_NO_INIT_APPLICATION = 40000;

    /**
     * 广告服务配置问题(线上)
     */
    public static final int CODE_ERROR_SERVER_CONFIG = 40001;

    /**
     * 广告服务配置异常，找不到对应的广告位(线上)
     */
    public static final int CODE_ERROR_SERVER_CONFIG_UNIT_ID = 40002;

    /**
     * 还没加载广告，就显示广告(线下)
     */
    public static final int CODE_ERROR_NO_LOAD_AD = 40003;

    /**
     * 加载广告失败(线上)
     */
    public static final int CODE_ERROR_LOAD_AD_FAIL = 40004;

    /**
     * 显示广告失败(线上)
     */
    public static final int CODE_ERROR_SHOW_AD_FAIL = 40005;

    /**
     * 对应广告AAR或JAR还没导入到项目中(线下)
     */
    public static final int CODE_ERROR_NO_AD_AAR = 40006;

    /**
     * Stays 0 when the exception is built from another exception or a message alone; only the two
     * int-taking constructors set it.
     */
    protected int mErrorCode = 0;
    public AdsException(Exception e) {
        super(e);
    }

    public AdsException(String detailMessage) {
        super(detailMessage);
    }
    /**
     * No message is passed to the superclass here, so getMessage() returns null.
     */
    public AdsException(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public AdsException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.mErrorCode = errorCode;
    }
}
