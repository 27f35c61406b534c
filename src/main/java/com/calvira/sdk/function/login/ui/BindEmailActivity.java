/*
 * Binds an email in two steps. First a code is requested for the typed address with
 * UserApi.sendEmailCode; then the address and the typed code go to UserApi.verifyCode as a
 * VerifyCodeRequest. The send view, a TimeTextView, is disabled while a code request is
 * outstanding and starts its countdown when one succeeds. A successful verification finishes with
 * RESULT_OK and the email in param_string. The send and submit buttons share one 500 ms debounce.
 */
package com.calvira.sdk.function.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvira.sdk.HttpClient;
import com.calvira.sdk.InputValidator;
import com.calvira.sdk.R;
import com.calvira.sdk.UserApi;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.VerifyCodeRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.util.common.ToastUtil;
import com.calvira.sdk.widget.TimeTextView;

public class BindEmailActivity extends BaseXJActivity {

    private TextView tvTitle;
    private ConstraintLayout clEmail;
    private EditText etEmail;
    private EditText etCode;
    private TimeTextView sendCodeView;
    private ImageView ivCode;
    private Button btnSubmit;
    private HttpClient requestManager = new HttpClient();
    /**
     * Shared by send and submit, so an accepted tap on either one blocks a tap on the other for
     * 500 ms. Example: a send at 1000 makes a submit at 1400 be dropped.
     */
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        findViews();
        bindClickListeners();
    }

    private void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        clEmail = findViewById(R.id.cl_email);
        etEmail = findViewById(R.id.et_email);
        etCode = findViewById(R.id.et_code);
        sendCodeView = findViewById(R.id.tv_send_code);
        btnSubmit = findViewById(R.id.btn_submit);
        ivCode = findViewById(R.id.iv_code);
    }

    /**
     * Creates an intent that starts this activity.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, BindEmailActivity.class);
    }

    private boolean isClickAllowed() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 500) {
            lastClickTime = current;
            return true;
        }
        return false;
    }

    private void sendVerifyCode() {
        // Trimmed here for the code request, as in submitBind.
        String email = etEmail.getText().toString().trim();
        boolean emailValid = InputValidator.isValidEmail(email);


        // The send view is disabled before validation so that repeated taps do nothing while the
        // check or the request runs. Each failure path enables it again.
        sendCodeView.setEnabled(false);
        if (!emailValid) {
            ToastUtil.showToast(R.string.xj_tip_email_valid_fail, this);
            sendCodeView.setEnabled(true);
            return;
        }

        this.requestManager.enqueue(UserApi.sendEmailCode(email), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> data) {
                ToastUtil.showToast(R.string.xj_send_suc, BindEmailActivity.this);
                // On success the view is left disabled here and the countdown starts.
                sendCodeView.startCountDown();
            }

            @Override
            public void onFailure(XJNetworkException error) {
                ToastUtil.showToast(error.getMessage(), BindEmailActivity.this);
                sendCodeView.setEnabled(true);
            }
        });
    }


    private void submitBind() {
        String email = etEmail.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The email is checked before the code, so an invalid email is reported even when the code
        // is also invalid. Nothing here checks that a code was requested first.
        if (!InputValidator.isValidEmail(email)) {
            ToastUtil.showToast(R.string.xj_tip_email_valid_fail, this);
            return;
        }
        if (!InputValidator.isValidCode(code)) {
            ToastUtil.showToast(R.string.xj_tip_code_valid_fail, this);
            return;
        }
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setBindEmail(email);
        request.code = code;
        this.requestManager.enqueue(UserApi.verifyCode(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> data) {
                // email was captured before the call, so it is the trimmed value that was
                // verified.
                onBindSuccess(email);
            }

            @Override
            public void onFailure(XJNetworkException error) {
                ToastUtil.showToast(error.getMessage(), BindEmailActivity.this);
            }
        });
    }

    private void bindClickListeners() {
        sendCodeView.setOnClickListener(this::onSendCodeClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown and a pending request end with the screen.
        sendCodeView.cancelCountDown();
        this.requestManager.cancelAll();
    }

    private void onSubmitClick(View view) {
        if (!this.isClickAllowed()) {
            return;
        }
        submitBind();
    }

    private void onSendCodeClick(View view) {
        if (!this.isClickAllowed()) {
            return;
        }
        sendVerifyCode();
    }

    /**
     * The countdown is stopped before leaving, and setResult comes before finish so the caller
     * gets RESULT_OK with the verified email in param_string.
     */
    private void onBindSuccess(String account) {
        sendCodeView.cancelCountDown();
        Intent intent = new Intent();
        intent.putExtra("param_string", account);
        setResult(RESULT_OK, intent);
        finish();
    }
}
