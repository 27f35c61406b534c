/*
 * Defines a single environment value, PROD, and no others.
 */
package com.calvira.sdk;

/**
 * 服务端环境
 */
public enum ServerEnv {
    PROD
}
