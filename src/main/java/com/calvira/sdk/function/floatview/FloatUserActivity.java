/*
 * Shows the signed-in user's account panel: the login name, a dialog for binding a third-party
 * login, account cancellation and an optional help link. Binding goes through a LoginCoordinator
 * created in initData, which also receives this activity's onActivityResult calls. Cancellation
 * sends a request and, on success, logs out and closes all activities. initData reads
 * userNameView, so it relies on initViews having run first.
 */
package com.calvira.sdk.function.floatview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvira.sdk.ActivityRegistry;
import com.calvira.sdk.ContextUtil;
import com.calvira.sdk.GlobalConfig;
import com.calvira.sdk.HttpClient;
import com.calvira.sdk.LoadingDialog;
import com.calvira.sdk.LoginCallback;
import com.calvira.sdk.LoginCoordinator;
import com.calvira.sdk.SdkLogger;
import com.calvira.sdk.CallbackRegistry;
import com.calvira.sdk.LoginUserManager;
import com.calvira.sdk.UserApi;
import com.calvira.sdk.R;
import com.calvira.sdk.activity.base.BaseXJActivity;
import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.util.common.ToastUtil;

public class FloatUserActivity extends BaseXJActivity {
    /**
     * One client per activity instance, used only for the cancellation request.
     */
    private HttpClient httpClient = new HttpClient();
    private LoginCoordinator loginCoordinator;
    private TextView userNameView;
    private View helpView;

    public static Intent createIntent(Context context) {
        return new Intent(context, FloatUserActivity.class);
    }

    private void onBindTypeSelected(LoginType type) {
        bindLogin(type);
    }

    private void setupHelpEntry() {
        Config config = GlobalConfig.config;
        // With no config, the help row keeps the visibility its layout gives it.
        if (config == null) return;

        // Only the value "100" shows the row; null or any other value hides it. The link is read
        // once here, so the click handler does not see a later change in LoginUserManager.
        if ("100".equals(config.workOrderSystemEntryStatus)) {
            String url = LoginUserManager.getInstance().getWorkOrderUrl();
            SdkLogger.getInstance(false).info("工单系统链接：" + url);
            helpView.setOnClickListener((v) -> openWorkOrder(url, v));
            helpView.setVisibility(View.VISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }
    }

    private void initLoginCoordinator() {
        loginCoordinator = new LoginCoordinator(this);
        loginCoordinator.setCallback(new LoginCallback() {

            @Override
            public void onSuccess(XJUserInfo userInfo) {
                // Shows a toast first, then notifies the init callback if one is registered. User
                // changes and cancels are ignored.
                ToastUtil.showToast(getString(R.string.xj_bind_success), FloatUserActivity.this);

                if (CallbackRegistry.getInstance().getInitCallBack() != null) {
                    CallbackRegistry.getInstance().getInitCallBack().onBindThirdPart(userInfo);
                }
            }

            @Override
            public void onError(XJLoginException e) {
                ToastUtil.showToast(e.getMessage(), FloatUserActivity.this);
            }

            @Override
            public void onUserChanged(XJUserInfo userInfo) {
            }

            @Override
            public void onCancel() {}
        });
    }

    private void onCancelConfirmed() {
        cancelAccount();
    }

    private void cancelAccount() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        httpClient.enqueue(UserApi.cancellationRequest(), new HttpClient.ResponseCallback<DataResponse<Object>>() {

            @Override
            public void onSuccess(DataResponse<Object> response) {
                // The local logout happens before the init callback runs and before all registered
                // activities are closed, so both run after the account has been signed out here.
                LoginUserManager.getInstance().logoutCurrentUser(FloatUserActivity.this);
                dialog.dismiss();
                ToastUtil.showToast(getString(R.string.xj_cancellation_suc), FloatUserActivity.this);
                if (CallbackRegistry.getInstance().getInitCallBack() != null) {
                    CallbackRegistry.getInstance().getInitCallBack().onCancellationAccount();
                }
                ActivityRegistry.getInstance().closeAll();
            }

            @Override
            public void onFailure(XJNetworkException e) {
                // On failure, the loading dialog closes and the user stays signed in.
                ToastUtil.showToast(e.getMessage(), FloatUserActivity.this);
                dialog.dismiss();
            }

        });
    }

    @Override
    protected void initViews() {
        helpView = findViewById(R.id.cl_get_help);
        userNameView = findViewById(R.id.tv_user_name);

        findViewById(R.id.cl_bind_type).setOnClickListener((v) -> showBindDialog(v));
        findViewById(R.id.cl_logout).setOnClickListener(v -> showCancelAccountDialog(v));
        findViewById(R.id.iv_back).setOnClickListener((v) -> onBackClick(v));

        setupHelpEntry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until initData runs. Results go on to the coordinator so that flows it started can
        // finish.
        if (loginCoordinator != null) {
            loginCoordinator.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void bindLogin(LoginType type) {
        loginCoordinator.bindWith(type);
    }

    private void showCancelAccountDialog(View view) {
        // Users whose visitor value is 100 get no dialog. The default value 101 lets the dialog
        // open.
        if (LoginUserManager.getInstance().currentUser.getVisitor() == 100) {
            return;
        }
        Dialog dialog = new AccountCancellationDialog(this, () -> onCancelConfirmed());
        // The dialog's protocol link opens through getOwnerActivity(), so the owner is set before
        // the dialog is shown.
        dialog.setOwnerActivity(this);
        dialog.show();
    }

    private void showBindDialog(View view) {
        // A type picked in the dialog goes to loginCoordinator.bindWith. Its result arrives in the
        // callback set in initLoginCoordinator.
        new BindThirdPartyDialog(this, this.loginCoordinator, (type) -> onBindTypeSelected(type)).show();
    }

    private void openWorkOrder(String url, View view) {
        ContextUtil.openUrl(this, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_float_user;
    }

    @Override
    protected void initData() {
        initLoginCoordinator();

        UserInfo currentUser = LoginUserManager.getInstance().currentUser;
        // Without a signed-in user, the activity finishes and shows a hint, and it returns before
        // the name view is filled.
        if (currentUser == null) {
            finish();
            ToastUtil.showToast(getString(R.string.xj_tip_login_first), this);
            return;
        }
        userNameView.setText(currentUser.getLoginName());
    }

    private void onBackClick(View view) {
        finish();
    }
}
