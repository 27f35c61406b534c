/*
 * Singleton that, when the global config enables it, creates a remote-config implementation by
 * class name and initialises it with the context. Nothing is created if the config is missing or
 * its status is not "100", and delegate then stays null.
 */
package com.calvira.sdk;

import android.content.Context;

import com.calvira.sdk.entity.Config;

public class FirebaseConfigManager extends BaseManager implements RemoteConfigLoader {

    private static FirebaseConfigManager INSTANCE = new FirebaseConfigManager();

    private RemoteConfigLoader delegate;

    public static FirebaseConfigManager getInstance() {
        return INSTANCE;
    }

    private FirebaseConfigManager() {

    }

    @Override
    public void init(Context context) {
        Config config = GlobalConfig.config;
        if (config == null) {
            return;
        }
        if ("100".equals(config.firebaseRemoteConfigStatus)) {
            // The cast throws ClassCastException if the created object is not a
            // RemoteConfigLoader.
            delegate = (RemoteConfigLoader) instantiate("com.calvira.sdk.config.RemoteConfigImp");
            delegate.init(context);
        }
    }

}
