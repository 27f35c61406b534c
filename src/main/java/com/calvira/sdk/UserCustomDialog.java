/*
 * Upgrade prompt that inflates dialog_user_custom and sends both of its buttons to one click
 * handler.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvira.sdk.manager.DialogManager;

/**
 * SDK升级提示：确认后打开配置中的升级地址
 */
public class UserCustomDialog extends AnimatedDialog implements View.OnClickListener {

    private View confirmButton;

    public UserCustomDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResourceHelper res = ResourceHelper.getInstance(activity);
        contentView = res.inflateLayout("dialog_user_custom");
        confirmButton = res.findView(contentView, "tv_ok");
        confirmButton.setOnClickListener(this);
        res.findView(contentView, "tv_cancel").setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button opens GlobalConfig.sdkVersionUrl. Both buttons then close the
        // dialog through DialogManager, so the prompt goes away even after the link has been
        // opened.
        if (view == confirmButton) {
            ContextUtil.openUrl(activity, GlobalConfig.sdkVersionUrl);
        }
        DialogManager.getInstance().closeUserCustomDialog();
    }
}
