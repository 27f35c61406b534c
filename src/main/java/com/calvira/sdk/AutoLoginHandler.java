/*
 * Logs in with the latest saved account by showing a loading dialog for it; bind and activity
 * results do nothing here.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.XJUserInfo;

/**
 * 自动登录：用最近保存的账号弹出登录弹窗（可切换账号取消）
 */
class AutoLoginHandler extends BaseLoginHandler {

    public AutoLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isAvailable() {
        // Available only while a latest saved user exists; login looks the user up again and does
        // nothing if none is found.
        return LoginUserManager.getInstance().getLatestUser(activity, true) != null;
    }

    @Override
    public void login() {
        XJUserInfo user = LoginUserManager.getInstance().getLatestUser(activity, true);
        if (user == null) {
            return;
        }
        new LoginLoadingDialog(activity, user).show();
    }

    @Override
    public void bind() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
