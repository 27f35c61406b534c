/*
 * Exercises the in-game user features: the floating button, the parent-care page, email binding,
 * account cancellation, the exit dialog and ads. signIn puts an account straight into the server's
 * users map and makes it current on the device without a network login, so each test starts signed
 * in quickly. The tests click views and dispatch touch events themselves, and build the activities
 * the SDK starts, handing their results back as the system would. Outcomes are checked on the
 * server's maps, in Unity messages and in LoginUserManager.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvira.sdk.ads.AdsException;
import com.calvira.sdk.ads.OnCalviRaAdsListener;
import com.calvira.sdk.ads.OnCalviRaAdsRewardListener;
import com.calvira.sdk.ads.XJAdPosition;
import com.calvira.sdk.ads.XJAdType;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.function.floatview.FloatUserActivity;
import com.calvira.sdk.function.login.ui.BindEmailActivity;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.util.XJGame;
import com.calvira.server.SdkServer;
import com.selsalio.game.GameActivity;
import com.selsalio.game.PlatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /** An account the server knows, signed in on the device. */
    private static void signIn(String userNo) {
        // The account is keyed by its login name, "ui_" plus userNo, and starts with an empty
        // bindings list.
        Map<String, Object> account = new HashMap<>();
        account.put("userNo", userNo);
        account.put("loginName", "ui_" + userNo);
        account.put("tripartiteBindings", "[]");
        TestSupport.server().users.put("ui_" + userNo, account);
        XJUserInfo user = new XJUserInfo();
        user.setUserNo(userNo);
        user.setLoginName("ui_" + userNo);
        // Makes the user current without a network login.
        LoginUserManager.getInstance().activateUser(RuntimeEnvironment.getApplication(), user);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same moment; x and y are relative to the view, and metaState
        // is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static ExitDialogFragment exitDialog(GameActivity game) {
        // The dialog is added as a fragment after the call returns, so the test waits until the
        // FragmentManager holds it under its tag.
        TestSupport.waitFor(() -> game.getFragmentManager().findFragmentByTag("ExitDialogFragment") != null);
        return (ExitDialogFragment) game.getFragmentManager().findFragmentByTag("ExitDialogFragment");
    }

    /** J8: the float button follows a drag without opening anything; a tap opens the user centre. */
    @Test
    public void floatButtonDragsAndOpensUserCentre() {
        GameActivity game = TestSupport.initGame();
        signIn("UC1");
        // Resuming with a signed-in user brings up the floating button.
        PlatManager.onResume();
        TestSupport.waitFor(() -> game.findViewById(R.id.floating_menu_div) != null);
        View button = game.findViewById(R.id.floating_menu_div);
        // Clears earlier starts, so a null at 547 means the drag opened nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        int top = button.getTop();

        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 10, 110);
        touch(button, MotionEvent.ACTION_UP, 10, 110);
        // A drag from y 10 to 110 moves the button's top down by exactly 100.
        assertEquals(top + 100, button.getTop());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RuntimeEnvironment.setQualifiers("+land"); // turned, then released on the right: snaps to the new right edge
        // Delivers the landscape configuration to the button, so it measures the new screen width.
        button.dispatchConfigurationChanged(button.getResources().getConfiguration());
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // The release at x 2000, past the right side, must leave the button's right edge on the
        // screen's width.
        touch(button, MotionEvent.ACTION_MOVE, 2000, 10);
        touch(button, MotionEvent.ACTION_UP, 2000, 10);
        assertEquals(button.getResources().getDisplayMetrics().widthPixels, button.getRight());

        // Down and up at the same point with no move is a tap.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        FloatUserActivity centre = TestSupport.next(FloatUserActivity.class);
        assertEquals("ui_UC1", ((TextView) centre.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** Showing the parent-care page again replaces the open one; the old one's late dismiss leaves it open. */
    @Test
    public void parentCarePageShownAgainStaysOpen() {
        GameActivity game = TestSupport.initGame();
        DialogManager.getInstance().showParentCareProjectDiaLog(game);
        WebPageDialog page = DialogManager.getInstance().showParentCareProjectDiaLog(game);
        // Runs the first page's late dismissal; the second page must still be showing afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isShowing());
    }

    /** J8: an email bound through its code reaches Unity as "onBindThirdPart". */
    @Test
    public void bindEmailReachesUnity() throws InterruptedException {
        TestSupport.initGame();
        signIn("UC2");
        SdkServer server = TestSupport.server();
        FloatUserActivity centre = Robolectric.buildActivity(FloatUserActivity.class).setup().get();
        centre.findViewById(R.id.cl_bind_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_email).performClick();
        // The centre starts BindEmailActivity for a result; that page is built from the same
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(centre).getNextStartedActivityForResult();
        BindEmailActivity page = Robolectric.buildActivity(BindEmailActivity.class, request.intent).setup().get();

        ((EditText) page.findViewById(R.id.et_email)).setText("uc2@mail.test");
        page.findViewById(R.id.tv_send_code).performClick();
        // The server records each code it sends, keyed by address.
        TestSupport.waitFor(() -> server.codes.containsKey("uc2@mail.test"));
        ((EditText) page.findViewById(R.id.et_email)).setText("uc2@mail.test "); // spaces are not part of it
        ((EditText) page.findViewById(R.id.et_code)).setText(server.codes.get("uc2@mail.test") + " ");
        Thread.sleep(600); // the page ignores a second tap within 500 ms
        page.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(page::isFinishing);
        // Returns the page's result code and intent to the centre, as the system would on finish.
        shadowOf(centre).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        TestSupport.waitFor(() -> TestSupport.unitySent("onBindThirdPart"));
        // The server stores the bound email with the trailing space gone.
        assertEquals("uc2@mail.test", server.users.get("ui_UC2").get("bindEmail"));
    }

    /** J8: cancellation waits for the agree box, then removes the account and tells Unity. */
    @Test
    public void cancellationNeedsAgreementThenReachesUnity() {
        TestSupport.initGame();
        signIn("UC3");
        FloatUserActivity centre = Robolectric.buildActivity(FloatUserActivity.class).setup().get();
        centre.findViewById(R.id.cl_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Submitting before the box is checked must leave the dialog open and the account on the
        // server.
        dialog.findViewById(R.id.btn_submit).performClick();
        // A condition that holds at once only idles the main looper, running anything the click
        // posted.
        TestSupport.waitFor(() -> true);
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.server().users.containsKey("ui_UC3"));

        ((CheckBox) dialog.findViewById(R.id.cb_agree)).setChecked(true);
        dialog.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> TestSupport.unitySent("onCancellationAccount"));
        assertFalse(TestSupport.server().users.containsKey("ui_UC3"));
        // The device's current user is cleared, and the user centre closes.
        assertNull(LoginUserManager.getInstance().currentUser);
        assertTrue(centre.isFinishing());
    }

    /** J9: the back key's exit dialog can be cancelled without a word to Unity; confirming sends "onExit". */
    @Test
    public void exitAsksFirst() {
        GameActivity game = TestSupport.initGame();
        // The back key opens the same exit dialog that PlatManager.Exit opens below.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exitDialog(game).getView().findViewById(R.id.tv_cancel).performClick();
        // Cancel removes the dialog's fragment and sends nothing to Unity.
        TestSupport.waitFor(() -> game.getFragmentManager().findFragmentByTag("ExitDialogFragment") == null);
        assertFalse(TestSupport.unitySent("onExit"));

        PlatManager.Exit();
        View confirm = exitDialog(game).getView().findViewById(R.id.tv_ok);
        // Turns the game's System.exit into a SecurityException so the test JVM keeps running;
        // checkPermission allows everything else, including removing this manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            confirm.performClick();
            // Reached only if confirming did not try to exit.
            fail("the game should end");
        } catch (SecurityException expected) {
            // onExit must reach Unity before the exit call.
            assertTrue(TestSupport.unitySent("onExit"));
        } finally {
            // Later tests run without the exit guard.
            System.setSecurityManager(null);
        }
    }

    /** J11: with an ad network switched on, a registered ad is loaded, shown and rewarded. */
    @Test
    public void registeredAdReachesItsListener() {
        SdkServer server = TestSupport.server();
        // Switches the ad network on with a rewarded unit id; finally removes both, since the
        // server's config is shared by all tests.
        server.config.put("topOnStatus", "100");
        server.config.put("topOnRewardedUnitId", "unit-r");
        try {
            GameActivity game = TestSupport.initGame();
            List<String> heard = new ArrayList<>();
            // One listener serves both interfaces, so every callback appends to heard in arrival
            // order.
            class Listener implements OnCalviRaAdsListener, OnCalviRaAdsRewardListener {
                public void onAdLoaded(XJAdType adType) { heard.add("loaded"); }
                public void onAdShow(XJAdType adType) { heard.add("shown"); }
                public void onAdFailed(XJAdType adType, AdsException e) { heard.add("failed"); }
                public void onRewarded(XJAdType adType) { heard.add("rewarded"); }
            }
            XJGame.registerAds(game, XJAdType.AD_TYPE_REWARD_VIDEO, "reward", new Listener());
            XJGame.showAds(game, XJAdType.AD_TYPE_REWARD_VIDEO, "reward", XJAdPosition.BOTTOM);
            // Checked straight after showAds without idling the looper, so load, show and reward
            // must be delivered during these calls, in this order and with no failure.
            assertEquals(Arrays.asList("loaded", "shown", "rewarded"), heard);
        } finally {
            server.config.remove("topOnStatus");
            server.config.remove("topOnRewardedUnitId");
        }
    }
}
