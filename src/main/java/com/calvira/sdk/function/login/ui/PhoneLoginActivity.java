/*
 * Runs the phone-number and password sign-in screen. initViews binds the fields and wires the
 * click handlers, then loads area codes from LoginUserManager. Only when that list is non-empty
 * does it replace the area text's no-op listener with the popup opener. Submitting is throttled to
 * one attempt per 500 ms, checks the number and password with InputValidator, and hands a filled
 * XJUserInfo to LoginLoadingDialog. The forgot-password and sign-up links open
 * RegOrResetPsdActivity in reset or register mode for the phone type.
 */
package com.calvira.sdk.function.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvira.sdk.AreaCodeAdapter;
import com.calvira.sdk.DensityUtil;
import com.calvira.sdk.InputValidator;
import com.calvira.sdk.LoginLoadingDialog;
import com.calvira.sdk.LoginUserManager;
import com.calvira.sdk.R;
import com.calvira.sdk.ResourceHelper;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJMobileAreaCode;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.util.common.ToastUtil;

import java.util.List;

public class PhoneLoginActivity extends BaseXJActivity {

    /**
     * Fixed to PHONE; used as the type of the submitted user and as the mode passed to
     * RegOrResetPsdActivity.
     */
    private final LoginType loginType = LoginType.PHONE;
    private EditText phoneInput;
    private EditText passwordInput;
    private ImageView showPasswordIcon;
    /**
     * Holds the first area code until the user picks one; it stays null when the list is empty,
     * and submitLogin then sends an empty area code.
     */
    private XJMobileAreaCode selectedArea;
    private TextView areaCodeText;
    private View areaPopupView;
    /**
     * Built on first display in showAreaPopup and reused afterwards.
     */
    private PopupWindow areaPopup;
    private ListView areaListView;
    private AreaCodeAdapter areaAdapter;
    private View phoneLayout;
    /**
     * Starts at 0, so the first login tap always passes checkClickInterval.
     */
    private long lastClickTime = 0;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, PhoneLoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initViews() {
        phoneInput = findViewById(R.id.et_phone);
        passwordInput = findViewById(R.id.et_psd);
        showPasswordIcon = findViewById(R.id.iv_show_psd);
        areaCodeText = findViewById(R.id.tv_area_code);
        phoneLayout = findViewById(R.id.cl_phone);
        bindListeners();
        initAreaCodes();
    }

    @Override
    protected void initData() {

    }

    private void bindListeners() {
        // Placeholder listener. initAreaCodes swaps it for onAreaCodeClick only when area codes
        // exist, so the popup never opens without an adapter.
        areaCodeText.setOnClickListener(PhoneLoginActivity::onNoOpClick);
        findViewById(R.id.iv_show_psd).setOnClickListener(this::togglePasswordVisibility);
        findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        findViewById(R.id.tv_forget_password).setOnClickListener(this::onForgetPasswordClick);
        findViewById(R.id.tv_sign_up).setOnClickListener(this::onSignUpClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    private void initAreaCodes() {
        // The popup layout and its list are looked up by name through ResourceHelper rather than
        // through R.
        areaPopupView = ResourceHelper.getInstance(this).inflateLayout("xj_pop_area_code");
        areaListView = (ListView) ResourceHelper.getInstance(this).findView(areaPopupView, "list");

        List<XJMobileAreaCode> areaCodes = LoginUserManager.getInstance().mobileAreaCodes;
        // With no area codes the method stops here: selectedArea and areaAdapter stay null, and
        // the area text keeps its layout text and the placeholder listener.
        if (areaCodes.isEmpty()) {
            return;
        }
        selectedArea = areaCodes.get(0);
        areaCodeText.setText(selectedArea.getShowText());

        areaAdapter = new AreaCodeAdapter(this, areaCodes);
        areaListView.setAdapter(areaAdapter);
        areaCodeText.setOnClickListener(this::onAreaCodeClick);
        // The adapter reports the clicked position, and onAreaSelected uses it to index this same
        // list.
        areaAdapter.setOnItemClickListener((view, position, areaCode) -> this.onAreaSelected(areaCodes, view, position, areaCode));
    }

    private boolean checkClickInterval() {
        long currentTime = System.currentTimeMillis();
        // Strictly more than 500 ms must pass, and a rejected tap does not move lastClickTime, so
        // the window counts from the last accepted tap. Example: after a tap accepted at 1000, a
        // tap at 1300 is dropped and a tap at 1501 passes.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    private void submitLogin() {
        if (!checkClickInterval()) return;
        String password = passwordInput.getText().toString();
        String phone = phoneInput.getText().toString();
        // The number is checked with isValidAccount and is not trimmed. It is not joined with the
        // area code, which travels in its own field.
        if (!InputValidator.isValidAccount(phone)) {
            ToastUtil.showToast(R.string.xj_tip_account_valid_fail, this);
            return;
        }
        if (!InputValidator.isValidPassword(password)) {
            ToastUtil.showToast(R.string.xj_tip_psd_valid_fail, this);
            return;
        }

        XJUserInfo userInfo = new XJUserInfo();
        userInfo.setTypeId(loginType.getLoginType());
        userInfo.loginId = phone;
        userInfo.areaCode = selectedArea != null ? selectedArea.areaCode : "";
        userInfo.setLoginPwd(password);
        // The dialog receives the user to log in; this method does nothing after showing it.
        LoginLoadingDialog dialog = new LoginLoadingDialog(this, userInfo);
        dialog.show();
    }

    private void showAreaPopup() {
        if (areaPopup == null) {
            // Width is three times the area text's width as measured at the first opening, e.g. 80
            // px gives 240 px. It stays fixed because the popup is reused.
            areaPopup = new PopupWindow(
                    areaPopupView,
                    areaCodeText.getWidth() * 3,
                    DensityUtil.dp2px(this, 150),
                    true
            );
            areaPopup.setOutsideTouchable(true);
            areaPopup.setBackgroundDrawable(ResourceHelper.getInstance(this).getDrawable("yl_bg_transparent"));
            areaPopup.setFocusable(true);
        }

        // Anchored under the whole phone row rather than the area text, at no offset.
        areaPopup.showAsDropDown(phoneLayout, 0, 0);
        areaAdapter.notifyDataSetChanged();
    }

    // 以下是点击事件处理方法
    private static void onNoOpClick(View view) {
        // 什么都不做
    }

    private void togglePasswordVisibility(View view) {
        // Only an input type exactly equal to the visible-password variation counts as shown. Any
        // other value, including the field's starting type, takes the else branch, so the first
        // tap reveals the text unless the field starts in that exact state.
        if (passwordInput.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPasswordIcon.setImageResource(R.drawable.xj_ic_show_psd);
            // Both branches move the cursor to the end of the text after the input type changes.
            passwordInput.setSelection(passwordInput.getText().length());
        } else {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPasswordIcon.setImageResource(R.drawable.xj_ic_hide_psd);
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    private void onLoginClick(View view) {
        submitLogin();
    }

    private void onForgetPasswordClick(View view) {
        // Opens the shared register/reset screen in reset mode (false) for the phone type; sign-up
        // below passes true.
        startActivity(RegOrResetPsdActivity.newIntent(this, false, loginType));
    }

    private void onSignUpClick(View view) {
        startActivity(RegOrResetPsdActivity.newIntent(this, true, loginType));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAreaCodeClick(View view) {
        showAreaPopup();
    }

    private void onAreaSelected(List<XJMobileAreaCode> areaCodes, View view, Integer position, XJMobileAreaCode areaCode) {
        // The entry is read by position from the list captured in initAreaCodes, then the popup
        // closes. areaPopup exists here because the list lives inside the popup view.
        selectedArea = areaCodes.get(position);
        areaCodeText.setText(areaCodes.get(position).getShowText());
        areaPopup.dismiss();
    }

}
