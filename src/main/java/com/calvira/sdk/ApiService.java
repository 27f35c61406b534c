/*
 * Declares the Retrofit endpoints the SDK calls on its backend: device activation, registration,
 * login, logout and password changes, verification codes, third-party binding, role submission,
 * payment config, order submission and status queries, login-type switches, feedback log upload,
 * account cancellation and an online-time heartbeat. Each method maps one POST path to a Call, and
 * nothing is sent until the caller enqueues or executes that Call. Most bodies are serialized
 * request objects. Most replies are wrapped in DataResponse, whose type parameter names the
 * payload, such as XJUserInfo for login and binding or Config for the service switch.
 */
package com.calvira.sdk;

import com.calvira.sdk.entity.Config;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. The feedback upload is the only multipart call. It sends a
 * RequestBody part named rBody beside the file part and reads no response body, hence Call<Void>.
 */
public interface ApiService {
    //设备激活
    @POST("/public/deviceActive.jhtml")
    Call<DataResponse<Object>> requestDeviceActive(@Body DeviceActiveRequest request);

    /**
     * Registration and login share UserInfoRequest as their body, and both return the resulting
     * XJUserInfo inside DataResponse.
     */
    @POST("/overseas/reg.jhtml")
    Call<DataResponse<XJUserInfo>> register(@Body UserInfoRequest registerRequest);

    //调用sdk登录用户
    @POST("/overseas/login")
    Call<DataResponse<XJUserInfo>> login(@Body UserInfoRequest loginRequest);
    // app上传当前用户角色信息(用户登录成功后)
    @POST("/overseas/submitUserGameRole.jhtml")
    Call<DataResponse<Object>> submitUserGameRole(@Body UserGameRoleRequest request);
    //获取充值信息和支付渠道
    @POST("/overseas/webGameConfig.jhtml")
    Call<DataResponse<String>> getWebGameConfig(@Body WebGameConfigRequest request);
    // 查询充值订单状态
    @POST("/gateway/getOrderPayStatusV2.jhtml")
    Call<DataResponse<Object>> getOrderPayStatus(@Body BuildOrderRequest request);
    //安卓支付提交订单
    @POST("/overseas/androidPaySubMitOrder.jhtml")
    Call<DataResponse<Object>> submitAndroidPayOrder(@Body BuildOrderRequest request);
    //安卓支付提交谷歌订单
    @POST("/gateway/googlePayment.jhtml")
    Call<DataResponse<Object>> requestGooglePayment(@Body BuildOrderRequest request);
    // 绑定邮箱
    @POST("/overseas/bindEmailAndThirdparty.jhtml")
    Call<DataResponse<XJUserInfo>> bindEmailAndThirdparty(@Body UserInfoRequest request);
    // 验证 - 获取/校验验证码
    @POST("/overseas/newGetVerifyCode.jhtml")
    Call<DataResponse<Object>> getVerifyCode(@Body VerifyCodeRequest request);
    //判断验证码是否可用
    @POST("/overseas/validVerCode.jhtml")
    Call<DataResponse<Object>> validVerifyCode(@Body VerifyCodeRequest request);
    //找回（设置）密码
    @POST("/overseas/updatePwd.jhtml")
    Call<DataResponse<Object>> requestUpdatePwd(@Body UpdatePwdRequest request);
    //登出
    @POST("/overseas/logout")
    Call<DataResponse<Object>> logout(@Body UserInfoRequest request);
    //通过账号修改密码
    @POST("/overseas/updatePwdByName")
    Call<DataResponse<Object>> updatePwdByName(@Body UserInfoRequest request);
    //获取行为验证码
    @POST("/overseas/actNum.jhtml")
    Call<DataResponse<Object>> requestActNum(@Body ActNumRequest request);
    // 获取支持的 登陆类型
    @POST("/public/serviceSwitch.jhtml")
    Call<DataResponse<Config>> getServiceSwitch(@Body SessionInfo request);
    // 上传用户信息
    @Multipart
    @POST("/public/userFeedBackLog.jhtml")
    Call<Void> uploadFeedbackLog(@Part("rBody") RequestBody request, @Part MultipartBody.Part file);
    // 注销账号
    @POST("/overseas/accountCancellation.jhtml")
    Call<DataResponse<Object>> accountCancellation(@Body UserInfoRequest request);
    //在线时长心跳
    @POST("/public/onlineTimeHeartRequest.jhtml")
    Call<DataResponse<Object>> onlineTimeHeartbeat(@Body SessionInfo request);
}
