/*
 * Lets a user change the password of an account-and-password login. The account, old password and
 * new password are validated, then sent as an UpdatePwdRequest through UserApi.updatePassword on
 * this screen's HttpClient. A successful reply shows a toast and finishes with RESULT_OK and the
 * account in param_string. A failure shows the error's message and keeps the form open. Requests
 * still pending are cancelled in onDestroy.
 */
package com.calvira.sdk.function.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvira.sdk.HttpClient;
import com.calvira.sdk.InputValidator;
import com.calvira.sdk.R;
import com.calvira.sdk.UserApi;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.UpdatePwdRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.util.common.ToastUtil;

public class AccountUpdatePwdActivity extends BaseXJActivity {

    private ImageView ivShowOldPassword;
    private ImageView ivShowNewPassword;

    private EditText etAccount;
    private EditText etOldPassword;
    private EditText etNewPassword;

    /**
     * Carries the password-update request and is cancelled in onDestroy.
     */
    private HttpClient requestManager = new HttpClient();
    private final LoginType loginType = LoginType.NORMAL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_update_pwd;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        etAccount = findViewById(R.id.et_email);
        etOldPassword = findViewById(R.id.et_old_psd);
        etNewPassword = findViewById(R.id.et_new_psd);
        ivShowNewPassword = findViewById(R.id.iv_show_new_psd);
        ivShowOldPassword = findViewById(R.id.iv_show_old_psd);

        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.requestManager.cancelAll();
    }

    /**
     * Creates an intent that starts this activity.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, AccountUpdatePwdActivity.class);
    }

    private void onToggleOldPasswordClick(View view) {
        // This is the same toggle as in the login screens: the visible state is detected by the
        // bare visible-password variation, and the cursor returns to the end after each switch.
        if (etOldPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShowOldPassword.setImageResource(R.drawable.xj_ic_show_psd);
            etOldPassword.setSelection(etOldPassword.getText().length());
        } else {
            etOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShowOldPassword.setImageResource(R.drawable.xj_ic_hide_psd);
            etOldPassword.setSelection(etOldPassword.getText().length());
        }
    }

    /**
     * The same toggle, applied to the new-password field and its icon.
     */
    private void onToggleNewPasswordClick(View view) {
        if (etNewPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShowNewPassword.setImageResource(R.drawable.xj_ic_show_psd);
            etNewPassword.setSelection(etNewPassword.getText().length());
        } else {
            etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShowNewPassword.setImageResource(R.drawable.xj_ic_hide_psd);
            etNewPassword.setSelection(etNewPassword.getText().length());
        }
    }

    private void submitUpdate() {
        String account = etAccount.getText().toString();
        String pwd = etOldPassword.getText().toString();
        String newPwd = etNewPassword.getText().toString();
        // The account is checked first. Then both passwords must pass isValidPassword, and a
        // failure of either gives the same toast. All three values are sent untrimmed.
        if (!InputValidator.isValidAccount(account)) {
            ToastUtil.showToast(R.string.xj_tip_account_valid_fail, this);
            return;
        }
        boolean psdValid = InputValidator.isValidPassword(pwd) && InputValidator.isValidPassword(newPwd);
        if (!psdValid) {
            ToastUtil.showToast(R.string.xj_tip_psd_valid_fail, this);
            return;
        }

        UpdatePwdRequest request = new UpdatePwdRequest();
        request.setLoginName(account);
        request.setLoginPwd(pwd);
        request.setNewLoginPwd(newPwd);

        // Clicks are not debounced here, so each submit tap that passes validation enqueues
        // another request.
        this.requestManager.enqueue(UserApi.updatePassword(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> data) {
                // account is the text captured before the request, so edits made to the field
                // afterwards do not change what is returned.
                onUpdateSuccess(account);
            }

            @Override
            public void onFailure(XJNetworkException error) {
                ToastUtil.showToast(error.getMessage(), AccountUpdatePwdActivity.this);
            }
        });
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_show_old_psd).setOnClickListener(this::onToggleOldPasswordClick);
        findViewById(R.id.iv_show_new_psd).setOnClickListener(this::onToggleNewPasswordClick);
        findViewById(R.id.btn_login).setOnClickListener(this::onSubmitClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
        setResult(RESULT_CANCELED);
    }

    private void onSubmitClick(View view) {
        submitUpdate();
    }

    /**
     * setResult runs before finish so the calling screen receives RESULT_OK with the account in
     * param_string. AccountLoginActivity copies that value into its account field.
     */
    private void onUpdateSuccess(String account) {
        ToastUtil.showToast(getString(R.string.xj_update_psd_suc), this);
        Intent intent = new Intent();
        intent.putExtra("param_string", account);
        setResult(RESULT_OK, intent);
        finish();
    }
}
