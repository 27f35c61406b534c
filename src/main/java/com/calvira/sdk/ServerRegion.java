/*
 * Defines a single region value, PANDA, and no others.
 */
package com.calvira.sdk;

/**
 * 服务器区域
 */
public enum ServerRegion {
    PANDA
}
