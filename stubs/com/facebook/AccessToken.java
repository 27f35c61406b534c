// Stand-in for Facebook's access token (com.facebook.AccessToken): issued by the login stand-in for
// the user its result named, valid 60 days; the current one lets the next login skip the dialog.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    private static final long VALID_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final long expires;
    final JSONObject profile;

    public AccessToken(String token, String applicationId, String userId, JSONObject profile) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.profile = profile;
        this.expires = System.currentTimeMillis() + VALID_MILLIS;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
