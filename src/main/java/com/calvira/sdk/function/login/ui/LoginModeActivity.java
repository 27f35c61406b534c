/*
 * Shows the sign-in method picker. On open it starts an automatic login through LoginCoordinator,
 * and each visible button asks that same coordinator for one login type through loginWithThrottle.
 * Button visibility comes from the coordinator's isTypeAvailable, so the coordinator must be built
 * before setupLoginButtons and initData touch it. Results come back through the LoginCallback set
 * in initData and are passed on to the login-mode callback held in CallbackRegistry, when one is
 * registered. Back is ignored, and a run of quick taps on the root layout opens the SdkLogger
 * debug dialog.
 */
package com.calvira.sdk.function.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvira.sdk.CallbackRegistry;
import com.calvira.sdk.LoginCallback;
import com.calvira.sdk.LoginCoordinator;
import com.calvira.sdk.SdkLogger;
import com.calvira.sdk.R;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJLoginException;

public class LoginModeActivity extends BaseXJActivity {

    /**
     * Created in initViews; the click handlers, initData, onActivityResult and onDestroy all go
     * through it.
     */
    private LoginCoordinator presenter;

    /**
     * Time of the last root tap, and the run of quick taps after it; used only by handleSecretTap.
     */
    private long lastClickTime = 0;
    private int clickCount = 0;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, LoginModeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        // Must come before setupLoginButtons, which reads isTypeAvailable from it.
        presenter = new LoginCoordinator(this);
        setupLoginButtons();
    }

    @Override
    protected void initData() {
        // The callback is installed before the automatic login below starts, so a result from that
        // login already has a listener.
        presenter.setCallback(new LoginCallback() {
            @Override
            public void onSuccess(XJUserInfo user) {
            }

            // Cancel and error are only reported upward; the page stays open so another method can
            // be picked.
            @Override
            public void onCancel() {
                if (CallbackRegistry.getInstance().getLoginModeCallBack() != null){
                    CallbackRegistry.getInstance().getLoginModeCallBack().onLoginModeCancel();
                }
            }

            @Override
            public void onError(XJLoginException error) {
                if (CallbackRegistry.getInstance().getLoginModeCallBack() != null){
                    CallbackRegistry.getInstance().getLoginModeCallBack().onLoginModeFail(error);
                }
            }

            // onUserChanged, not onSuccess, reports success and finishes the page; with back
            // ignored, this is the only place in this class that finishes it.
            @Override
            public void onUserChanged(XJUserInfo user) {
                if (CallbackRegistry.getInstance().getLoginModeCallBack() != null){
                    CallbackRegistry.getInstance().getLoginModeCallBack().onLoginModeSuccess(user);
                }
                finish();
            }
        });

        // Starts an automatic login as soon as the page opens; the buttons use the same throttled
        // entry point.
        presenter.loginWithThrottle(LoginType.AUTO);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the page is destroyed before initViews ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Each listener is attached whether or not its button is shown; a GONE view takes no clicks,
     * so an unavailable type cannot be started from here.
     */
    private void setupLoginButtons() {
        // 根据配置显示/隐藏登录方式按钮
        findViewById(R.id.btn_visitor).setVisibility(
                presenter.isTypeAvailable(LoginType.VISITOR) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_visitor).setOnClickListener(this::onVisitorClick);
        

        findViewById(R.id.tv_phone_login).setVisibility(
                presenter.isTypeAvailable(LoginType.PHONE) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_phone_login).setOnClickListener(this::onPhoneClick);
        

        findViewById(R.id.tv_email_login).setVisibility(
                presenter.isTypeAvailable(LoginType.EMAIL) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_email_login).setOnClickListener(this::onEmailClick);

        findViewById(R.id.tv_account_login).setVisibility(
                presenter.isTypeAvailable(LoginType.NORMAL) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_account_login).setOnClickListener(this::onAccountClick);

        findViewById(R.id.iv_login_gg).setVisibility(
                presenter.isTypeAvailable(LoginType.GOOGLE) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_login_gg).setOnClickListener(this::onGoogleClick);

        findViewById(R.id.iv_login_amazon).setVisibility(
                presenter.isTypeAvailable(LoginType.AMAZON) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_login_amazon).setOnClickListener(this::onAmazonClick);

        findViewById(R.id.iv_login_fb).setVisibility(
                presenter.isTypeAvailable(LoginType.FB) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_login_fb).setOnClickListener(this::onFacebookClick);

        findViewById(R.id.cl_root).setOnClickListener(this::onRootClick);
    }

    @Override
    public void onBackPressed() {
        // 此页面屏蔽返回键
    }

    private void onVisitorClick(View view) {
        presenter.loginWithThrottle(LoginType.VISITOR);
    }

    private void onPhoneClick(View view) {
        presenter.loginWithThrottle(LoginType.PHONE);
    }

    private void onEmailClick(View view) {
        presenter.loginWithThrottle(LoginType.EMAIL);
    }

    private void onAccountClick(View view) {
        presenter.loginWithThrottle(LoginType.NORMAL);
    }

    private void onGoogleClick(View view) {
        presenter.loginWithThrottle(LoginType.GOOGLE);
    }

    private void onAmazonClick(View view) {
        presenter.loginWithThrottle(LoginType.AMAZON);
    }

    private void onFacebookClick(View view) {
        presenter.loginWithThrottle(LoginType.FB);
    }

    private void onRootClick(View view) {
        handleSecretTap();
    }

    // 1 秒内连续点击 5 次以上时打开调试弹窗
    private void handleSecretTap() {
        // A tap less than 1000 ms after the previous one adds one, and a slower tap resets the
        // count to zero, so the first tap of a run counts as zero. Taps at 0, 200, 400, 600, 800
        // and 1000 ms reach 5 on the sixth tap. Each tap only has to follow the last within a
        // second, so the whole run may take longer than a second.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            clickCount++;
        } else {
            clickCount = 0;
        }
        lastClickTime = currentTime;

        if (clickCount >= 5) {
            SdkLogger.showDebugDialog(this);
            // Reset so the dialog needs a fresh run of quick taps before it opens again.
            clickCount = 0;
        }
    }

}
