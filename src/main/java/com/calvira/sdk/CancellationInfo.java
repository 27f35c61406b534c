package com.calvira.sdk;

/**
 * 亚马逊登录被用户取消
 */
public final class CancellationInfo {
}
