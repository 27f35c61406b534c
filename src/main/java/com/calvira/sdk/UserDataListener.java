/*
 * Turns the sign-in page's redirect URI into exactly one callback per redirect: onError, onCancel
 * or onSuccess. getRequestType returns the fixed REQUEST_TYPE string.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 亚马逊授权监听。登录页跳转回来的地址带着结果：error 为失败，id（及 name、email）为登录的用户，
 * 都没有则是用户取消。
 */
public abstract class UserDataListener implements InteractiveListener<AmazonAuthResult, CancellationInfo, SdkException> {

    static final String REQUEST_TYPE = "com.calvira.sdk.amazon.authorize";

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public void onRedirect(Context context, com.amazon.identity.auth.device.interactive.b request, Uri uri) {
        String userId = uri.getQueryParameter("id");
        // error is checked first, so a redirect that carries both error and id fails.
        if (uri.getQueryParameter("error") != null) {
            onError(new SdkException(uri.getQueryParameter("error"), SdkException.ErrorCode.ERROR_SIGN_IN));
        } else if (TextUtils.isEmpty(userId)) {
            onCancel(new CancellationInfo());
        } else {
            Bundle bundle = new Bundle();
            // Copies every AuthParam key, storing null for any key the URI lacks.
            for (AuthParam param : AuthParam.values()) {
                bundle.putString(param.key, uri.getQueryParameter(param.key));
            }
            onSuccess(new AmazonAuthResult(bundle,
                    new ThirdPartyInfo(userId, uri.getQueryParameter("name"), uri.getQueryParameter("email"))));
        }
    }
}
