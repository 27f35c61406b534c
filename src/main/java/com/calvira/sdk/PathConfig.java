/*
 * Holds the SDK's folder and file names as mutable static strings.
 */
package com.calvira.sdk;

/**
 * SDK 的文件路径名
 */
public class PathConfig {
    public static String rootFolder = "xj_sdk";
    public static String appFolder = "game";
    public static String databaseFolder = "database";
    public static String pluginFileName = "xj_plugin.apk";
}
