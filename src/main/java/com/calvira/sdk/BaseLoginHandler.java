/*
 * Shared base for login channels. It runs a server login or an account bind over one HttpClient,
 * shows a loading dialog while the request runs, updates the stored user and reports the result to
 * the LoginCallback set through setCallback. Subclasses supply the request and the login type, and
 * the HTTP callbacks close the dialog on both success and failure. onDestroy drops the activity
 * and the listener, so neither flow may be started after it.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.util.common.ToastUtil;

abstract class BaseLoginHandler implements LoginChannel {
    protected Activity activity;
    protected boolean binding = false;
    protected HttpClient httpClient = new HttpClient();
    protected LoginCallback listener;

    public BaseLoginHandler(Activity activity) {
        this.activity = activity;
    }

    private void showLoadingDialog() {
        DialogManager.getInstance().showLoadingDialog(this.activity, ResourceHelper.getInstance(this.activity).getString("xj_loading"), false);
    }

    private void showProgress() {
        DialogManager.getInstance().showLoadingDialog(this.activity, ResourceHelper.getInstance(this.activity).getString("xj_loading"), false);
    }

    @Override
    public void setCallback(LoginCallback listener) {
        this.listener = listener;
    }

    /**
     * Does nothing unless isAvailable() returns true. Otherwise it cancels queued requests and
     * nulls activity and listener; both flows below dereference activity at once, so they need it
     * still set.
     */
    @Override
    public void onDestroy() {
        if (isAvailable()) {
            DialogManager.getInstance().closeLoadingDialog();
            this.httpClient.cancelAll();
            this.listener = null;
            this.activity = null;
        }
    }

    /**
     * Posts the dialog to the UI thread, then logs in through UserApi.login. On success the
     * returned user gets the request's password and third-party number and loginType's numeric
     * type before activation, so the stored user carries them.
     */
    protected void loginAccount(final Context context, final UserInfoRequest request, final LoginType loginType) {
        this.activity.runOnUiThread(() -> BaseLoginHandler.this.showProgress());
        this.httpClient.enqueue(UserApi.login(this.activity, request), new HttpClient.ResponseCallback<DataResponse<XJUserInfo>>() {
            @Override
            public void onSuccess(DataResponse<XJUserInfo> dataResponse) {
                final XJUserInfo userInfo = dataResponse.data;
                userInfo.setLoginPwd(request.getYwPwd());
                userInfo.thirdpartyNo = request.getThirdpartyNo();
                userInfo.setTypeId(loginType.getLoginType());
                LoginUserManager.getInstance().activateUser(context, userInfo);
                // A newly registered user fires both registration and login events, so
                // SdkDelegateManager forwards this user to SdkService login twice.
                if (userInfo.isRegister()) {
                    SdkDelegateManager.getInstance().registerWithUser(context, loginType.name(), userInfo);
                }
                SdkDelegateManager.getInstance().loginWithUser(context, loginType.name() + "登陆", userInfo);
                SdkLogger.getInstance().debug("XJ_LOGIN", loginType.name() + " 登录成功");
                if (BaseLoginHandler.this.listener != null) {
                    BaseLoginHandler.this.listener.onUserChanged(userInfo);
                }
                DialogManager.getInstance().closeLoadingDialog();
            }

            @Override
            public void onFailure(XJNetworkException exception) {
                // Failure shows the server message, calls Navigator.openLoginMode and reports
                // CODE_ERROR_SERVER_CHECK, with the error code and the message joined into one
                // string.
                ToastUtil.showToast(exception.getMessage(), context);
                Navigator.openLoginMode(context);
                SdkLogger.getInstance().debug("XJ_LOGIN", loginType.name() + " 登录失败：" + exception.getMessage());
                if (BaseLoginHandler.this.listener != null) {
                    BaseLoginHandler.this.listener.onError(new XJLoginException(XJLoginException.CODE_ERROR_SERVER_CHECK, "异常码：" + exception.getErrorCode() + "异常信息：" + exception.getMessage()));
                }
                DialogManager.getInstance().closeLoadingDialog();
            }
        });
    }

    /**
     * Binds a third-party account to the user already logged in. The response body is not read,
     * and LoginUserManager.currentUser must be non-null when the call succeeds.
     */
    protected void bindAccount(final Activity activity, final UserInfoRequest request, final LoginType loginType) {
        this.activity.runOnUiThread(() -> BaseLoginHandler.this.showLoadingDialog());
        this.httpClient.enqueue(UserApi.quickLogin(request), new HttpClient.ResponseCallback<DataResponse<XJUserInfo>>() {
            @Override
            public void onSuccess(DataResponse<XJUserInfo> dataResponse) {
                final XJUserInfo currentUser = LoginUserManager.getInstance().currentUser;
                currentUser.setVisitor(101);
                currentUser.bindEmail = request.getBindEmail();
                currentUser.addTripartiteBinding(loginType.getLoginType());
                // An existing third-party number is kept; the request's value fills it only when
                // it is empty.
                if (TextUtils.isEmpty(currentUser.thirdpartyNo)) {
                    currentUser.thirdpartyNo = request.getThirdpartyNo();
                }
                LoginUserManager.getInstance().saveLoginUser(activity, currentUser);
                SdkLogger.getInstance().debug("XJ_LOGIN", loginType.name() + " 绑定成功");
                if (BaseLoginHandler.this.listener != null) {
                    BaseLoginHandler.this.listener.onSuccess(currentUser);
                }
                DialogManager.getInstance().closeLoadingDialog();
            }

            @Override
            public void onFailure(XJNetworkException exception) {
                // Unlike a failed login, a failed bind shows no toast and opens no login mode;
                // only the listener hears of it.
                SdkLogger.getInstance().debug("XJ_LOGIN", loginType.name() + " 绑定失败：" + exception.getMessage());
                if (BaseLoginHandler.this.listener != null) {
                    BaseLoginHandler.this.listener.onError(new XJLoginException(XJLoginException.CODE_ERROR_SERVER_CHECK, exception.getMessage()));
                }
                DialogManager.getInstance().closeLoadingDialog();
            }
        });
    }
}
