/*
 * Handles email login: login opens the email login screen. bind opens the bind-email screen for a
 * result, and a RESULT_OK reply that carries data submits the returned address through the
 * inherited bindAccount as an EMAIL-type user-info request. Availability depends on the global
 * config being loaded.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.function.login.ui.BindEmailActivity;
import com.calvira.sdk.function.login.ui.EmailLoginActivity;
import com.calvira.sdk.http.data.request.UserInfoRequest;

/**
 * 邮箱登录处理
 */
class EmailLoginHandler extends BaseLoginHandler {

    public EmailLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        // This request code must match the one checked in onActivityResult, or the result is
        // ignored.
        activity.startActivityForResult(BindEmailActivity.createIntent(activity), 1000011);
    }

    @Override
    public boolean isAvailable() {
        Config config = GlobalConfig.config;
        // Reports unavailable until GlobalConfig.config has been set.
        if (config == null) {
            return false;
        }
        return config.emailLoginStatus == 100;
    }

    @Override
    public void login() {
        activity.startActivity(EmailLoginActivity.createIntent(activity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000011 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK without an intent submits nothing; a missing "param_string" extra is
            // passed on as null.
            if (data == null) {
                return;
            }
            submitBindEmail(data.getStringExtra("param_string"));
        }
    }

    private void submitBindEmail(String email) {
        UserInfoRequest request = new UserInfoRequest();
        request.setTypeId(LoginType.EMAIL.getLoginType());
        request.setBindEmail(email);
        bindAccount(activity, request, LoginType.EMAIL);
    }

}
