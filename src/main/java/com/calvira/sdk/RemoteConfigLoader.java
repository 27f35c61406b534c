/*
 * Declares a loader that is started with an Android Context.
 */
package com.calvira.sdk;

import android.content.Context;

/**
 * 远程配置加载
 */
public interface RemoteConfigLoader {
    void init(Context context);
}
