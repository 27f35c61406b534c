package com.calvira.sdk;

import android.content.Intent;

/**
 * Activity callbacks forwarded to a component, along with its login callback.
 */
public interface ActivityLifecycleListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onDestroy();

    void onPause();

    void onResume();

    void setCallback(LoginCallback loginCallback);
}
