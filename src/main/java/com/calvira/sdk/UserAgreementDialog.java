/*
 * Shows the agreement dialog and routes its three taps. The terms link opens
 * TermOfServiceActivity, the agreement link opens GlobalConfig.agreementUrl, and OK asks
 * DialogManager to close the dialog.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvira.sdk.activity.TermOfServiceActivity;
import com.calvira.sdk.manager.DialogManager;

/**
 * 同意协议弹窗：服务条款与用户协议的入口
 */
public class UserAgreementDialog extends AnimatedDialog implements View.OnClickListener {

    private View termsView, agreementView;

    public UserAgreementDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResourceHelper res = ResourceHelper.getInstance(activity);
        contentView = res.inflateLayout("dialog_user_agreement");
        // Kept as fields so that onClick can tell, by identity, which view was tapped.
        termsView = res.findView(contentView, "tv_terms");
        agreementView = res.findView(contentView, "tv_agreement");
        termsView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        res.findView(contentView, "tv_ok").setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        if (view == termsView) {
            activity.startActivity(new Intent(activity, TermOfServiceActivity.class));
        } else if (view == agreementView) {
            ContextUtil.openUrl(activity, GlobalConfig.agreementUrl);
        } else {
            DialogManager.getInstance().closeUserAgreementDialog();
        }
    }
}
