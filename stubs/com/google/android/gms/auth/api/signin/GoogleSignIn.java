// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn). The signed-in
// user comes from the result intent the sign-in hands back: extras "id" and "name" (the callers read
// no email); an "error" extra is a failed sign-in; no intent or no id is a cancelled one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class GoogleSignIn {

    private static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity.getPackageName(), options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra("error")) {
            return new Task<>(null, new ApiException("sign-in failed: " + data.getStringExtra("error")));
        }
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null, new ApiException("sign-in cancelled"));
        }
        lastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("name"),
                UUID.randomUUID().toString());
        return new Task<>(lastAccount, null);
    }
}
