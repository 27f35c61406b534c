/*
 * Two banner placements: the top or the bottom of the screen.
 */
package com.calvira.sdk.ads;

/**
 * Banner广告的显示位置
 */
public enum XJAdPosition {
    TOP,
    BOTTOM
}
