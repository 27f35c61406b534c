package com.selsalio.game;

import android.app.Application;

/**
 * The game's Application: starts the SDK before any activity.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PlatManager.AppOnCreate(this);
    }
}
