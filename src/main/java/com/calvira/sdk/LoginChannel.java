package com.calvira.sdk;

import android.content.Intent;

/**
 * A login channel: whether it is available, login, binding to the current account, activity
 * results and its login callback.
 */
public interface LoginChannel {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isAvailable();

    void onDestroy();

    void login();

    void bind();

    void setCallback(LoginCallback loginCallback);
}
