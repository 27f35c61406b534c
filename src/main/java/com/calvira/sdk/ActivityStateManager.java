package com.calvira.sdk;

import android.content.Context;

/**
 * Whether the game is in the foreground: the game's activity reports its resume and pause.
 */
public class ActivityStateManager {
    private static final ActivityStateManager INSTANCE = new ActivityStateManager();
    private boolean foreground;

    public static ActivityStateManager getInstance() {
        return INSTANCE;
    }

    public void onResume(Context context) {
        foreground = true;
    }

    public void onPause() {
        foreground = false;
    }
}
