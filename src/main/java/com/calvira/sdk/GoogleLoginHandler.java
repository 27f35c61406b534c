/*
 * Google sign-in channel. setCallback stores the listener and builds the sign-in client; login and
 * bind check availability and launch the sign-in intent under request code 291; onActivityResult
 * turns that result into a UserInfoRequest. The shared binding flag, set by the last login or bind
 * call, decides whether the request goes to bindAccount or to loginAccount of BaseLoginHandler.
 * Failed sign-ins reach the listener's onError with CODE_ERROR_GOOGLE, and onDestroy closes the
 * loading dialog and drops the client.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.exception.XJLoginException;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.manager.DialogManager;

import java.util.Date;

/**
 * google的登陆api
 */
class GoogleLoginHandler extends BaseLoginHandler {

    /**
     * Built by setCallback; null before that and again after onDestroy.
     */
    private GoogleSignInClient signInClient;
    /**
     * Seeded in setCallback from the last signed-in account and replaced on each successful
     * sign-in result.
     */
    private GoogleSignInAccount lastAccount;

    public GoogleLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void setCallback(LoginCallback listener) {

        // Must run before bind or login, because they use signInClient, which is only built
        // here.
        this.listener = listener;

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile()
                .build();
        signInClient = GoogleSignIn.getClient(activity, options);
        lastAccount = GoogleSignIn.getLastSignedInAccount(activity);

    }

    @Override
    public boolean isAvailable() {
        // Used as an availability check: the config's googleLoginStatus must be "100". If Play
        // services are missing, it shows the resolution dialog when the user can fix it (request
        // code 2404) and returns false.
        if (GlobalConfig.config == null || !"100".equals(GlobalConfig.config.getGoogleLoginStatus())) {
            return false;
        }
        boolean available = true;
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int code = api.isGooglePlayServicesAvailable(activity);
        if (code != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(code)) {
                // 2404 is the request code under which the resolution dialog reports its result.
                api.getErrorDialog(activity, code, 2404).show();
            }
            available = false;
        }
        return available;

    }

    @Override
    public void login() {
        if (isAvailable()) {
            Intent intent = signInClient.getSignInIntent();
            // Leaves binding false, so a successful result goes through loginAccount.
            activity.startActivityForResult(intent, 291);
        }
        // Set whether or not isAvailable passed, so it records the last call rather than the last
        // sign-in actually started.
        binding = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().closeLoadingDialog();
        signInClient = null;
        lastAccount = null;
    }

    @Override
    public void bind() {

        if (isAvailable()) {
            Intent intent = signInClient.getSignInIntent();
            // The binding flag is set before the result can arrive, so a result from this path goes
            // through bindAccount.
            activity.startActivityForResult(intent, 291);
        }
        binding = true;
    }

    private void onAccountReceived(GoogleSignInAccount account) {

        // A null account is dropped without calling the listener.
        if (account != null) {

            UserInfoRequest request = new UserInfoRequest();
            // The login name is a random account name and the password the formatted current time;
            // the Google account id fills both the third-party number and the login id.
            request.setLoginName(UserInfo.getRandomAccount());
            request.setLoginPwd(DateFormatter.format(new Date()));
            LoginType type = LoginType.GOOGLE;
            request.setUserType(String.valueOf(type.getLoginType()));
            request.setTypeId(type.getLoginType());
            request.setThirdpartyNo(account.getId());
            request.setLoginId(account.getId());
            request.setToken(account.getIdToken());
            request.setThirdpartyRemark(account.getDisplayName());

            if (binding) {
                bindAccount(activity, request, type);
            } else {

                loginAccount(activity, request, type);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 291 is handled; LoginCoordinator forwards every result to every channel, so
        // other codes are left for other channels.
        if (requestCode == 291) {

            String error = "";
            try {

                Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (result == null || !result.isSuccessful()) {

                    error = result.getException().getMessage();
                    SdkLogger.getInstance().error("google登陸失敗:" + error);

                } else {

                    lastAccount = result.getResult(ApiException.class);

                    onAccountReceived(lastAccount);
                    // Returning here skips the onError call below.
                    return;
                }
            } catch (ApiException e) {
                e.printStackTrace();
                SdkLogger.getInstance().error("google登陸失敗:" + e.getMessage());
                error = e.getMessage();

                // Only the ApiException path shows an alert; a failed task is just logged before
                // the error is reported.
                AlertNotifier.showError(activity, "google登陸失敗", "", e);
            }

            // Both failure paths end here with CODE_ERROR_GOOGLE and the collected message, which
            // stays empty if no message was obtained.
            if (listener != null) {
                listener.onError(new XJLoginException(XJLoginException.CODE_ERROR_GOOGLE, error));
            }
        }
    }
}
