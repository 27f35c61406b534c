/*
 * Rewrites outgoing OkHttp request bodies for the SDK's own host. A request with no body, or whose
 * URL lacks GlobalConfig.getDefaultValue(), goes through unchanged. Otherwise the body is read as
 * a JSON string, and device, game and user fields are added. The result is encrypted and sent as
 * the single form field rBody. For multipart bodies only text parts are rewritten this way. Each
 * rewritten request is rebuilt with post(), so its method becomes POST.
 */
package com.calvira.sdk;

import android.text.TextUtils;

import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.util.common.TelephoneUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsInterceptor implements Interceptor {

    /**
     * 拦截,可以在这里做一些需要的操作比如添加公共参数
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return chain.proceed(request);
        }
        MediaType mediaType = requestBody.contentType();
        Request.Builder requestBuilder = request.newBuilder();
        String url = oldUrl.toString();
        // The host check runs only after the null-body check, so bodyless requests to any host
        // skip it.
        if (!url.contains(GlobalConfig.getDefaultValue())) {
            return chain.proceed(requestBuilder.build());
        }
        // The cast below needs the body to be a MultipartBody whenever its media type is
        // multipart.
        if (mediaType.type().toLowerCase(Locale.getDefault()).equals("multipart")) {
            MultipartBody.Builder builder = addParamsToMultipart(url, (MultipartBody) requestBody);
            requestBuilder.post(builder.build());
        } else {
            FormBody.Builder formBody = addParamsToForm(url, requestBody);
            requestBuilder.post(formBody.build());
        }
        return chain.proceed(requestBuilder.build());
    }

    private MultipartBody.Builder addParamsToMultipart(String URL, MultipartBody body) throws IOException {
        List<MultipartBody.Part> parts = body.parts();//获取原表单内容
        // Keeps the original multipart subtype so the outer Content-Type stays the same.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(body.type());
        for (MultipartBody.Part part : parts) {
            if (part.body().contentType() != null && part.body().contentType().type().equals("text")) {// 文本内容，则修改
                FormBody.Builder formBody = addParamsToForm(URL, part.body());
                RequestBody newPart = formBody.build();
                // Original part headers are kept, but the new body is a form body, so the part's
                // own content type becomes form-urlencoded.
                builder.addPart(part.headers(), newPart);
            } else {
                builder.addPart(part); // 非文本内容不修改
            }
        }
        return builder;
    }

    private FormBody.Builder addParamsToForm(String URL, RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // The whole body is buffered in memory and decoded as UTF-8 before it is parsed.
        String value = buffer.readUtf8();
        // 添加公共参数
        String json = addCommonParams(value);
        FormBody.Builder formBody = new FormBody.Builder();
        // The JSON text is encrypted and sent as the single field rBody. For a text such as
        // {"a":1} the form holds only rBody=<ciphertext>.
        formBody.add("rBody", EncryptorFactory.getEncryptor().encrypt(json));
        SdkLogger.getInstance(false).debug("XJNetWork", "开始http请求： " + "------------------------------" + URL + "  ------------------------------------------------------------------------------\n[请求参数：]\n" + json);
        return formBody;
    }

    /**
     * JSONObject.put replaces keys, so a caller field with the same name as a common field is
     * overwritten.
     */
    private String addCommonParams(String oldBody) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(oldBody);
            jsonObject.put("local", GlobalConfig.languageCode);
            jsonObject.put("platform", "安卓");
            jsonObject.put("pid", GlobalConfig.pid);
            //oaid
            jsonObject.put("oaid", GlobalConfig.oaid);
            //简介
            jsonObject.put("introduction", GlobalConfig.introduction);
            ///系统版本号
            jsonObject.put("versionCode", TelephoneUtil.getSystemVersion());
            //idfa
            jsonObject.put("idfa", GlobalConfig.idfa);
            //imei
            jsonObject.put("imei", GlobalConfig.imei);
            //mac
            jsonObject.put("mac", GlobalConfig.macAddress);
            //游戏名称
            jsonObject.put("gameName", GlobalConfig.gameName);
            //游戏版本
            jsonObject.put("gameVersion", GlobalConfig.gameVersion);
            //游戏ID
            jsonObject.put("gameId", GlobalConfig.gamePid);
            //sdk版本
            jsonObject.put("sdkVersion", GlobalConfig.getSdkVersion());
            //systemId
            jsonObject.put("systemId", "20003");
            // Sends 100 when GlobalConfig.isEmulator is set and 101 otherwise, both as strings.
            jsonObject.put("isSimulator", GlobalConfig.isEmulator ? "100" : "101");
            //增加用户信息
            UserInfo userInfo = LoginUserManager.getInstance().currentUser;
            // userNo is added only for a current user whose userNo is non-empty, so logged-out
            // requests omit the key.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserNo())) {
                jsonObject.put("userNo", userInfo.getUserNo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Body text that is not a JSON object is returned unchanged and is still encrypted
            // into rBody by the caller.
            return oldBody;
        }
        return jsonObject.toString();
    }
}
