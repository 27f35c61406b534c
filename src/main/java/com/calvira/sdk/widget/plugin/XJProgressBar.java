/*
 * Adds only the (Context, AttributeSet) constructor that layout inflation uses; drawing and
 * behaviour are ProgressBar's own.
 */
package com.calvira.sdk.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自动登录弹窗中的进度条
 */
public class XJProgressBar extends ProgressBar {

    public XJProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
