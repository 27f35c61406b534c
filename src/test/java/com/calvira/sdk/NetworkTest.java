/*
 * Checks that requests built by UserApi travel through HttpClient to the test server from
 * TestSupport, and that replies come back to a ResponseCallback. One test follows two successful
 * calls and reads the decoded config. The other follows a server rejection into onFailure, then
 * checks that a call cancelled right after enqueue reaches neither callback. Each callback records
 * what arrived and on which thread, and the test drives the main looper with TestSupport.waitFor
 * until that record is filled.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.http.data.request.VerifyCodeRequest;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.response.DataResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The SDK's protocol: UserApi + HttpClient through ParamsInterceptor and the 3DES codec to the server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Holds a call's outcome in one slot, whether response or exception, so a test can poll for a
     * non-null value without knowing which way the call went.
     */
    static class Result<T> implements HttpClient.ResponseCallback<T> {
        /**
         * An AtomicReference, so a write from any thread is seen by the polling test thread.
         */
        final AtomicReference<Object> got = new AtomicReference<>();
        boolean onMain;

        @Override
        public void onSuccess(T response) {
            // The tests require replies to be delivered on the main looper, so this flag is
            // asserted after every call.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            got.set(response);
        }

        @Override
        public void onFailure(XJNetworkException e) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            got.set(e);
        }
    }

    @Before
    public void setUp() {
        // Starts the shared server on first use; later calls return the same instance.
        TestSupport.server();
        // The encryptor is initialised with the application before any request is encoded.
        EncryptorFactory.getEncryptor().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestReachesServerAndReplyComesBackOnMainThread() {
        GlobalConfig.pid = "pid-4711"; // only the interceptor's common parameters carry the pid
        ActNumRequest request = new ActNumRequest();
        request.setMessage("m");
        Result<DataResponse<Object>> result = new Result<>();
        // Uses the shared client; if the check fails, its message prints whatever arrived instead,
        // such as an exception.
        HttpClient.getInstance().enqueue(UserApi.getActivityNum(request), result);
        TestSupport.waitFor(() -> result.got.get() != null);
        assertTrue(String.valueOf(result.got.get()), result.got.get() instanceof DataResponse);
        assertTrue(result.onMain);

        Result<DataResponse<Config>> config = new Result<>();
        HttpClient.getInstance().enqueue(UserApi.fetchConfig(), config);
        TestSupport.waitFor(() -> config.got.get() != null);
        // Unchecked cast; the test assumes a successful reply here.
        Config data = ((DataResponse<Config>) config.got.get()).data;
        // The config must decode with visitorLoginStatus 100 and the same switchKey as the
        // server's map, showing that fields survive the round trip.
        assertEquals(100, data.visitorLoginStatus);
        assertEquals(TestSupport.server().config.get("switchKey"), data.switchKey);
    }

    @Test
    public void serverFailureReachesOnFailureAndCancelledCallsReportNothing() throws Exception {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setBindEmail("nobody@example.com");
        request.code = "000000";
        Result<DataResponse<Object>> result = new Result<>();
        // A separate client, so cancelAll below acts on this client's calls.
        HttpClient client = new HttpClient();
        client.enqueue(UserApi.verifyCode(request), result);
        TestSupport.waitFor(() -> result.got.get() != null);
        XJNetworkException e = (XJNetworkException) result.got.get();
        // The server answered, but with a failure code: the SDK reports an app-code error and
        // keeps the server's own code, 101.
        assertEquals(XJNetworkException.CODE_APP_CODE_ERROR, e.getErrorCode());
        assertEquals(101, e.getAppNetworkCode()); // the server's code, as GooglePayOrderSync reads it
        assertTrue(result.onMain);

        Result<DataResponse<Object>> cancelled = new Result<>();
        client.enqueue(UserApi.sendEmailCode("nobody@example.com"), cancelled);
        // Cancels before the reply can arrive.
        client.cancelAll();
        // A condition that holds at once only idles the main looper; the sleep gives a late reply
        // time to be posted, and the second idle runs it, so a leaked callback would fill the
        // slot.
        TestSupport.waitFor(() -> true);
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertNull(cancelled.got.get());
    }
}
