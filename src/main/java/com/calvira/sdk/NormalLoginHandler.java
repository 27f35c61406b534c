/*
 * Account and password login channel: available only when the global config enables it, and login
 * just opens the account login screen.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.function.login.ui.AccountLoginActivity;

/**
 * 账号密码登录：打开账号登录页
 */
class NormalLoginHandler extends BaseLoginHandler {

    public NormalLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isAvailable() {
        Config config = GlobalConfig.config;
        // 100 is the enabled value; with no config loaded yet the channel is unavailable.
        return null != config && config.accountLoginStatus == 100;
    }

    @Override
    public void login() {
        activity.startActivity(AccountLoginActivity.createIntent(activity));
    }

    @Override
    public void bind() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
