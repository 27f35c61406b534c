package com.calvira.sdk;

/**
 * 服务器类型：NA 为北美，AUTO 按配置的地址解析
 */
public enum ResolveMode {
    NA,
    AUTO
}
