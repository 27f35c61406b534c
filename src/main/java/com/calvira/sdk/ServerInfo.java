package com.calvira.sdk;

/**
 * 授权请求所发往的服务端
 */
public interface ServerInfo {
}
