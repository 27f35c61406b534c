/*
 * Amazon login and account-binding channel. setCallback must run first: it creates the
 * AmazonClient, stores the callback and registers userDataListener, and login or bind return
 * silently while client is null. Both then dispatch a profile request. On success the listener
 * turns the token and user info into a UserInfoRequest and hands it to loginAccount or bindAccount
 * according to the binding flag; errors and cancels go to the stored callback. onDestroy
 * unregisters the listener and drops the client and activity.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.manager.DialogManager;

import java.io.IOException;
import java.util.Date;

class AmazonLoginChannel extends BaseLoginHandler {

  public AmazonLoginChannel(Activity activity) {
    super(activity);
  }

  private AmazonClient client;
  private HttpClient requestFactory = new HttpClient();

  private void beginRequest() {
    requestUserData();
  }

  /**
   * Asks for the user id and profile scopes; the result arrives through the listener that
   * setCallback registered.
   */
  private void requestUserData() {
    RequestDispatcher.dispatch(new RequestBuilder.Builder(client)
        .addScopes(ProfileScope.userIdScope(), ProfileScope.profileScope())
        .build());
  }

  @Override
  public boolean isAvailable() {
    // First of three gates: a null config or any status other than the string "100" disables the
    // channel.
    if (null == GlobalConfig.config || !"100".equals(GlobalConfig.config.amazonLoginStatus)) {
      return false;
    }
    // 判断 String.xml 中配置的 application_id 是否与包名一致
    String appId = ResourceHelper.getInstance(activity).
        getString("application_id");
    if (!activity.getPackageName().equals(appId)) {
      SdkLogger.getInstance().warn("amazon 服务开关启动，但是未在String.xml中配置app id");
      return false;
    }
    // 判断assets中是否存在api_key.txt
    try {
      // The stream is opened only to prove the asset exists and is closed at once.
      activity.getResources().getAssets().open("api_key.txt").close();
    } catch (IOException e) {
      SdkLogger.getInstance().warn("amazon 服务开关启动，但是未在assets中配置api_key.txt文件");
      return false;
    }

    // 都通过之后返回true
    return true;
  }

  @Override
  public void login() {
    if (!isAvailable()) {
      return;
    }
    if (client == null) {
      return;
    }
    beginRequest();
    // doLogin reads this flag when the result arrives to choose login over bind.
    binding = false;
  }


  @Override
  public void bind() {
    if (!isAvailable()) {
      return;
    }
    if (client == null) {
      return;
    }
    beginRequest();
    binding = true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (!isAvailable()) {
      return;
    }
  }

  private UserDataListener userDataListener = new UserDataListener() {
    @Override
    public void onSuccess(AmazonAuthResult result) {
      SdkLogger.getInstance().debug("获取amazon用户信息成功：" + result.toString());
      // Requires non-null user info, because doLogin reads its id and name directly.
      doLogin(result.getToken(), result.getUserInfo());
    }

    @Override
    public void onError(final SdkException ex) {
      SdkLogger.getInstance().debug("获取amazon用户信息失败：" + ex.getMessage());
      // listener stays null until setCallback has passed its checks, hence the guard.
      if (null != listener) {
        listener.onError(new XJLoginException(XJLoginException.CODE_ERROR_AMAZON, ex.toString()));
      }
    }

    @Override
    public void onCancel(CancellationInfo cancellation) {
      SdkLogger.getInstance().debug("亚马逊登录取消");
      if (null != listener) {
        listener.onCancel();
      }
    }
  };


  @Override
  public void onDestroy() {
    super.onDestroy();
    // When setCallback never created a client, only the base cleanup runs and the loading dialog
    // is not closed here.
    if (client == null) {
      return;
    }
    client.unregisterListener(userDataListener);
    userDataListener = null;
    client = null;
    activity = null;
    DialogManager.getInstance().closeLoadingDialog();
  }

  @Override
  public void setCallback(LoginCallback callback) {
    if (!isAvailable()) {
      return;
    }
    // A null client stops setup here, so the callback is not stored either.
    client = AmazonClient.getInstance(activity.getBaseContext());
    if (client == null) {
      return;
    }
    this.listener = callback;
    client.registerListener(userDataListener);
  }

  private void doLogin(String token, ThirdPartyInfo thirdPartyInfoUser) {
    UserInfoRequest userInfoRequest = new UserInfoRequest();
    // The login name is a random account and the password a formatted current date. The Amazon
    // user id serves as both third-party number and login id, and the name is stored as the
    // remark.
    userInfoRequest.setLoginName(UserInfo.getRandomAccount());
    userInfoRequest.setLoginPwd(DateFormatter.format(new Date()));
    final LoginType loginType = LoginType.AMAZON;
    userInfoRequest.setUserType(String.valueOf(loginType.getLoginType()));
    userInfoRequest.setTypeId(loginType.getLoginType());
    userInfoRequest.setThirdpartyNo(thirdPartyInfoUser.getUserId());
    userInfoRequest.setLoginId(thirdPartyInfoUser.getUserId());
    userInfoRequest.setThirdpartyRemark(thirdPartyInfoUser.getName());
    userInfoRequest.setToken(token);
    if (binding) {
      bindAccount(activity, userInfoRequest, loginType);
    } else {
      loginAccount(activity, userInfoRequest, loginType);
    }
  }
}
