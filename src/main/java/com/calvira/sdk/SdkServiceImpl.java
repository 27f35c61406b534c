/*
 * Implements SdkService on the device. Orders are written to the local table through
 * BuildOrderDao, and login state is read and cleared through LoginUserManager. The application
 * context is stored by init or attachContext and must be set before saveOrder or
 * saveOrderWithGoogleId. Several hooks have empty bodies.
 */
package com.calvira.sdk;

import android.app.Application;
import android.content.Context;

import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;

/**
 * 本地服务：订单存入本地数据库（GooglePayOrderSync 之后从中补单），登录状态取自 LoginUserManager
 */
class SdkServiceImpl implements SdkService {

    private Context context;

    @Override
    public void init(Application application) {
        this.context = application;
    }

    @Override
    public void attachContext(Context context) {
        // Stores the application context rather than the one given, so no Activity is held by this
        // service.
        this.context = context.getApplicationContext();
    }

    @Override
    public void saveOrder(String orderNo, BuildOrderRequest order) {
        // orderNo is not passed on; only the order object reaches the DAO.
        BuildOrderDao.insert(context, order);
    }

    @Override
    public void saveOrderWithGoogleId(String orderNo, BuildOrderRequest order, String googleOrderId) {
        // GooglePayActivity calls this once a purchase is paid, before any upload, so the Google
        // order id is on disk first.
        BuildOrderDao.insertOrUpdate(context, order, googleOrderId);
    }

    // 角色只上报服务器，本地不保存
    @Override
    public void saveGameRole(String roleId, UserGameRoleRequest role) {
    }

    // 登录用户已由 LoginUserManager 保存
    @Override
    public void login(String username, String loginType) {
    }

    @Override
    public boolean isLoggedIn() {
        return LoginUserManager.getInstance().hasCurrentUser();
    }

    @Override
    public void logout() {
        LoginUserManager.getInstance().clearCurrentUser();
    }

    // 支付结果由支付页面回调，本地无需处理
    @Override
    public void pay(String orderNo, String amount) {
    }
}
