/*
 * Token response that requires an access token. parseAccessToken defers to the base parser and
 * turns a null result into an SdkException with ERROR_JSON, so callers get either a record or an
 * exception, never null.
 */
package com.calvira.sdk;

import org.json.JSONObject;

class OauthTokenResponse extends BaseTokenResponse {
    private static final String TAG = "com.calvira.sdk.OauthTokenResponse";

    OauthTokenResponse(RequestContext requestContext, String appId, String privateKey) {
        super(requestContext, appId, privateKey);
        SdkLogger.getInstance().debug(TAG, "Creating OauthCodeForTokenResponse appId=" + appId);
    }

    @Override
    public RefreshRecord parseAccessToken(JSONObject jsonObject) throws SdkException {
        RefreshRecord accessAtzToken = super.parseAccessToken(jsonObject);
        if (accessAtzToken != null) {
            return accessAtzToken;
        }
        throw new SdkException("JSON response did not contain an AccessAtzToken", SdkException.ErrorCode.ERROR_JSON);
    }

    /**
     * Reports every pair of strings as not valid.
     */
    @Override
    boolean isTokenValid(String first, String second) {
        return false;
    }
}
