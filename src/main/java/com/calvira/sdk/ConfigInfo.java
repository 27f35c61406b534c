/*
 * Lets callers ask an implementation for a server URL string.
 */
package com.calvira.sdk;

/**
 * 配置的服务端地址
 */
public interface ConfigInfo {

    String getServerUrl();
}
