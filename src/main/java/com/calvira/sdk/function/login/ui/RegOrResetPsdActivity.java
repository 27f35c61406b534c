/*
 * Runs a shared screen that creates an account or resets a password by phone or email. The mode
 * comes from the is_reg and login_type extras that newIntent writes. Sending a code and submitting
 * both pass a 500 ms click throttle, then branch on the login type into separate phone and email
 * validate-and-request methods. A submit first sends the code to UserApi.verifyCode, and only on
 * success sends the register or reset request built beforehand. Registration activates the new
 * user, notifies the login-mode callback and closes the registered activities, while a reset
 * returns the account to the caller through setResult.
 */
package com.calvira.sdk.function.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvira.sdk.AreaCodeAdapter;
import com.calvira.sdk.CallbackRegistry;
import com.calvira.sdk.DensityUtil;
import com.calvira.sdk.HttpClient;
import com.calvira.sdk.InputValidator;
import com.calvira.sdk.LoginUserManager;
import com.calvira.sdk.SdkLogger;
import com.calvira.sdk.ParamChecker;
import com.calvira.sdk.R;
import com.calvira.sdk.ResourceHelper;
import com.calvira.sdk.ActivityRegistry;
import com.calvira.sdk.SdkDelegateManager;
import com.calvira.sdk.UserApi;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJMobileAreaCode;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.http.data.request.VerifyCodeRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.util.common.ToastUtil;
import com.calvira.sdk.widget.TimeTextView;

import java.util.List;

public class RegOrResetPsdActivity extends BaseXJActivity {
    private TextView titleText;
    private ConstraintLayout emailLayout;
    private ConstraintLayout phoneLayout;
    private EditText emailInput;
    private EditText phoneInput;
    private EditText codeInput;
    private TimeTextView sendCodeView;
    private EditText passwordInput;
    private ImageView showPasswordIcon;
    private Button submitButton;
    private ImageView codeImage;
    private XJMobileAreaCode selectedArea;
    private TextView areaCodeText;
    private View areaPopupView;
    private PopupWindow areaPopup;
    private ListView areaListView;
    private AreaCodeAdapter areaAdapter;
    /**
     * Read from the is_reg extra in initData, defaulting to true; verifyAndSubmit reads it when
     * the verification response arrives.
     */
    private boolean isRegister;
    /**
     * The PHONE default is overwritten in initData by the login_type extra before applyTypeUi uses
     * it.
     */
    private LoginType loginType = LoginType.PHONE;

    /**
     * One client per screen; every request in this class is queued through it and answered in the
     * callbacks below.
     */
    private HttpClient httpClient = new HttpClient();
    /**
     * Holds the account from the last submit that got past validation; resetPassword returns it to
     * the caller.
     */
    private String pendingAccount = "";
    /**
     * Starts at creation time, so checkClickInterval ignores taps within the first 500 ms after
     * the page is built.
     */
    private long lastClickTime = System.currentTimeMillis();

    public static Intent newIntent(Activity activity, boolean isReg, LoginType loginType) {
        Intent intent = new Intent(activity, RegOrResetPsdActivity.class);
        intent.putExtra("is_reg", isReg);
        // LoginType is stored as a Serializable extra; initData reads it back with
        // getSerializableExtra.
        intent.putExtra("login_type", loginType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registerl_reset_psd;
    }

    @Override
    protected void initViews() {
        // bindViews must run first, since bindListeners attaches to the views it looks up.
        bindViews();
        bindListeners();
    }

    @Override
    protected void initData() {
        isRegister = getIntent().getBooleanExtra("is_reg", true);
        loginType = (LoginType) getIntent().getSerializableExtra("login_type");
        applyTypeUi();
    }

    private void applyTypeUi() {
        titleText.setText(getString(isRegister ? R.string.xj_sign_up : R.string.xj_reset_psd));

        // Compares the numeric type codes; every type other than PHONE, not only EMAIL, shows the
        // email row and the email code icon.
        boolean isTypePhone = loginType.getLoginType() == LoginType.PHONE.getLoginType();
        phoneLayout.setVisibility(isTypePhone ? View.VISIBLE : View.GONE);
        emailLayout.setVisibility(isTypePhone ? View.GONE : View.VISIBLE);
        codeImage.setImageResource(isTypePhone ? R.drawable.xj_ic_phone_code : R.drawable.xj_ic_email_code);
    }

    private void bindViews() {
        titleText = findViewById(R.id.tv_title);
        emailLayout = findViewById(R.id.cl_email);
        phoneLayout = findViewById(R.id.cl_phone);
        emailInput = findViewById(R.id.et_email);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        sendCodeView = findViewById(R.id.tv_send_code);
        passwordInput = findViewById(R.id.et_password);
        showPasswordIcon = findViewById(R.id.iv_show_psd);
        submitButton = findViewById(R.id.btn_submit);
        codeImage = findViewById(R.id.iv_code);
        areaCodeText = findViewById(R.id.tv_area_code);
        // Area codes are loaded while views are bound, before initData knows the login type, so
        // they are set up in email mode too.
        initAreaCodes();
    }

    private void bindListeners() {
        sendCodeView.setOnClickListener(this::onSendCodeClick);
        submitButton.setOnClickListener(this::onSubmitClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.iv_show_psd).setOnClickListener(this::onShowPasswordClick);
    }

    private void initAreaCodes() {
        areaPopupView = ResourceHelper.getInstance(this).inflateLayout("xj_pop_area_code");
        areaListView = (ListView) ResourceHelper.getInstance(this).findView(areaPopupView, "list");

        List<XJMobileAreaCode> areaCodes = LoginUserManager.getInstance().mobileAreaCodes;
        // On an empty list the area text gets no click listener at all, so showAreaPopup, which
        // needs areaAdapter, cannot be reached.
        if (areaCodes.isEmpty()) {
            return;
        }
        selectedArea = areaCodes.get(0);
        areaCodeText.setText(selectedArea.getShowText());

        areaAdapter = new AreaCodeAdapter(this, areaCodes);
        areaListView.setAdapter(areaAdapter);
        areaCodeText.setOnClickListener(this::onAreaCodeClick);
        areaAdapter.setOnItemClickListener((view, position, areaCode) -> this.onAreaSelected(areaCodes, view, position, areaCode));
    }

    private boolean checkClickInterval() {
        long currentTime = System.currentTimeMillis();
        // Sending codes and submitting share this check, so a send tap also holds back a submit
        // tap for the same 500 ms window.
        if (currentTime - lastClickTime > 500) { // 500ms 间隔限制
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    private void submitEmailRegistration() {
        // Checks run in the order email, password, code; the first failure shows its toast and
        // stops, so each tap shows at most one message.
        String email = emailInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        //第一步 检查邮箱格式
        if (!InputValidator.isValidEmail(emailInput.getText().toString().trim())) {
            ToastUtil.showToast(R.string.xj_tip_email_valid_fail, this);
            return;
        }
        //第二步 密码是否合法
        if (!InputValidator.isValidPassword(passwordInput.getText().toString().trim())) {
            ToastUtil.showToast(R.string.xj_tip_psd_valid_fail, this);
            return;
        }
        //第三步 验证码是否合法
        if (!InputValidator.isValidCode(code.trim())) {
            ToastUtil.showToast(R.string.xj_tip_code_valid_fail, this);
            return;
        }

        // 验证请求
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.setBindEmail(email);
        verifyCodeRequest.code = code;

        // 注册或重置密码请求
        UserInfoRequest userRequest = new UserInfoRequest();
        userRequest.setBindEmail(email);
        userRequest.setYwPwd(password);
        userRequest.setTypeId(LoginType.EMAIL.getLoginType());
        // Remembered so a successful reset can return this address to the caller.
        pendingAccount = email;

        verifyAndSubmit(verifyCodeRequest, userRequest);
    }

    private void submitPhoneRegistration() {
        // Unlike the email path, the phone number is not trimmed before it is validated and sent.
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        //第一步 验证手机号是非合法
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtil.showToast(R.string.xj_tip_phone_valid_fail, this);
            return;
        }
        //第二步 密码是否合法
        if (!InputValidator.isValidPassword(passwordInput.getText().toString().trim())) {
            ToastUtil.showToast(R.string.xj_tip_psd_valid_fail, this);
            return;
        }
        //第三步 验证码是否合法
        if (!InputValidator.isValidCode(code.trim())) {
            ToastUtil.showToast(R.string.xj_tip_code_valid_fail, this);
            return;
        }

        // Empty when no area codes were loaded; the same value goes into both requests.
        String areaCode = selectedArea != null ? selectedArea.areaCode : "";
        // 验证请求
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.setPhone(phone);
        verifyCodeRequest.code = code;
        verifyCodeRequest.setAreaCode(areaCode);

        // 注册或重置密码请求
        UserInfoRequest userRequest = new UserInfoRequest();
        userRequest.setPhone(phone);
        // The number is set both as the phone and as the bound mobile number of the account
        // request.
        userRequest.setBindMobileNo(phone);
        userRequest.setAreaCode(areaCode);
        userRequest.setYwPwd(password);
        userRequest.setTypeId(LoginType.PHONE.getLoginType());
        pendingAccount = phone;

        verifyAndSubmit(verifyCodeRequest, userRequest);
    }

    private void sendEmailCode() {
        String email = emailInput.getText().toString().trim();
        if (!InputValidator.isValidEmail(email)) {
            ToastUtil.showToast(R.string.xj_tip_email_valid_fail, this);
            return;
        }

        // Disabled before the request so repeat taps cannot queue more sends. Here only the
        // failure callback enables it again, while success starts the countdown.
        sendCodeView.setEnabled(false);
        httpClient.enqueue(UserApi.sendEmailCode(email), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> response) {
                ToastUtil.showToast(R.string.xj_send_suc, RegOrResetPsdActivity.this);
                sendCodeView.startCountDown();
                // After a successful send the code field takes focus, ready for the received code.
                codeInput.requestFocus();
                codeInput.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure(XJNetworkException error) {
                ToastUtil.showToast(error.getMessage(), RegOrResetPsdActivity.this);
                sendCodeView.setEnabled(true);
            }
        });
    }

    private void sendPhoneCode() {
        String phone = phoneInput.getText().toString().trim();
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtil.showToast(R.string.xj_tip_phone_valid_fail, this);
            return;
        }

        // 验证失败消息不为空就结束
        String accountError = ParamChecker.validateUsername(this, phone);
        if (!TextUtils.isEmpty(accountError)) {
            Log.e("注册", "toastAccount");
            ToastUtil.showToast(accountError, this);
            return;
        }

        // Empty when no area code list was loaded.
        String areaCode = selectedArea != null ? selectedArea.areaCode : "";

        sendCodeView.setEnabled(false);
        httpClient.enqueue(UserApi.sendPhoneCode(phone, areaCode), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> response) {
                ToastUtil.showToast(R.string.xj_send_suc, RegOrResetPsdActivity.this);
                sendCodeView.startCountDown();
            }

            @Override
            public void onFailure(XJNetworkException error) {
                ToastUtil.showToast(error.getMessage(), RegOrResetPsdActivity.this);
                sendCodeView.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the send-code countdown when the page goes away.
        sendCodeView.cancelCountDown();
    }

    private void onSendCodeClick(View view) {
        // The throttle is used up before the type check, so a tap with a type other than EMAIL or
        // PHONE still moves the window but sends nothing.
        if (!checkClickInterval()) return;
        if (loginType == LoginType.EMAIL) {
            sendEmailCode();
        } else if (loginType == LoginType.PHONE) {
            sendPhoneCode();
        }
    }

    private void onSubmitClick(View view) {
        if (!checkClickInterval()) return;
        if (loginType == LoginType.EMAIL) {
            submitEmailRegistration();
        } else if (loginType == LoginType.PHONE) {
            submitPhoneRegistration();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShowPasswordClick(View view) {
        // Same toggle as the phone login screen: only the exact visible-password type counts as
        // shown, and the cursor moves to the end after each change.
        if (passwordInput.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPasswordIcon.setImageResource(R.drawable.xj_ic_show_psd);
            passwordInput.setSelection(passwordInput.getText().length());
        } else {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPasswordIcon.setImageResource(R.drawable.xj_ic_hide_psd);
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    private void onAreaCodeClick(View view) {
        showAreaPopup();
    }

    private void onAreaSelected(List<XJMobileAreaCode> areaCodes, View view, Integer position, XJMobileAreaCode areaCode) {
        // Looked up by position in the list captured at setup; the popup closes after the pick.
        selectedArea = areaCodes.get(position);
        areaCodeText.setText(areaCodes.get(position).getShowText());
        areaPopup.dismiss();
    }

    private void showAreaPopup() {
        if (areaPopup == null) {
            // Built once on first opening, three times the area text's width and 300 dp tall.
            // Unlike the phone login popup, it sets no background drawable.
            areaPopup = new PopupWindow(
                    areaPopupView,
                    areaCodeText.getWidth() * 3,
                    DensityUtil.dp2px(this, 300),
                    true
            );
            areaPopup.setOutsideTouchable(true);
            areaPopup.setFocusable(true);
        }

        areaPopup.showAsDropDown(phoneLayout, 0, 0);
        areaAdapter.notifyDataSetChanged();
    }

    private void verifyAndSubmit(VerifyCodeRequest verifyRequest, UserInfoRequest userRequest) {
        httpClient.enqueue(UserApi.verifyCode(verifyRequest), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> response) {
                // isRegister chooses the second request when the response arrives; the code must
                // pass verification before either request is sent.
                if (isRegister) {
                    registerAccount(userRequest);
                } else {
                    resetPassword(userRequest);
                }
            }

            @Override
            public void onFailure(XJNetworkException error) {
                // After a failed check nothing else is sent, and the inputs stay filled for
                // another try.
                ToastUtil.showToast(error.getMessage(), RegOrResetPsdActivity.this);
            }
        });
    }

    private void registerAccount(UserInfoRequest request) {
        httpClient.enqueue(UserApi.register(request), new HttpClient.ResponseCallback<DataResponse<XJUserInfo>>() {
            @Override
            public void onSuccess(DataResponse<XJUserInfo> response) {
                // The server's user is completed with the password and type from the request, and
                // its login name becomes loginId, before it is activated.
                XJUserInfo userInfo = response.data;
                userInfo.setLoginPwd(request.getYwPwd());
                userInfo.loginId = userInfo.getLoginName();
                userInfo.setTypeId(request.getTypeId());
                LoginUserManager.getInstance().activateUser(RegOrResetPsdActivity.this, userInfo);
                SdkLogger.getInstance().info("注册成功！");

                // The login-mode callback hears of the new user first, then SdkDelegateManager
                // registers it under "default", and only then are the registered activities
                // closed.
                if (CallbackRegistry.getInstance().getLoginModeCallBack() != null){
                    CallbackRegistry.getInstance().getLoginModeCallBack().onLoginModeSuccess(userInfo);
                }

                SdkDelegateManager.getInstance().registerWithUser(RegOrResetPsdActivity.this, "default", userInfo);
                ActivityRegistry.getInstance().closeAll();
            }

            @Override
            public void onFailure(XJNetworkException error) {
                ToastUtil.showToast(error.getMessage(), RegOrResetPsdActivity.this);
                SdkLogger.getInstance().info("注册失败:" + error.getMessage());
            }
        });
    }

    private void resetPassword(UserInfoRequest request) {
        httpClient.enqueue(UserApi.resetPassword(request), new HttpClient.ResponseCallback<DataResponse<Object>>() {
            @Override
            public void onSuccess(DataResponse<Object> response) {
                SdkLogger.getInstance().info("修改密码成功！");
                // On a successful reset, the account typed at submit goes back to the page that
                // started this one.
                finishWithAccount(pendingAccount);
            }

            @Override
            public void onFailure(XJNetworkException error) {
                ToastUtil.showToast(error.getMessage(), RegOrResetPsdActivity.this);
                SdkLogger.getInstance().info("注册失败:" + error.getMessage());
            }
        });
    }

    // 提示修改成功，并把账号作为返回值结束页面
    private void finishWithAccount(String account) {
        // Shows the success toast, puts the account under param_string with RESULT_OK, then
        // finishes. A caller that used startActivity rather than startActivityForResult never
        // receives the extra.
        ToastUtil.showToast(getString(R.string.xj_update_psd_suc), this);
        Intent intent = new Intent();
        intent.putExtra("param_string", account); // 设置返回的数据
        setResult(RESULT_OK, intent); // 设置返回结果为 OK
        finish();
    }
}
