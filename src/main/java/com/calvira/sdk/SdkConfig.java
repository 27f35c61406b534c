/*
 * Holds static settings for the SDK: service hosts resolved at class load, a logging switch, app
 * credentials and three timeouts.
 */
package com.calvira.sdk;

public class SdkConfig {
    public static String apiHost = LocalSettings.ifEmpty(StringDecoder.decode("", ""), "apiHost");
    public static String logHost = StringDecoder.decode("", "");
    public static String statHost = StringDecoder.decode("", "");
    /**
     * Copies apiHost once at class load, so a later change to apiHost does not update defaultHost.
     */
    public static String defaultHost = apiHost;
    public static boolean logEnabled = true;

    public static String appKey = "";
    public static String appSecret = "";

    public static long connectTimeout = 30L;
    public static long readTimeout = 30L;
    public static long writeTimeout = 30L;
}
