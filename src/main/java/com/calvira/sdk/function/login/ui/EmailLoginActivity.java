/*
 * Signs in with an email and password: after a 500 ms debounce and validation, it shows
 * LoginLoadingDialog for a new XJUserInfo of the EMAIL type. The forgot-password and sign-up links
 * both open RegOrResetPsdActivity through one result launcher, passing a flow flag and the EMAIL
 * type. A RESULT_OK reply with a non-empty param_string fills the email field.
 */
package com.calvira.sdk.function.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calvira.sdk.InputValidator;
import com.calvira.sdk.LoginLoadingDialog;
import com.calvira.sdk.R;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.util.common.ToastUtil;

public class EmailLoginActivity extends BaseXJActivity {

    private final LoginType loginType = LoginType.EMAIL;

    private EditText etEmail;
    private EditText etPassword;
    private ImageView ivShowPassword;

    /**
     * Holds the time of the last accepted login tap, used only by the debounce in attemptLogin.
     */
    private long lastClickTime = 0;
    private ActivityResultLauncher resultLauncher;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, EmailLoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_email;
    }

    @Override
    protected void initData() {
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is registered during setup. One launcher serves both the reset flow and the register
        // flow.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult);
    }

    @Override
    protected void initViews() {
        this.etEmail = findViewById(R.id.et_email);
        this.etPassword = findViewById(R.id.et_psd);
        this.ivShowPassword = findViewById(R.id.iv_show_psd);
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_show_psd).setOnClickListener(this::onTogglePasswordClick);
        findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        findViewById(R.id.tv_forget_password).setOnClickListener(this::onForgotPasswordClick);
        findViewById(R.id.tv_sign_up).setOnClickListener(this::onRegisterClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLoginClick(View view) {
        attemptLogin();
    }

    private void onForgotPasswordClick(View view) {
        // false selects the reset flow here, and onRegisterClick passes true for the register
        // flow.
        resultLauncher.launch(RegOrResetPsdActivity.newIntent(this, false, this.loginType));
    }

    private void onRegisterClick(View view) {
        resultLauncher.launch(RegOrResetPsdActivity.newIntent(this, true, this.loginType));
    }

    private void onTogglePasswordClick(View view) {
        if (etPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShowPassword.setImageResource(R.drawable.xj_ic_show_psd);
            etPassword.setSelection(etPassword.getText().length());
        } else {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShowPassword.setImageResource(R.drawable.xj_ic_hide_psd);
            etPassword.setSelection(etPassword.getText().length());
        }
    }

    /**
     * Whichever flow returns RESULT_OK with a non-empty param_string, that value replaces the
     * email text; a cancel leaves the field as it was.
     */
    private void onActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String value = intent.getStringExtra("param_string");
                if (!TextUtils.isEmpty(value)) {
                    etEmail.setText(value);
                }
            }
        }
    }

    private void attemptLogin() {
        if (!this.isClickAllowed()) {
            return;
        }
        String pwd = etPassword.getText().toString();
        String email = etEmail.getText().toString();
        // The email is validated before the password, and neither value is trimmed, so the email
        // goes into loginId exactly as typed.
        if (!InputValidator.isValidEmail(email)) {
            ToastUtil.showToast(R.string.xj_tip_email_valid_fail, this);
            return;
        }
        if (!InputValidator.isValidPassword(pwd)) {
            ToastUtil.showToast(R.string.xj_tip_psd_valid_fail, this);
            return;
        }
        XJUserInfo user = new XJUserInfo();
        user.setTypeId(loginType.getLoginType());
        user.loginId = email;
        user.setLoginPwd(pwd);
        new LoginLoadingDialog(this, user).show();
    }

    /**
     * Accepts a click only if more than 500 ms have passed since the last accepted one. Refused
     * clicks do not reset the timer, so steady tapping still gets through every 500 ms or so.
     */
    private boolean isClickAllowed() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 500) {
            lastClickTime = current;
            return true;
        }
        return false;
    }
}
