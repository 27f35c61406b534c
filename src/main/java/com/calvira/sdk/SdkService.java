/*
 * Facade for the SDK's lifecycle, local order and role saving, login state and payment.
 * InstanceHolder supplies the SdkServiceImpl that callers share.
 */
package com.calvira.sdk;

import android.app.Application;
import android.content.Context;

import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;

public interface SdkService {
    void init(Application application);

    void attachContext(Context context);

    void saveOrder(String orderNo, BuildOrderRequest order);

    void saveOrderWithGoogleId(String orderNo, BuildOrderRequest order, String googleOrderId);

    void saveGameRole(String roleId, UserGameRoleRequest role);

    void login(String username, String loginType);

    boolean isLoggedIn();

    void logout();

    void pay(String orderNo, String amount);

    class InstanceHolder {
        private static SdkService instance;

        /**
         * Creates the instance on the first call and returns the same one on each later call. The
         * check is not synchronized.
         */
        public static SdkService getInstance() {
            if (instance == null) {
                instance = new SdkServiceImpl();
            }
            return instance;
        }
    }
}
