/*
 * Permission explanation dialog whose text is a caller-chosen string resource, defaulting to
 * R.string.xj_ui_help_power_tip. Its only button closes it through DialogManager.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvira.sdk.manager.DialogManager;

/**
 * 权限说明弹窗：告诉用户SDK为何需要这些权限
 */
public class UserHelpPowerDialog extends AnimatedDialog {

    /**
     * A string resource id set once at construction. onCreateView passes it to
     * TextView.setText(int), so it must name a string resource or the lookup throws.
     */
    private final int tipResId;

    public UserHelpPowerDialog(Activity activity) {
        this(activity, R.string.xj_ui_help_power_tip);
    }

    /**
     * @param tipResId the string resource of the explanation to show
     */
    public UserHelpPowerDialog(Activity activity, int tipResId) {
        super(activity);
        this.tipResId = tipResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResourceHelper res = ResourceHelper.getInstance(activity);
        contentView = res.inflateLayout("dialog_user_help_power");
        ((TextView) res.findView(contentView, "tv_tip")).setText(tipResId);
        res.findView(contentView, "tv_ok").setOnClickListener(v -> DialogManager.getInstance().closeUserHelpPowerDialog());
        return contentView;
    }
}
