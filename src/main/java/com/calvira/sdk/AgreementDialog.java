/*
 * Shows the first-run user agreement and privacy policy dialog: the privacy link opens its URL
 * from the owner activity, and the agree button dismisses the dialog.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.calvira.sdk.dialog.base.BaseXJDialog;

/**
 * 首次授权的用户协议与隐私政策弹窗。 Any dismissal counts as acceptance (see XJInitManager).
 */
public class AgreementDialog extends BaseXJDialog {
    private final String privacyUrl;

    public AgreementDialog(Activity activity, String privacyUrl) {
        super(activity);
        this.privacyUrl = privacyUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_privacy).setOnClickListener(view -> {
            // A null or empty URL makes the privacy link do nothing.
            if (!TextUtils.isEmpty(privacyUrl)) {
                ContextUtil.openUrl(getOwnerActivity(), privacyUrl);
            }
        });
        // Dismissing is the agree button's only action.
        findViewById(R.id.btn_agree).setOnClickListener(view -> dismiss());
    }
}
