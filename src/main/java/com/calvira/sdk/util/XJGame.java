/*
 * Static entry points a game calls into the SDK, built on singletons that share state through
 * GlobalConfig, LoginUserManager and CallbackRegistry. onCreate must run from the Application
 * first, because authorization treats a null mContext as missing setup. After that, authorization
 * must succeed before loginMode, and pay needs a logged-in user who is not a visitor. Caller
 * callbacks are stored in CallbackRegistry before asynchronous steps, so later screens and network
 * responses read them from there. The activity lifecycle methods forward to the float menu, the
 * ads manager and the activity-state tracker; resume and part of destroy run only when
 * GlobalConfig.activitySwitch is "100".
 */
package com.calvira.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calvira.sdk.ActivityRegistry;
import com.calvira.sdk.ActivityStateManager;
import com.calvira.sdk.AdsManager;
import com.calvira.sdk.ApplicationHelper;
import com.calvira.sdk.CallbackRegistry;
import com.calvira.sdk.DefaultServiceHolder;
import com.calvira.sdk.EncryptorFactory;
import com.calvira.sdk.GlobalConfig;
import com.calvira.sdk.HttpClient;
import com.calvira.sdk.LoginUserManager;
import com.calvira.sdk.Navigator;
import com.calvira.sdk.ParamChecker;
import com.calvira.sdk.R;
import com.calvira.sdk.ResourceHelper;
import com.calvira.sdk.SdkDelegateManager;
import com.calvira.sdk.FileLogger;
import com.calvira.sdk.SdkLogger;
import com.calvira.sdk.SdkService;
import com.calvira.sdk.UserApi;
import com.calvira.sdk.XJInitManager;
import com.calvira.sdk.ads.OnCalviRaAdsListener;
import com.calvira.sdk.ads.XJAdPosition;
import com.calvira.sdk.ads.XJAdType;
import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.PayCallBack;
import com.calvira.sdk.callback.PayGoogleCallBack;
import com.calvira.sdk.callback.PayH5CallBack;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.callback.XJInitCallBack;
import com.calvira.sdk.constant.XJCode;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.function.floatview.FloatMenuManager;
import com.calvira.sdk.function.floatview.FloatUserActivity;
import com.calvira.sdk.function.login.ui.LoginModeActivity;
import com.calvira.sdk.http.data.request.AuthorizationRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.util.common.ToastUtil;

/**
 * 游戏SDK统一接口
 */
public class XJGame {
   /**
    * Application context, set only by onCreate.
    */
   public static Context mContext;
   private static final String TAG = "XJGame";

   /**
    * 初始化并授权
    */
   public static void authorization(Activity context, AuthorizationRequest authorizationRequest, XJInitCallBack xjInitCallBack) {
       // A null activity returns without invoking the callback.
       if(context == null) return;
       SdkLogger.getInstance().debug(TAG, " authorization开始");
       // The callback is registered before the checks. A missing onCreate is reported only by a
       // toast, while a missing network goes through the callback with CODE_INIT_FAIL.
       CallbackRegistry.getInstance().setInitCallBack(xjInitCallBack);
       if (mContext == null) {
           ToastUtil.showToast("请先在Application中初始化", context);
           return;
       }
       if (!ParamChecker.hasNetwork(context)) {
           xjInitCallBack.onInitResult(XJCode.CODE_INIT_FAIL, "网络异常，请重试");
           return;
       }

      // Initialization and authorization continue in XJInitManager, which reports through the
      // registered init callback.
      XJInitManager.getInstance().initWithAuth(context, authorizationRequest);
   }

   /**
    * 是否已完成初始化与授权
    */
   public static boolean hasAuth() {
      return XJInitManager.getInstance().isAuthorized();
   }

   /**
    * Ads calls pass straight through to AdsManager with the same arguments.
    */
   public static void registerAds(Activity context, XJAdType adType, String posId, OnCalviRaAdsListener listener) {
      AdsManager.getInstance().register(context, adType, posId, listener);
   }

   public static void showAds(Activity context, XJAdType adType, String posId, XJAdPosition xjAdPosition) {
      AdsManager.getInstance().show(context, adType, posId, xjAdPosition);
   }

   public static void hideAds(XJAdType adType, String posId) {
      AdsManager.getInstance().hide(adType, posId);
   }

   /**
    * 用户登录
    *
    * @param loginModeCallBack
    */
   public static void loginMode(Activity context, LoginModeCallBack loginModeCallBack) {
      if(context == null){
         return;
      }
      // Without authorization the method shows a localized toast and returns, so the login
      // callback is never stored or called.
      if (!hasAuth()) {
         ToastUtil.showToast(ResourceHelper.getInstance(context).getString("xj_auth_first"), context);
         return;
      }
      if (!XJInitManager.getInstance().isAuthorized()) {
         DialogManager.getInstance().showInitFailDialog(context);
         return;
      }

      // Stored before the network check so that the failure below is delivered through the
      // registry, the same path that later login results read from.
      CallbackRegistry.getInstance().setLoginModeCallBack(loginModeCallBack);
      if (!ParamChecker.hasNetwork(context)) {
         CallbackRegistry.getInstance().getLoginModeCallBack().onLoginModeFail(new XJLoginException(XJLoginException.CODE_ERROR_NETWORK,
                 "网络异常"));
         return;
      }
      context.startActivity(LoginModeActivity.newIntent(context));
   }

   /**
    * Activity销毁时调用
    */
   public static void onActivityDestroy() {
      // Dialogs are closed whatever the switch says; only the ads teardown and the log depend on
      // activitySwitch being "100".
      DialogManager.getInstance().closeAllDialog();
      if (!"100".equals(GlobalConfig.activitySwitch)) {
         return;
      }
      AdsManager.getInstance().onDestroy();
      SdkLogger.getInstance().info("调用了XJGame onActivityDestroy");
   }

   public static void setDebug(boolean isDebug) {
      // Sets a static flag on FileLogger; the setting applies process-wide.
      FileLogger.debugEnabled = isDebug;
   }

   public static void onCreate(Application application) {
      // mContext is set first so that authorization can detect that setup ran.
      mContext = application.getApplicationContext();
      // WebView.setDataDirectorySuffix must run before any WebView is used in the process, so this
      // comes ahead of the other SDK setup.
      setWebViewDataSuffix(application);//多进程webview处理
      SdkDelegateManager.getInstance().initSdk(application);
      ApplicationHelper.initApplication(application);
      SdkLogger.getInstance().init(application);
      EncryptorFactory.getEncryptor().init(mContext);
      LoginUserManager.getInstance().refresh(application);
      AdsManager.getInstance().init(application);
   }

   public static void onActivityPause() {
      // Not gated on activitySwitch, unlike resume, so the float menu is hidden on every pause.
      ActivityStateManager.getInstance().onPause();
      FloatMenuManager.getInstance().hide();
   }

   public static void onActivityResume(Activity activity) {
      // When the switch is not "100", resume does nothing at all, including showing the float
      // menu.
      if (!"100".equals(GlobalConfig.activitySwitch)) {
         return;
      }
      ActivityStateManager.getInstance().onResume(mContext);
      SdkLogger.getInstance().info("调用了XJGame onActivityResume");
      DefaultServiceHolder.getInstance().onResume();
      FloatMenuManager.getInstance().show(activity);
   }

   public static void onConfigurationChanged(Configuration configuration) {
      // The configuration itself is ignored; the float menu is rebuilt for any change.
      FloatMenuManager.getInstance().recreate();
   }

   /**
    * 登出账号
    */
   public static void logoutAccount() {
      // Clears the user first, then closes the dialogs, the SDK activities and the float menu, and
      // only then notifies the init callback's onLogout, if one is registered.
      LoginUserManager.getInstance().clearCurrentUser();
      DialogManager.getInstance().closeAllDialog();
      ActivityRegistry.getInstance().closeAll();
      FloatMenuManager.getInstance().hide();
      if (CallbackRegistry.getInstance().getInitCallBack() != null) {
         CallbackRegistry.getInstance().getInitCallBack().onLogout();
      }
   }

   public static void pay(Activity context, BuildOrderRequest buildOrderRequest, PayCallBack payCallBack) {
      // Without a current user, pay returns with no toast and no callback.
      if (!LoginUserManager.getInstance().hasCurrentUser()) return;
      // A visitor account is shown a bind prompt and sent to FloatUserActivity instead of paying.
      if (!LoginUserManager.getInstance().isNonVisitorLogin()) {
         ToastUtil.showToast(R.string.xj_tip_bind_first, context);
         context.startActivity(FloatUserActivity.createIntent(context));
         return;
      }
      // The caller's PayCallBack goes to the registry, while startH5Pay gets empty handlers, so
      // its direct success and failure calls do nothing here.
      CallbackRegistry.getInstance().setPayCallBack(payCallBack);
      startH5Pay(context, buildOrderRequest, new PayH5CallBack() {
         @Override
         public void onPaySuccess() {
         }

         @Override
         public void onPayFailed() {
         }
      });
   }

   /**
    * Fills in the user identity, copies the server fields, validates the request, stores the H5
    * callback, saves the order and opens a pay screen.
    */
   private static void startH5Pay(Activity context, BuildOrderRequest buildOrderRequest, PayH5CallBack payCallBack) {
      // Logging runs before the null-context check, so buildOrderRequest must be non-null even
      // when context is null.
      SdkLogger.getInstance().info("发起H5支付，参数：内购ID="+buildOrderRequest.getResourceId()+
              "  商品名称="+buildOrderRequest.getProductName()+"  价格："+buildOrderRequest.getAmount());
      if(context == null){
         return;
      }
      // Channel and proxy logins take their identity from GlobalConfig, others from the current
      // user; if that identity is missing, the method returns without calling payCallBack.
      if(GlobalConfig.useChannelUser || GlobalConfig.useProxyUser){
         if(TextUtils.isEmpty(GlobalConfig.userNo)) return;
         buildOrderRequest.setUserNo(GlobalConfig.userNo);
         buildOrderRequest.setLoginName(GlobalConfig.loginName);
      }else{
         if(LoginUserManager.getInstance().currentUser == null) return;
         buildOrderRequest.setUserNo(LoginUserManager.getInstance().currentUser.getUserNo());
         buildOrderRequest.setLoginName(LoginUserManager.getInstance().currentUser.getLoginName());
      }

      // Server number and name are copied into the company server fields before validation, so the
      // validated request carries them.
      buildOrderRequest.setCompanyServerId(buildOrderRequest.getServerNum());
      buildOrderRequest.setCompanyServerName(buildOrderRequest.getServerName());

      // A non-empty message means validation failed: it is shown as a toast and onPayFailed is
      // called.
      String msg = ParamChecker.validatePayRequest(context, buildOrderRequest);
      if (!TextUtils.isEmpty(msg)) {
         ToastUtil.showToast(msg, context);
         payCallBack.onPayFailed();
         return;
      }
      CallbackRegistry.getInstance().setPayH5CallBack(payCallBack);
      // The order is saved with state "start" before a pay screen opens.
      SdkService.InstanceHolder.getInstance().saveOrder("start", buildOrderRequest);
      // The H5 pay view when the server gave its web pay config at init, else Google pay. This
      // check calls equals on the field itself, so webGameConfigStatus must be non-null here.
      if (GlobalConfig.webGameConfigStatus.equals("100")) {
         Navigator.openPayView(context, buildOrderRequest);
      } else {
         Navigator.openGooglePay(context, buildOrderRequest);
      }
   }

   /**
    * 调用GooglePay相关逻辑（这里声明了gp订单提交的结果监听）
    *
    * @param activity
    * @param googlePayRequest
    * @param xjGooglePayListener
    */
   public static void payGoogle(Activity activity, BuildOrderRequest googlePayRequest, PayGoogleCallBack
           xjGooglePayListener) {
      // Fills in the identity the same way as startH5Pay, but has no null check on the activity
      // and always opens Google pay.
      if(GlobalConfig.useChannelUser || GlobalConfig.useProxyUser){
         if(TextUtils.isEmpty(GlobalConfig.userNo)) return;
         googlePayRequest.setUserNo(GlobalConfig.userNo);
         googlePayRequest.setLoginName(GlobalConfig.loginName);
      }else{
         if(LoginUserManager.getInstance().currentUser == null) return;
         googlePayRequest.setUserNo(LoginUserManager.getInstance().currentUser.getUserNo());
         googlePayRequest.setLoginName(LoginUserManager.getInstance().currentUser.getLoginName());
      }

      googlePayRequest.setCompanyServerId(googlePayRequest.getServerNum());
      googlePayRequest.setCompanyServerName(googlePayRequest.getServerName());

      String msg = ParamChecker.validatePayRequest(activity, googlePayRequest);
      if (!TextUtils.isEmpty(msg)) {
         ToastUtil.showToast(msg, activity);
         xjGooglePayListener.onPayFailed();
         return;
      }
      // The Google pay callback is stored before navigation; the order is logged and saved with
      // state "start" only after the pay screen is requested.
      CallbackRegistry.getInstance().setPayGoogleCallBack(xjGooglePayListener);
      Navigator.openGooglePay(activity, googlePayRequest);
      SdkLogger.getInstance(false).info("发起google支付，参数：内购ID="+googlePayRequest.getResourceId()+
              "  商品名称="+googlePayRequest.getProductName()+"  价格："+googlePayRequest.getAmount());
      SdkService.InstanceHolder.getInstance().saveOrder("start", googlePayRequest);
   }

   /**
    * 创建退出游戏确认对话框
    *
    * @param activity
    */
   public static void showExitTipDialog(Activity activity, ExitCallBack exitCallBack) {
      // A missing, finishing or destroyed activity returns before the exit callback is stored.
      if(activity == null) return;
      if(activity.isDestroyed() || activity.isFinishing()) return;
      CallbackRegistry.getInstance().setExitCallBack(exitCallBack);
      DialogManager.getInstance().showExitGameDialog(activity);
   }

   /**
    * 提交用户游戏角色信息
    */
   public static void submitUserGameRole(Context context, final UserGameRoleRequest roleRequest, SubmitUserRoleCallBack submitUserRoleCallBack) {
      // Each early failure calls onSubmitFailed directly, so submitUserRoleCallBack must be
      // non-null.
      if(context == null){
         submitUserRoleCallBack.onSubmitFailed();
         return;
      }
      // isLogin needs both a userNo in GlobalConfig and a current user.
      if(!XJGame.isLogin()){
         submitUserRoleCallBack.onSubmitFailed();
         SdkLogger.getInstance(true).warn("请先登录");
         return;
      }
      roleRequest.setCompanyServerId(roleRequest.getServerNum());
      roleRequest.setCompanyServerName(roleRequest.getServerName());
      String msg = ParamChecker.validateRoleRequest(context, roleRequest);
      if (!TextUtils.isEmpty(msg)) {
         ToastUtil.showToast(msg, context);
         submitUserRoleCallBack.onSubmitFailed();
         return;
      }
      // Responses read the callback from the registry when they arrive, so if a second submit
      // starts first, the first response notifies the second caller's callback.
      CallbackRegistry.getInstance().setSubmitUserRoleCallBack(submitUserRoleCallBack);
      if (!ParamChecker.hasNetwork(context)) {
         CallbackRegistry.getInstance().getSubmitUserRoleCallBack().onSubmitFailed();
         return;
      }
      HttpClient.getInstance()
              .enqueue(UserApi.uploadGameRole(roleRequest),
                      new HttpClient.ResponseCallback<DataResponse<Object>>() {
                         @Override
                         public void onSuccess(DataResponse<Object> response) {
                            // The role is reported to the delegate only when the request marks it
                            // as a new role.
                            if (roleRequest.isCreateNewRole()) {
                               SdkDelegateManager.getInstance().reportGameRole(context, roleRequest);
                            }
                            SdkLogger.getInstance().debug(TAG, "提交用户角色成功，用户角色为：" + roleRequest.getGamersRole());
                            if (CallbackRegistry.getInstance().getSubmitUserRoleCallBack() != null) {
                               CallbackRegistry.getInstance().getSubmitUserRoleCallBack().onSubmitSuccess();
                            }
                         }

                         @Override
                         public void onFailure(XJNetworkException exception) {
                            // On failure the exception message is shown as a toast before the
                            // callback is notified.
                            ToastUtil.showToast(exception.getMessage(), context);
                            SdkLogger.getInstance().debug(TAG, "提交用户角色失败，用户角色为：" + roleRequest.getGamersRole());
                            if (CallbackRegistry.getInstance().getSubmitUserRoleCallBack() != null) {
                               CallbackRegistry.getInstance().getSubmitUserRoleCallBack().onSubmitFailed();
                            }
                         }
                      });
   }

   /**
    * Returns an empty string rather than null when no user is loaded.
    */
   public static String getUserName() {
      return LoginUserManager.getInstance().currentUser == null ?
              "" :
              LoginUserManager.getInstance().currentUser.getLoginName();
   }

   public static String getSDKVersion() {
      return GlobalConfig.getSdkVersion();
   }
   public static boolean isLogin(){
      // For example, a channel login with userNo set but no current user loaded returns false.
      if(TextUtils.isEmpty(GlobalConfig.userNo)){
         return false;
      }else{
         if(LoginUserManager.getInstance().currentUser == null){
            return false;
         }else{
            return true;
         }
      }
   }

   /**
    * Android P 起多进程使用WebView时，非主进程需设置不同的数据目录后缀
    *
    * @param application
    */
   private static void setWebViewDataSuffix(Application application) {
      // From Android P on, only processes whose name differs from the package name, meaning not
      // the main process, get their process name as the WebView data suffix.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         String processName = Application.getProcessName();
         if (!application.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
         }
      }
   }
}
