/*
 * Static wrapper over the Retrofit ApiService. Each method fills SDK-wide fields into a request
 * object and returns a Call that has not yet run, so the caller decides whether to enqueue or
 * execute it. Values come from GlobalConfig and from LoginUserManager's current user. Passwords
 * are MD5-hashed, and for register, login and updatePassword the hash is also passed through
 * EncryptorFactory's encryptor. Requests are changed in place, so a request object should not be
 * reused.
 */
package com.calvira.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.DeviceActiveRequest;
import com.calvira.sdk.http.data.request.UpdatePwdRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.http.data.request.VerifyCodeRequest;
import com.calvira.sdk.http.data.request.WebGameConfigRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.util.XJGame;

import retrofit2.Call;

public class UserApi {

    private static ApiService service;

    static {
        // The service proxy is built once when the class loads, so RetrofitManager must be ready
        // before any UserApi method is first touched.
        service = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
    }

    /**
     * 用户名密码注册.
     */
    public static Call<DataResponse<XJUserInfo>> register(UserInfoRequest request) {
        // The plain password is taken from YwPwd and sent as loginPwd in hashed-then-encrypted
        // form.
        String psw = request.getYwPwd();
        request.setLoginPwd(EncryptorFactory.getEncryptor().encrypt(Md5Util.md5(psw)));
        request.setIsLightsensing("100");
        request.setIsCall("100");
        request.setIsMessage("100");
        return service.register(request);
    }

    /**
     * 用户登录.
     */
    public static Call<DataResponse<XJUserInfo>> login(Context ctx, UserInfoRequest request) {
        // The plain password arrives in loginPwd; it is copied to YmPwd before loginPwd is
        // overwritten. Calling login again with the same request would hash the already-encrypted
        // value.
        String psw = request.getLoginPwd();
        request.setYmPwd(psw);
        request.setLoginPwd(EncryptorFactory.getEncryptor().encrypt(Md5Util.md5(psw)));

        // Version and device identity come from GlobalConfig, so it must be populated before
        // login.
        request.setGameVersion(GlobalConfig.gameVersion);
        request.setSdkVersion(XJGame.getSDKVersion());
        request.setIsLightsensing("100");
        request.setIsCall("100");
        request.setIsMessage("100");

        request.setGuid(GlobalConfig.guid);
        request.setDevicemodel(GlobalConfig.deviceModel);
        request.setSystemversion(GlobalConfig.systemVersion);

        return service.login(request);
    }

    /**
     * 快速登录.
     */
    public static Call<DataResponse<XJUserInfo>> quickLogin(UserInfoRequest request) {
        // Passes the request to bindEmailAndThirdparty unchanged; no password handling is applied.
        return service.bindEmailAndThirdparty(request);
    }


    /**
     * 退出登录.
     */
    public static Call<DataResponse<Object>> logout() {
        UserInfoRequest request = new UserInfoRequest();
        // Needs a logged-in user: a null currentUser throws NullPointerException here.
        request.setLoginName(LoginUserManager.getInstance().currentUser.getLoginName());
        return service.logout(request);
    }

    /**
     * 注销账号.
     */
    public static Call<DataResponse<Object>> cancellationRequest() {
        // Same precondition as logout: currentUser must be non-null.
        UserInfo user = LoginUserManager.getInstance().currentUser;
        UserInfoRequest request = new UserInfoRequest();
        request.setLoginName(user.getLoginName());
        request.setUserNo(user.getUserNo());
        return service.accountCancellation(request);
    }

    /**
     * 重置密码.
     */
    public static Call<DataResponse<Object>> resetPassword(UserInfoRequest request) {
        // Unlike register and login, the new password is only MD5-hashed, not encrypted.
        request.setNewLoginPwd(Md5Util.md5(request.getYwPwd()));
        return service.updatePwdByName(request);
    }


    /**
     * 发送邮箱验证码.
     */
    public static Call<DataResponse<Object>> sendEmailCode(String email) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setBindEmail(email);
        // Email and phone codes share one endpoint; which field is set tells the two requests
        // apart.
        return service.getVerifyCode(request);
    }

    /**
     * 发送手机验证码.
     */
    public static Call<DataResponse<Object>> sendPhoneCode(String phone, String areaCode) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        return service.getVerifyCode(request);
    }

    /**
     * 校验验证码.
     */
    public static Call<DataResponse<Object>> verifyCode(VerifyCodeRequest request) {
        return service.validVerifyCode(request);
    }

    /**
     * 轮询创建的订单.
     */
    public static Call<DataResponse<Object>> buildPendingOrder(BuildOrderRequest request) {
        // When channel or proxy users are in use, identity comes from GlobalConfig, with loginName
        // sent both as loginName and loginId. Otherwise the current user's login name becomes
        // loginId. If no user is logged in, both fields stay unset.
        if (GlobalConfig.useChannelUser || GlobalConfig.useProxyUser) {
            request.setUserNo(GlobalConfig.userNo);
            request.setLoginName(GlobalConfig.loginName);
            request.setLoginId(GlobalConfig.loginName);
        } else {
            UserInfo user = LoginUserManager.getInstance().currentUser;
            if (user != null) {
                request.setLoginId(user.getLoginName());
                request.setUserNo(user.getUserNo());
            }
        }
        request.setCompanyGamePid(GlobalConfig.gamePid);
        // Differs from buildPaidOrder only in this payStatus value and in the endpoint called.
        request.setPayStatus("100");
        request.setIsSandBox("101");
        return service.getOrderPayStatus(request);
    }

    /**
     * 创建一个订单.
     */
    public static Call<DataResponse<Object>> buildPaidOrder(BuildOrderRequest request) {
        if (GlobalConfig.useChannelUser || GlobalConfig.useProxyUser) {
            request.setUserNo(GlobalConfig.userNo);
            request.setLoginName(GlobalConfig.loginName);
            request.setLoginId(GlobalConfig.loginName);
        } else {
            UserInfo user = LoginUserManager.getInstance().currentUser;
            if (user != null) {
                request.setLoginId(user.getLoginName());
                request.setUserNo(user.getUserNo());
            }
        }
        request.setCompanyGamePid(GlobalConfig.gamePid);

        request.setPayStatus("101");
        request.setIsSandBox("101");

        return service.submitAndroidPayOrder(request);
    }

    /**
     * 提交用户角色信息.
     */
    public static Call<DataResponse<Object>> uploadGameRole(UserGameRoleRequest request) {
        UserInfo user = LoginUserManager.getInstance().currentUser;
        // The current user fills userNo and loginName only when the caller left userNo empty. A
        // caller-supplied userNo is kept along with whatever loginName came with it.
        if (TextUtils.isEmpty(request.getUserNo()) && user != null) {
            request.setUserNo(user.getUserNo());
            request.setLoginName(user.getLoginName());
        }
        return service.submitUserGameRole(request);
    }

    /**
     * 活动接口.
     */
    public static Call<DataResponse<Object>> getActivityNum(ActNumRequest request) {
        return service.requestActNum(request);
    }

    /**
     * 获取开关配置.
     */
    public static Call<DataResponse<Config>> fetchConfig() {
        // The SessionInfo is sent with no fields set by this method.
        SessionInfo data = new SessionInfo();
        return service.getServiceSwitch(data);
    }

    /**
     * 创建订单.
     */
    public static Call<DataResponse<Object>> buildOrder(BuildOrderRequest request) {
        // Same identity rules as the other order calls, but companyGamePid, payStatus and
        // isSandBox are left as the caller set them.
        if (GlobalConfig.useChannelUser || GlobalConfig.useProxyUser) {
            request.setUserNo(GlobalConfig.userNo);
            request.setLoginName(GlobalConfig.loginName);
            request.setLoginId(GlobalConfig.loginName);
        } else {
            UserInfo user = LoginUserManager.getInstance().currentUser;
            if (user != null) {
                request.setLoginId(user.getLoginName());
                request.setUserNo(user.getUserNo());
            }
        }
        return service.requestGooglePayment(request);
    }

    /**
     * 修改密码.
     */
    public static Call<DataResponse<Object>> updatePassword(UpdatePwdRequest request) {
        // Both old and new passwords are hashed and then encrypted in place, so the request must
        // hold plain text when passed in.
        request.setLoginPwd(EncryptorFactory.getEncryptor().encrypt(Md5Util.md5(request.getLoginPwd())));
        request.setNewLoginPwd(EncryptorFactory.getEncryptor().encrypt(Md5Util.md5(request.getNewLoginPwd())));
        return service.requestUpdatePwd(request);
    }

    /**
     * 获取页游配置.
     */
    public static Call<DataResponse<String>> getWebGameConfig(WebGameConfigRequest request) {
        return service.getWebGameConfig(request);
    }

    /**
     * 验证token.
     */
    public static Call<DataResponse<Object>> verifyToken(UserInfo currentUser) {
        // The heartbeat carries the login name, user number and token; currentUser must be
        // non-null.
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setLoginName(currentUser.getLoginName());
        sessionInfo.setUserNo(currentUser.getUserNo());
        sessionInfo.setToken(currentUser.getToken());
        return service.onlineTimeHeartbeat(sessionInfo);
    }

    /**
     * 激活设备.
     */
    public static Call<DataResponse<Object>> activateDevice(DeviceActiveRequest request) {
        // Forwards the caller's request as is; no fields are filled in here.
        return service.requestDeviceActive(request);
    }


}
