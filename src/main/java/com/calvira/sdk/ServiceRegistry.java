package com.calvira.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.response.DataResponse;

/**
 * The SDK's periodic work, started once by XJInitManager.init: every loginHeartStep seconds (30
 * until the config gives one) the signed-in user's online-time heartbeat, when loginHeartStatus is
 * "100". (Unsent orders are resent on the game's resume, see AbstractService.)
 */
public class ServiceRegistry {
    private static ServiceRegistry instance = new ServiceRegistry();
    private Handler handler;

    public static ServiceRegistry getInstance() {
        return instance;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            XJUserInfo user = LoginUserManager.getInstance().currentUser;
            if (user != null && GlobalConfig.config != null && "100".equals(GlobalConfig.config.loginHeartStatus)) {
                HttpClient.getInstance().enqueue(UserApi.verifyToken(user), new HttpClient.ResponseCallback<DataResponse<Object>>() {
                    @Override
                    public void onSuccess(DataResponse<Object> response) {
                    }

                    @Override
                    public void onFailure(XJNetworkException e) {
                        SdkLogger.getInstance().warn("在线心跳失败：" + e.getMessage());
                    }
                });
            }
            handler.postDelayed(this, (GlobalConfig.loginHeartStep > 0 ? GlobalConfig.loginHeartStep : 30) * 1000L);
        }
    };

    public synchronized void start(Context context) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(tick);
        }
    }
}
