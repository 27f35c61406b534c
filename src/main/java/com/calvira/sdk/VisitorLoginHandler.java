/*
 * Handles guest login. login ignores taps within one second of the previous one, then either shows
 * a loading dialog for a cached guest account or registers a new one. A new guest gets a generated
 * login name and a random 13-digit password, sent through UserApi.register on this handler's
 * HttpClient. On success, the returned user is completed with the local name and password,
 * activated, and reported to the callback and the delegate manager. The callback is stored only
 * while guest login is enabled in the global config.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.util.common.ToastUtil;

import java.security.SecureRandom;
import java.util.Date;

/**
 * 功能描述：游客登录
 */
class VisitorLoginHandler implements LoginChannel {

    //界面管理
    private Activity activity;
    /**
     * Stays null when setCallback ran while guest login was disabled; both response handlers check
     * for that.
     */
    private LoginCallback listener;

    //网络请求
    private HttpClient requestClient;

    //防频繁点击
    private long lastClickTime;

    public VisitorLoginHandler(Activity activity) {
        requestClient = new HttpClient();
        this.activity = activity;
    }

    @Override
    public void login() {
        long time = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call passes, while a second call 400 ms later
        // returns without doing anything.
        if (time - lastClickTime < 1000) {
            return;
        }

        lastClickTime = time;
        XJUserInfo cacheUser = LoginUserManager.getInstance().getVisitorUser();
        if (cacheUser == null) {
            doVisitorLogin(buildVisitorRequest());
        } else {
            //已有游客账号 显示登录弹窗
            LoginLoadingDialog dlg = new LoginLoadingDialog(activity, cacheUser);
            dlg.show();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setCallback(LoginCallback callback) {
        //游客登录关闭
        if(!isAvailable()){
            return;
        }
        this.listener = callback;
    }

    @Override
    public boolean isAvailable() {
        Config config = GlobalConfig.config;
        if(config == null){
            return false;
        }
        // 100 is the enabled value; a missing config or any other status counts as disabled.
        return config.visitorLoginStatus == 100;
    }

    private UserInfoRequest buildVisitorRequest() {
        Date date = new Date();
        String time = DateFormatter.format(date,"yyyyMMddHHmmss");
        String visitorUid = "" + CharUtil.randomCode()
                + CharUtil.randomCode()
                + CharUtil.randomCode();
        // The time string has 14 characters, so substring(7) keeps the last seven: the second
        // digit of the day followed by hour, minute and second, appended after the uppercased
        // random part.
        visitorUid = visitorUid.toUpperCase() + time.substring(7);
        // 13位随机数字密码
        SecureRandom random = new SecureRandom();
        // Masking the sign bit gives a non-negative long, whose remainder mod 9000000000000 lies
        // in 0..8999999999999. The sum therefore lies in 1000000000000..9999999999999, which is
        // always 13 digits.
        String password = String.valueOf(1000000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000000L);
        UserInfoRequest request = new UserInfoRequest();
        request.setMessage("visitor login");
        request.setTypeId(LoginType.NORMAL.getLoginType());
        request.setBindMobileNo("");
        request.setLoginPwd(password);
        request.setYwPwd(password);
        request.setVisitor(100);
        request.setLoginName(visitorUid);
        request.setTypeId(LoginType.NORMAL.getLoginType());
        return request;
    }

    private void doVisitorLogin(final UserInfoRequest request) {

        DialogManager.getInstance().showLoadingDialog(activity, ResourceHelper.getInstance(activity).getString("xj_loading"), false);
        //调用注册方法
        requestClient.enqueue(UserApi.register(request), new HttpClient.ResponseCallback<DataResponse<XJUserInfo>>() {
            @Override
            public void onSuccess(DataResponse<XJUserInfo> data) {
                //注册成功
                XJUserInfo userInfo = data.data;
                // The server's user is completed with the guest flag, the login type, the locally
                // generated name and the password stored through setYwPwd before it is activated
                // and passed on.
                userInfo.setVisitor(100);
                userInfo.setTypeId(LoginType.NORMAL.getLoginType());
                userInfo.setLoginName(request.getLoginName());
                userInfo.loginId = request.getLoginName();
                userInfo.setLoginPwd(request.getYwPwd());
                LoginUserManager.getInstance().activateUser(activity, userInfo);
                SdkLogger.getInstance().info("注册成功！");
                if(listener != null){
                    listener.onUserChanged(userInfo);
                }
                SdkDelegateManager.getInstance().registerWithUser(null, "default", userInfo);
                DialogManager.getInstance().closeLoadingDialog();
            }

            @Override
            public void onFailure(XJNetworkException exp) {
                // The error is shown as a toast and handed to the callback as an XJLoginException
                // that keeps the network error code and message; the loading dialog is closed in
                // both outcomes.
                ToastUtil.showToast(exp.getMessage(), activity);
                if(listener != null){
                    listener.onError(new XJLoginException(exp.getErrorCode(), exp.getMessage()));
                }
                SdkLogger.getInstance().info("注册失败:" + exp.getMessage());
                DialogManager.getInstance().closeLoadingDialog();
            }
        });
    }

    @Override
    public void bind() {

    }

    @Override
    public void onDestroy() {

    }
}
