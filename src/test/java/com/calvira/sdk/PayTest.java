/*
 * Drives payment from the game's PlatManager.Pay entry point through the SDK's checks, the Google
 * pay screen, and the reports to the server and to Unity. Whether the billing step succeeds is set
 * with BillingClient.setPaid, and it is reset after each test. Each test first signs in through
 * signIn, which registers a fresh account over HTTP and then logs in with NormalLoginHandler.
 * Results are read from three places: Unity messages, the shared server's orders map, and the
 * local order table through BuildOrderDao or localOrders. Order numbers carry System.nanoTime so
 * they never collide with orders the shared server kept from earlier tests.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.calvira.sdk.activity.GooglePayActivity;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.exception.XJNetworkException;
import com.calvira.sdk.function.floatview.FloatUserActivity;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserInfoRequest;
import com.calvira.sdk.http.data.response.DataResponse;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.server.SdkServer;
import com.selsalio.game.PlatManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Pay: PlatManager.Pay → checks → order saved → Google pay screen → server reports → Unity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void notPaid() {
        // The billing flag is set on the class, not on an instance, so without this reset a paid
        // test would make later payments succeed.
        BillingClient.setPaid(false);
    }

    @Test
    public void payFailsUnpaidAndSucceedsPaidWithTheOrderClosedOnTheServer() throws Exception {
        Activity game = TestSupport.initGame();
        // In these tests, visitor value 101 gives an account that may pay; 100 gives a visitor,
        // who is sent to bind first.
        signIn(game, 101);

        // Billing is not marked paid, so the pay screen must report failure to Unity with its
        // failure text.
        PlatManager.Pay(payJson("U" + System.nanoTime(), "100 gems"));
        // Robolectric launches no activity by itself, so the started pay screen must be built here
        // or the flow stalls.
        TestSupport.next(GooglePayActivity.class);
        TestSupport.waitFor(() -> TestSupport.unitySent("onPayFailed"));
        assertTrue(TestSupport.unityMsg("onPayFailed").contains("支付失败"));

        BillingClient.setPaid(true); // only a test may pay
        String orderNo = "P" + System.nanoTime();
        PlatManager.Pay(payJson(orderNo, "100 gems"));
        TestSupport.next(GooglePayActivity.class);
        TestSupport.waitFor(() -> TestSupport.unitySent("onPaySuccess"));
        // A closed order has payStatus "100" on the server, and no pending order is left on the
        // device.
        Map<String, Object> order = TestSupport.server().orders.get(orderNo);
        assertEquals("100", order.get("payStatus"));
        assertNull(BuildOrderDao.findPendingOrder(game));
    }

    @Test
    public void visitorAndFailedCheckMakeNoOrder() throws Exception {
        Activity game = TestSupport.initGame();
        signIn(game, 100);
        // Both attempts in this test reuse one order number, and neither may leave a local row.
        String orderNo = "V" + System.nanoTime();
        PlatManager.Pay(payJson(orderNo, "100 gems"));
        assertEquals(game.getString(R.string.xj_tip_bind_first), ShadowToast.getTextOfLatestToast());
        assertEquals(FloatUserActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(localOrders(orderNo).isEmpty());

        signIn(game, 101);
        // An empty product name fails the checks with the xj_check_pay_6 tip, before any order is
        // saved or screen started.
        PlatManager.Pay(payJson(orderNo, ""));
        assertEquals(game.getString(R.string.xj_check_pay_6), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(localOrders(orderNo).isEmpty());
    }

    @Test
    public void checkOrdersResendsUnsentOrdersAndDropsUnknownH5Orders() throws Exception {
        Activity game = TestSupport.initGame();
        signIn(game, 101);
        SdkServer server = TestSupport.server();
        // a paid Google order whose reports never reached the server
        String orderNo = "R" + System.nanoTime();
        // Derived from the order number, so each run's Google id is unique too.
        String googleOrderId = "GPA." + orderNo;
        BuildOrderRequest order = new BuildOrderRequest();
        order.setCompanyOrderNo(orderNo);
        order.setProductName("100 gems");
        order.setGoogleOrderId(googleOrderId);
        // Saved with its Google id, as if paid, but never reported.
        SdkService.InstanceHolder.getInstance().saveOrderWithGoogleId(orderNo, order, googleOrderId);
        // an H5 order the server does not know
        BuildOrderRequest h5 = new BuildOrderRequest();
        h5.setCompanyOrderNo("H" + orderNo);
        h5.setPayType(PayType.H5.getPayType());
        // An H5 order saved with the status label "start".
        SdkService.InstanceHolder.getInstance().saveOrder("start", h5);

        // First pass: the Google order is reported, and the server's orderNo is written to the
        // local record; the unknown H5 order is dropped locally.
        checkOrdersNow(game);
        TestSupport.waitFor(() -> BuildOrderDao.findByGoogleOrderId(game, googleOrderId).getOrderNo() != null
                && localOrders("H" + orderNo).isEmpty());
        assertEquals(server.orders.get(orderNo).get("orderNo"), BuildOrderDao.findByGoogleOrderId(game, googleOrderId).getOrderNo());

        // Second pass: with an orderNo now known, the order is closed on the server and its local
        // record is removed.
        checkOrdersNow(game);
        TestSupport.waitFor(() -> BuildOrderDao.findByGoogleOrderId(game, googleOrderId) == null);
        assertEquals("100", server.orders.get(orderNo).get("payStatus"));
    }

    private static void checkOrdersNow(Activity game) throws Exception {
        // Setting lastCheckTime to 0 makes the throttle treat the last check as long past, so the
        // second call at 200 is not skipped within the 30 s window.
        Field last = GooglePayOrderSync.class.getDeclaredField("lastCheckTime"); // at most once in 30 s
        last.setAccessible(true);
        last.setLong(GooglePayOrderSync.getInstance(), 0);
        GooglePayOrderSync.getInstance().checkOrders(game);
    }

    /** Registers an account on the server, then signs in with the SDK's account login. */
    private static void signIn(Activity game, int visitor) {
        // nanoTime keeps login names unique on the shared server.
        String name = "payer" + System.nanoTime();
        UserInfoRequest register = new UserInfoRequest();
        register.setLoginName(name);
        register.setYwPwd("pass1234");
        register.setVisitor(visitor);
        AtomicBoolean registered = new AtomicBoolean();
        HttpClient.getInstance().enqueue(UserApi.register(register), new HttpClient.ResponseCallback<DataResponse<XJUserInfo>>() {
            @Override
            public void onSuccess(DataResponse<XJUserInfo> response) {
                registered.set(true);
            }

            @Override
            public void onFailure(XJNetworkException e) {
                // A rejected registration ends the test with the server's message instead of a
                // bare 10 s timeout.
                throw new AssertionError(e.getMessage());
            }
        });
        TestSupport.waitFor(registered::get);
        UserInfoRequest login = new UserInfoRequest();
        login.setLoginName(name);
        login.setLoginPwd("pass1234");
        new NormalLoginHandler(game).loginAccount(game, login, LoginType.NORMAL);
        // hasCurrentUser alone may already hold for the user initGame signed in, so the name must
        // match too.
        TestSupport.waitFor(() -> LoginUserManager.getInstance().hasCurrentUser()
                && name.equals(LoginUserManager.getInstance().currentUser.getLoginName()));
    }

    private static List<BuildOrderRequest> localOrders(String companyOrderNo) {
        // Reads the local order table directly by companyOrderNo, whatever the order's status.
        return DaoManager.getInstance(RuntimeEnvironment.getApplication()).createDao(BuildOrderRequest.class)
                .query(" where companyOrderNo = ?", new String[]{companyOrderNo});
    }

    private static String payJson(String orderNo, String productName) throws Exception {
        // The fields Pay reads; only the order number and product name vary between tests.
        return new JSONObject().put("OrderMoney", "0.99").put("OrderNo", orderNo).put("Level", "10")
                .put("RoleName", "Hero").put("RoleId", "r1").put("ZoneID", "s1").put("ZoneName", "Server 1")
                .put("ProductName", productName).put("ProductId", "gems_100").put("Remark", "").toString();
    }
}
