/*
 * Shows a full-screen dialog that logs a saved user back in after a short animation, with a link
 * that cancels instead. onCreate builds the view and starts the animation. When the animation
 * ends, requestLogin builds a UserInfoRequest from the saved user and enqueues it through the
 * dialog's own HttpClient. On success the server's user is merged with the stored credentials,
 * activated in LoginUserManager and reported to the login-mode callback and SdkDelegateManager,
 * and the registered activities are closed. On failure a toast and the callback report the error.
 * Cancelling or detaching cancels pending requests and nulls the client, which also keeps a later
 * animation end from sending a request.
 */
package com.calvira.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.util.common.ScreenUtil;
import com.calvira.sdk.util.common.ToastUtil;
import com.calvira.sdk.widget.plugin.XJProgressBar;

import java.util.Date;

/**
 * 登录类型自动登录弹窗
 */
public class LoginLoadingDialog extends BaseDialog {
    /**
     * The saved account being logged back in. It supplies both the request fields and the name on
     * screen.
     */
    private XJUserInfo userInfo;
    private TextView loginNameText;
    private TextView changeAccountText;
    private View loadingView;
    private Handler uiHandler;
    private HttpClient httpClient;
    private ViewGroup loadingContainer;
    private UserInfoRequest loginRequest;
    private XJProgressBar progressBar;

    public LoginLoadingDialog(Context context, XJUserInfo loadingUser) {
        super(context);
        // httpClient is nulled on cancel or detach. requestLogin checks it, so an animation
        // ending after cancel sends no request.
        this.httpClient = new HttpClient();
        this.uiHandler = new Handler();
        this.userInfo = loadingUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (httpClient != null) {
            httpClient.cancelAll();
            httpClient = null;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // The window takes the full screen width and height, anchored at the top, with a
            // vertical margin of 5% of the screen height.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtil.getScreenWidth(context);
            layoutParams.height = ScreenUtil.getScreenHeight(context);
            layoutParams.gravity = Gravity.TOP;
            layoutParams.verticalMargin = 0.05f;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 取消切换账号
     * @param v
     */
    private void onChangeAccountClick(View v) {
        // Switching account only abandons the automatic login; no other account is chosen here.
        cancelLogin();
    }

    /**
     * 取消登录
     */
    private void cancelLogin() {
        if (httpClient != null) {
            httpClient.cancelAll();
            httpClient = null;
        }
        dismiss();
    }

    /**
     * 发起登录请求
     */
    private void requestLogin() {
        // A null client means the dialog was cancelled or detached, so no request is sent.
        if (httpClient==null) return;
        loginRequest = new UserInfoRequest();
        loginRequest.setTypeId(userInfo.getTypeId());
        loginRequest.setVisitor(userInfo.getVisitor());
        // The request shape depends on the saved login type. Third-party types log in by their
        // external id, and every other type needs a stored password.
        switch (LoginType.getLoginTypeForType(userInfo.getTypeId())) {
            case FB:
            case GOOGLE:
            case AMAZON:{
                loginRequest.setThirdpartyNo(userInfo.thirdpartyNo);
                // The external id is preferred. For example, an empty thirdpartyNo with loginName
                // "abc123" sends loginId "abc123". The login name is random and the password is
                // the formatted current time, so no stored secret is used.
                loginRequest.setLoginId(TextUtils.isEmpty(userInfo.thirdpartyNo)?userInfo.getLoginName():userInfo.thirdpartyNo);
                loginRequest.setLoginName(UserInfo.getRandomAccount());
                loginRequest.setLoginPwd(DateFormatter.format(new Date()));
                break;
            }
            default:
                // With no saved password there is nothing to log in with, so the dialog closes
                // without a request and no callback fires.
                if(!TextUtils.isEmpty(userInfo.getLoginPwd())) {
                    loginRequest.setLoginPwd(userInfo.getLoginPwd());
                    loginRequest.setYmPwd(userInfo.getLoginPwd());
                    loginRequest.setLoginId(TextUtils.isEmpty(userInfo.loginId)?userInfo.getLoginName():userInfo.loginId);
                    loginRequest.setAreaCode(userInfo.areaCode);
                } else {
                    dismiss();
                    return;
                }
                break;
        }
        // Captured before enqueueing so that a failure can report how long the request took.
        final long startTime = System.currentTimeMillis();
        httpClient.enqueue(UserApi.login(context, loginRequest),
                new HttpClient.ResponseCallback<DataResponse<XJUserInfo>>() {
                    @Override
                    public void onSuccess(DataResponse<XJUserInfo> result) {
                        XJUserInfo loginUser = result.data;
                        // Before activateUser receives the server's user, loginId, thirdpartyNo,
                        // password, type and visitor flag are copied over from the stored user.
                        loginUser.loginId = userInfo.loginId;
                        loginUser.thirdpartyNo = userInfo.thirdpartyNo;
                        loginUser.setLoginPwd(userInfo.getLoginPwd());
                        loginUser.setTypeId(userInfo.getTypeId());
                        loginUser.setVisitor(userInfo.getVisitor());
                        // An empty game name from the server falls back to GlobalConfig.gameName.
                        loginUser.setGameName(TextUtils.isEmpty(loginUser.getGameName())?GlobalConfig.gameName:loginUser.getGameName());
                        // Activation comes before the callbacks, so they run only after
                        // LoginUserManager has received the merged user.
                        LoginUserManager.getInstance().activateUser(context, loginUser);
                        if(CallbackRegistry.getInstance().getLoginModeCallBack() != null) {
                            CallbackRegistry.getInstance().getLoginModeCallBack().onLoginModeSuccess(loginUser);
                        }
                        SdkDelegateManager.getInstance().loginWithUser(context, "普通账号登陆", loginUser);
                        SdkLogger.getInstance().info("登陆成功！");
                        dismiss();
                        // closeAll runs after dismiss, so the dialog is already gone when the
                        // registered activities close.
                        ActivityRegistry.getInstance().closeAll();
                    }

                    @Override
                    public void onFailure(XJNetworkException error) {
                        ToastUtil.showToast(error.getMessage(), context);
                        if(CallbackRegistry.getInstance().getLoginModeCallBack() != null){
                            long endTime = System.currentTimeMillis();
                            long elapsedTime = endTime-startTime;
                            // The message reads "code:<errorCode> time:<ms>   msg:  <message>". A
                            // request that fails after 1250 ms gives "time:1250".
                            CallbackRegistry.getInstance().getLoginModeCallBack().onLoginModeFail(new XJLoginException
                                    (XJLoginException.CODE_ERROR_SERVER_CHECK,"code:"+error.getErrorCode()+" time:"+elapsedTime+"   msg:  "+error.getMessage()));
                        }
                        SdkLogger.getInstance().info("登陆失败:"+error.getMessage());
                        // An app network code of 10007 also deletes this saved user from
                        // LoginUserManager; other failures keep it.
                        if (error.getAppNetworkCode() == 10007) {
                            LoginUserManager.getInstance().removeLoginUser(context, userInfo);
                        }
                        dismiss();
                    }
                });

    }

    /**
     * 初始化界面
     */
    protected void initViews() {
        loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_login_loading, null);
        changeAccountText = (TextView) loadingView.findViewById(R.id.tv_change_account);
        loginNameText = (TextView) loadingView.findViewById(R.id.tv_login_name);
        progressBar = (XJProgressBar) loadingView.findViewById(R.id.progress_bar);
        // Shows loginName, or loginId when the name is empty.
        loginNameText.setText(TextUtils.isEmpty(userInfo.getLoginName())?userInfo.loginId:userInfo.getLoginName());
        loadingContainer = (ViewGroup) findViewById(R.id.ll_login_loading);
        setContentView(loadingView);
        // Back presses and outside touches are ignored, which leaves the change-account link as
        // the user's way to cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The animation, and with it the login request, starts only when the dialog has a window.
        if (getWindow() != null) {
            startLoadingAnimation();
            getWindow().setBackgroundDrawableResource(R.color.xj_color_trans_50);
        }
        changeAccountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeAccountText.getPaint().setAntiAlias(true);
        changeAccountText.setOnClickListener((View v) -> {
            onChangeAccountClick(v);
        });
    }

    /**
     * 加载动画
     */
    private void startLoadingAnimation() {
        // Moves the view from -50 dp to 100 dp over 2000 ms and then back once, because of the
        // single reversed repeat. The login is therefore sent about 4000 ms after the dialog is
        // created.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingView, "translationY",
                new float[] { DensityUtil.dp2px(context, -50.0F), DensityUtil.dp2px(context, 100.0F) }).setDuration(2000L);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                // The end of the animation is what triggers the request, and the progress bar
                // appears only from then on.
                requestLogin();
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }
}
