package com.calvira.sdk;

import com.calvira.sdk.exception.XJNetworkException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts the calls of UserApi and hands their results to a ResponseCallback on the main thread
 * (RetrofitManager posts Retrofit's callbacks there). A reply whose code is not "100" is a failure
 * with CODE_APP_CODE_ERROR and the server's code as app network code; a call that could not reach
 * the server fails with CODE_NET_ERROR, an empty reply with CODE_APP_RESULT_ERROR. A cancelled call
 * reports nothing.
 */
public class HttpClient {

    private static final HttpClient instance = new HttpClient();
    private final List<Call<?>> calls = new CopyOnWriteArrayList<>();

    public interface ResponseCallback<T> {
        void onSuccess(T response);

        void onFailure(XJNetworkException e);
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public <T extends BaseResponse> void enqueue(Call<T> call, final ResponseCallback<T> callback) {
        calls.add(call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                calls.remove(c);
                T body = response.body();
                if (!response.isSuccessful()) {
                    callback.onFailure(new XJNetworkException(XJNetworkException.CODE_NET_ERROR, response.code(), response.message()));
                } else if (body == null) {
                    callback.onFailure(new XJNetworkException(XJNetworkException.CODE_APP_RESULT_ERROR, "empty response"));
                } else if (!"100".equals(body.code)) {
                    int serverCode;
                    try {
                        serverCode = Integer.parseInt(body.code);
                    } catch (NumberFormatException e) {
                        serverCode = 0;
                    }
                    callback.onFailure(new XJNetworkException(XJNetworkException.CODE_APP_CODE_ERROR, serverCode, body.msg));
                } else {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                calls.remove(c);
                if (!c.isCanceled()) {
                    callback.onFailure(new XJNetworkException(t.getMessage()));
                }
            }
        });
    }

    public void cancelAll() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}
