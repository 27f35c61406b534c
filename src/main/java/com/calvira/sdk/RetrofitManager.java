/*
 * Builds one shared Retrofit client for the SDK on first request. It uses OkHttp with the
 * SdkConfig timeouts in seconds and a ParamsInterceptor on every call. Its base URL is
 * SdkConfig.defaultHost, Gson converts bodies, and callbacks are delivered on the main thread.
 */
package com.calvira.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(SdkConfig.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(SdkConfig.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(SdkConfig.writeTimeout, TimeUnit.SECONDS)
                .addInterceptor(new ParamsInterceptor())
                .build();
        // Callbacks are posted through this main-thread handler, so response listeners can update
        // views directly.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(SdkConfig.defaultHost)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads calling at once still build only one instance. The
     * SdkConfig values are read once, at that first call, and later changes to them have no
     * effect.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
