// Stand-in for Facebook login (com.facebook.login.LoginManager). The login opens for a result; the
// signed-in user comes from the result intent handed back: extras "id", "name", "email". An "error"
// extra is a failed login; RESULT_CANCELED or no id is a cancelled one. A success issues a new
// AccessToken, which becomes the current one.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 0xFB01;

    private static final LoginManager instance = new LoginManager();

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private String applicationId;

    public static LoginManager getInstance() {
        return instance;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    /**
     * Unlike the SDK's own login flow, this sends an implicit ACTION_LOGIN intent carrying the app
     * id, behavior name and permissions as extras. The app id is read from the string resource
     * facebook_app_id and is null when that resource is absent.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        int id = activity.getResources().getIdentifier("facebook_app_id", "string", activity.getPackageName());
        applicationId = id == 0 ? null : activity.getString(id);
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra("application_id", applicationId)
                .putExtra("login_behavior", loginBehavior.name())
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            if (data != null && data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("id") == null) {
                callback.onCancel();
            } else {
                // The token string is a random UUID made on the device, not one issued by
                // Facebook.
                AccessToken token = new AccessToken(UUID.randomUUID().toString(), applicationId,
                        data.getStringExtra("id"), profile(data));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    private static JSONObject profile(Intent data) {
        try {
            return new JSONObject().put("id", data.getStringExtra("id"))
                    .put("name", data.getStringExtra("name"))
                    .put("email", data.getStringExtra("email"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
