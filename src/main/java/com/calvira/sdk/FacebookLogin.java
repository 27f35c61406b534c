/*
 * Drives Facebook sign-in and turns its result into a login or account-binding request on the
 * SDK's own backend. setCallback must run first: it sets the initialized flag, creates the
 * CallbackManager and registers the result callback, and until then the token shortcut and
 * onActivityResult forwarding are skipped. login first tries a cached, unexpired access token;
 * otherwise it opens the Facebook login flow, as bind always does, and the activity result is
 * relayed through onActivityResult to the CallbackManager. A successful result triggers a Graph
 * "me" request, whose name and the user id fill a UserInfoRequest sent to loginAccount or
 * bindAccount according to the binding flag.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.http.data.request.UserInfoRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

/**
 * fb登录
 *
 */
class FacebookLogin extends BaseLoginHandler {
    /**
     * Facebook login handler: login starts a login,
     * bind starts binding to the current account, and isAvailable reports whether Facebook
     * login is enabled.
     */
    private CallbackManager callbackManager;

    //fb用户信息
    private String fbUserName = "";
    /**
     * Set from the access token on each successful Facebook result and read later in the Graph
     * callback, which runs asynchronously.
     */
    private String fbUserId;

    /**
     * Stays false until setCallback runs, and guards every use of callbackManager.
     */
    private boolean initialized = false;

    public FacebookLogin(Activity activity) {
        super(activity);
    }

    // 是否直接走fb登录(用户曾经登录过)
    private boolean loginWithAccessToken() {
        // Returns true only when a request was sent from the cached token, so that login can skip
        // the Facebook dialog. It returns false when the handler is not initialized, when no token
        // is cached or when the token has expired.
        boolean forceLogin = false;
        if (initialized) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            forceLogin = accessToken != null && !accessToken.isExpired();
            if (forceLogin) {
                UserInfoRequest request = new UserInfoRequest();
                request.setLoginId(accessToken.getUserId());
                // The password is the formatted current time, not a user secret, and the token and
                // user id carry the identity. fbUserName is whatever the last Graph reply in this
                // instance gave, or the empty string if there has been none.
                request.setLoginPwd(DateFormatter.format(new Date()));
                request.setThirdpartyNo(accessToken.getUserId());
                request.setTypeId(LoginType.FB.getLoginType());
                request.setThirdpartyRemark(fbUserName);
                request.setToken(accessToken.getToken());
                request.setUserType(String.valueOf(LoginType.FB.getLoginType()));
                loginAccount(activity, request, LoginType.FB);
            }
        }
        return forceLogin;
    }

    //fb登录
    @Override
    public void login() {
        // Order matters: the availability check comes first, then optional key-hash logging, then
        // the cached-token shortcut, and only then the interactive flow.
        if(!isAvailable())return;
        if (FileLogger.debugEnabled) {
            printKeyHash(activity);
        }
        //可以直接走fb登录
        if(loginWithAccessToken()) return;
        // binding=false tells the Graph callback to log in rather than bind. It must be set before
        // the Facebook flow starts.
        binding = false;
        // NATIVE_WITH_FALLBACK uses the installed Facebook app when possible and otherwise a web
        // dialog. Either way the result comes back through onActivityResult.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile", "user_photos"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //设置回调
    @Override
    public void setCallback(final LoginCallback listener) {
        this.listener = listener;
        // Must be set before registerFacebookCallback, which does nothing while initialized is false.
        // onActivityResult also only forwards once this is true, because callbackManager is null
        // before then.
        initialized = true;
        // A new CallbackManager is created on each call, so after a repeated setCallback,
        // onActivityResult forwards only to the newest manager.
        registerFacebookCallback(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginResult.getAccessToken().getApplicationId();
                fbUserId = loginResult.getAccessToken().getUserId();
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // When the Graph reply carries no object, nothing is sent to the backend
                        // and the listener is not called.
                        if (object != null) {
                            fbUserName = object.optString("name");
                            UserInfoRequest request = new UserInfoRequest();
                            request.setLoginId(fbUserId);
                            request.setLoginPwd(DateFormatter.format(new Date()));
                            request.setThirdpartyRemark(fbUserName);
                            request.setThirdpartyNo(fbUserId);
                            request.setTypeId(LoginType.FB.getLoginType());
                            request.setUserType(String.valueOf(LoginType.FB.getLoginType()));
                            // The same success path serves both flows. The binding flag set by
                            // login or bind picks which.
                            if (binding) {
                                bindAccount(activity, request, LoginType.FB);
                            } else {
                                loginAccount(activity, request, LoginType.FB);
                            }
                        }
                    }
                });
                // executeAsync returns at once and onCompleted fires later, which is why the user
                // id is kept in a field.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.e("onCancel", "facebook登录取消");
                // Cancellation only reaches the listener; no backend request is made.
                FacebookLogin.this.listener.onCancel();
            }

            @Override
            public void onError(FacebookException e) {
                SdkLogger.getInstance().debug("onError", "facebook登录错误,异常日志：" + e.getMessage());
                // The error is shown to the user in an alert. It is also passed to the listener as
                // an XJLoginException with CODE_ERROR_FB, whose text includes the Facebook
                // message.
                AlertNotifier.showError(activity, "fb登录异常", "", e);
                FacebookLogin.this.listener.onError(new XJLoginException(XJLoginException.CODE_ERROR_FB, "异常信息：" + e.getMessage()));
            }
        });
    }

    /**
     * 是否可以通过fb登录
     * @return
     */
    @Override
    public boolean isAvailable() {
        Config config;
        // Facebook is offered only once GlobalConfig.config is loaded and its fbLoginStatus is
        // exactly the string "100". Any other value, null included, disables both login and bind.
        if ((config=GlobalConfig.config) == null) return false;
        if (!"100".equals(config.getFbLoginStatus())) return false;
        return true;
    }

    /**
     * 打印fb key hash
     * @param activity
     */
    public void printKeyHash(Activity activity) {
        try {
            // GET_SIGNATURES yields the app's signing certificates, and one key hash is logged for
            // each certificate.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            for (Signature signature : signatures) {
                // Logs the Base64 SHA digest of each signing certificate, which is the key-hash
                // form Facebook expects. Called only when FileLogger.debugEnabled. Lookup or digest
                // failures are silently ignored.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                SdkLogger.getInstance(false).debug("facebook KeyHash:", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * fb登录
     */
    @Override
    public void bind() {
        // Unlike login, bind never tries the cached access token and always opens the Facebook
        // flow.
        if(!isAvailable())return;
        // binding=true routes the Graph result to bindAccount instead of loginAccount.
        binding = true;
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile", "user_photos"));
    }

    /**
     * 注册回调
     * @param callback
     */
    private void registerFacebookCallback(FacebookCallback<LoginResult> callback) {
        // Skipped until setCallback marks the handler initialized.
        if (initialized) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, callback);
        }
    }

    /**
     * 注册回调结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (initialized) {
            // Hands each activity result to the Facebook CallbackManager, which ignores request
            // codes that are not its own.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
