/*
 * Asks the user to confirm cancelling their account. The submit button works only after the
 * agreement box is ticked. The protocol text opens a link taken from the global config, and the
 * back arrow closes the dialog.
 */
package com.calvira.sdk.function.floatview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvira.sdk.R;
import com.calvira.sdk.ContextUtil;
import com.calvira.sdk.GlobalConfig;
import com.calvira.sdk.dialog.base.BaseXJDialog;
import com.calvira.sdk.util.common.ToastUtil;

public class AccountCancellationDialog extends BaseXJDialog {

    private TextView protocolView;
    private ImageView backButton;
    private OnConfirmListener listener;
    private View submitButton;
    private CheckBox agreeCheckBox;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public AccountCancellationDialog(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    private void onBackClick(View view) { dismiss(); }

    private void onProtocolClick(View view) {
        String protocolUrl = GlobalConfig.config.accountCancellationProtocolUrl;
        // Does nothing when the config holds no link.
        if (!TextUtils.isEmpty(protocolUrl)) {
            ContextUtil.openUrl(getOwnerActivity(), protocolUrl);
        }
    }

    @Override
    protected void initViews() {
        protocolView = findViewById(R.id.tv_protocol);
        backButton = findViewById(R.id.iv_back);
        submitButton = findViewById(R.id.btn_submit);

        backButton.setOnClickListener(view -> onBackClick(view));
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        agreeCheckBox = findViewById(R.id.cb_agree);
        submitButton.setOnClickListener(view -> onSubmitClick(view));
        protocolView.setOnClickListener(view -> onProtocolClick(view));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_cancellation;
    }

    /**
     * Without the tick, only a toast shows and the dialog stays open. With it, the dialog is
     * dismissed before the listener runs, so anything the listener opens appears with this dialog
     * already gone. A null listener just closes the dialog.
     */
    private void onSubmitClick(View view) {
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showToast(R.string.xj_tip_agree_first, mContext);
        } else {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
