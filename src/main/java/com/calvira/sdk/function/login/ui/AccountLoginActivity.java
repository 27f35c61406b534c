/*
 * Collects an account name and password, validates them, and starts login by showing
 * LoginLoadingDialog with a NORMAL-type XJUserInfo. The change-password screen opens through a
 * result launcher registered in initData, and its RESULT_OK reply carries the account in
 * param_string. Saved accounts come from LoginUserManager and are listed in a PopupWindow under
 * the account field, built on first use. Login taps are debounced at 500 ms.
 */
package com.calvira.sdk.function.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calvira.sdk.AccountListAdapter;
import com.calvira.sdk.DensityUtil;
import com.calvira.sdk.InputValidator;
import com.calvira.sdk.LoginLoadingDialog;
import com.calvira.sdk.LoginUserManager;
import com.calvira.sdk.R;
import com.calvira.sdk.ResourceHelper;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.util.common.ToastUtil;

import java.util.List;

/**
 * Account-and-password login (LoginType.NORMAL). Saved accounts of that type prefill the form and
 * fill a dropdown. The change-password link's result can replace the account text.
 */
public class AccountLoginActivity extends BaseXJActivity {

    private final LoginType loginType = LoginType.NORMAL;
    private EditText etAccount;
    private EditText etPassword;
    private ImageView ivShowPassword;

    private long lastClickTime = 0;

    private PopupWindow accountPopup;
    private AccountListAdapter accountAdapter;
    private ListView accountListView;
    private View accountPopupView;

    private ActivityResultLauncher resultLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_account;
    }

    @Override
    protected void initData() {
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created during setup and not when the link is clicked.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult);
    }

    @Override
    protected void initViews() {
        this.etAccount = findViewById(R.id.et_email);
        this.etPassword = findViewById(R.id.et_psd);
        this.ivShowPassword = findViewById(R.id.iv_show_psd);
        bindClickListeners();
        initAccountList();
    }

    private void onActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        // Only a RESULT_OK with a non-empty param_string replaces the account text; a cancel or an
        // empty value leaves the field as it was.
        if (resultCode == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String value = intent.getStringExtra("param_string");
                if (!TextUtils.isEmpty(value)) {
                    etAccount.setText(value);
                }
            }
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_sign_up).setOnClickListener(this::onUpdatePasswordClick);
        findViewById(R.id.iv_show_psd).setOnClickListener(this::onTogglePasswordClick);
        findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    private void onLoginClick(View view) {
        attemptLogin();
    }

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, AccountLoginActivity.class);
    }

    private void onTogglePasswordClick(View view) {
        // The visible state is recognised only by this exact value, because the else branch sets
        // the variation without a class. Each branch then puts the cursor back at the end of the
        // text.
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

    private void initAccountList() {
        ResourceHelper resourceHelper = ResourceHelper.getInstance(this);
        accountPopupView = resourceHelper.inflateLayout("xj_pop_area_code");
        accountListView = (ListView) resourceHelper.findView(accountPopupView, "list");

        List<XJUserInfo> users = LoginUserManager.getInstance().getUsersByLoginType(LoginType.NORMAL);
        // With no saved NORMAL accounts the method stops here: no adapter is set and the dropdown
        // icon gets no listener, so the form starts empty.
        if (users.isEmpty()) {
            return;
        }
        // The first saved account prefills the form. The same list backs both the adapter and the
        // selection handler.
        XJUserInfo user = users.get(0);
        fillAccount(user);
        accountAdapter = new AccountListAdapter(this, users);
        accountListView.setAdapter(accountAdapter);

        findViewById(R.id.iv_show_account).setOnClickListener(this::onShowAccountClick);
        accountAdapter.setOnItemClickListener((itemView, pos, item) -> onAccountSelected(users, itemView, pos, item));
    }

    private void onShowAccountClick(View view) {
        showAccountPopup();
    }

    private void showAccountPopup() {
        if (accountPopup == null) {
            // The popup is built once, on first show, so its width is etAccount's width at that
            // moment. Its height is fixed at 100 dp.
            accountPopup = new PopupWindow(accountPopupView, etAccount.getWidth(), DensityUtil.dp2px(this, 100f), true);
            accountPopup.setOutsideTouchable(true);
            accountPopup.setBackgroundDrawable(ResourceHelper.getInstance(this).getDrawable("yl_bg_transparent"));
            accountPopup.setFocusable(true);
        }
        accountPopup.showAsDropDown(etAccount, 0, 0);
        accountAdapter.notifyDataSetChanged();
    }

    private void onAccountSelected(List<XJUserInfo> users, View view, Integer pos, XJUserInfo info) {
        // The account is looked up in the list by position, and the item passed by the adapter is
        // not used. Both the stored name and the stored password fill the form.
        XJUserInfo user = users.get(pos);
        accountPopup.dismiss();
        fillAccount(user);
    }

    private void fillAccount(XJUserInfo user) {
        etAccount.setText(user.getLoginName());
        etPassword.setText(user.getLoginPwd());
    }

    private void attemptLogin() {
        if (!this.isClickAllowed()) {
            return;
        }
        String pwd = etPassword.getText().toString();
        String account = etAccount.getText().toString();
        // The account is checked before the password, so only the first failing field is reported.
        // Neither value is trimmed.
        if (!InputValidator.isValidAccount(account)) {
            ToastUtil.showToast(R.string.xj_tip_account_valid_fail, this);
            return;
        }
        if (!InputValidator.isValidPassword(pwd)) {
            ToastUtil.showToast(R.string.xj_tip_psd_valid_fail, this);
            return;
        }
        XJUserInfo user = new XJUserInfo();
        user.setTypeId(loginType.getLoginType());
        user.loginId = account;
        user.setLoginPwd(pwd);
        new LoginLoadingDialog(this, user).show();
    }

    private void onUpdatePasswordClick(View view) {
        resultLauncher.launch(AccountUpdatePwdActivity.createIntent(this));
    }

    /**
     * Accepts a click only if more than 500 ms have passed since the last accepted one; a refused
     * click does not move lastClickTime. Example: after a click accepted at 1000, a click at 1300
     * is refused (300) and one at 1600 is accepted (600).
     */
    private boolean isClickAllowed() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 500) {
            lastClickTime = current;
            return true;
        }
        return false;
    }

    private void onBackClick(View view) {
        finish();
    }
}
