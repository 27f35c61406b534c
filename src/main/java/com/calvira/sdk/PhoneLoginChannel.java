/*
 * Phone-number login channel. It is available when the config's phoneLoginStatus is 100, and login
 * opens PhoneLoginActivity. bind and onActivityResult do nothing.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.function.login.ui.PhoneLoginActivity;

public class PhoneLoginChannel extends BaseLoginHandler {

    public PhoneLoginChannel(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isAvailable() {
        Config config = GlobalConfig.config;
        // Compares the status as an int, unlike the Amazon channel's string status.
        return null != config && config.phoneLoginStatus == 100;
    }

    @Override
    public void login() {
        activity.startActivity(PhoneLoginActivity.newIntent(activity));
    }

    @Override
    public void bind() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
