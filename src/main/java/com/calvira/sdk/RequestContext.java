package com.calvira.sdk;

/**
 * 授权令牌请求的上下文
 */
public interface RequestContext {
}
