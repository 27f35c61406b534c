/*
 * Checks sign-in through Google, Facebook and Amazon, starting from Unity's Login call on
 * LoginModeActivity. For Google and Facebook, tap starts the sign-in for a result, and answer
 * returns an Intent to the screen as the sign-in would. Amazon returns through AmazonAuthActivity,
 * built with a redirect URI. Success is judged by Unity's onLoginSuccess and by bound(), which
 * looks for the third-party id in some server user's tripartiteBindings. The tests also check how
 * a cancelled and a failed sign-in are reported, and that server config switches hide buttons.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvira.sdk.function.login.ui.LoginModeActivity;
import com.facebook.AccessToken;
import com.selsalio.game.PlatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /** Unity's Login opens the login screen; the sign-in button is tapped once the debounce allows. */
    private static LoginModeActivity tap(int button) throws InterruptedException {
        TestSupport.initGame();
        PlatManager.Login();
        LoginModeActivity screen = TestSupport.next(LoginModeActivity.class);
        Thread.sleep(1100); // the screen's own auto-login took the 1 s debounce
        // The click starts that provider's sign-in for a result, or nothing for a non-button view.
        screen.findViewById(button).performClick();
        return screen;
    }

    /** Hands the sign-in's result back to the screen that asked for it. */
    private static void answer(LoginModeActivity screen, int resultCode, Intent data) {
        // Takes the sign-in intent that the click started, then returns the given result to the
        // screen for it.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(signIn.intent, resultCode, data);
    }

    private static Intent user(String id) {
        // The id extra becomes the third-party number that bound() looks for.
        return new Intent().putExtra("id", id).putExtra("name", "N " + id).putExtra("email", id + "@mail.test");
    }

    private static boolean bound(String thirdpartyNo) {
        return TestSupport.server().users.values().stream()
                .anyMatch(u -> String.valueOf(u.get("tripartiteBindings")).contains("\"" + thirdpartyNo + "\""));
    }

    @Test
    public void googleSignInReachesUnity() throws InterruptedException {
        LoginModeActivity screen = tap(R.id.iv_login_gg);
        answer(screen, Activity.RESULT_OK, user("gg-1"));
        TestSupport.waitFor(() -> TestSupport.unitySent("onLoginSuccess"));
        assertTrue(bound("gg-1"));
    }

    @Test
    public void facebookLoginReachesUnity() throws InterruptedException {
        // No Facebook token left by an earlier test is current when the button is tapped.
        AccessToken.setCurrentAccessToken(null);
        LoginModeActivity screen = tap(R.id.iv_login_fb);
        answer(screen, Activity.RESULT_OK, user("fb-1"));
        TestSupport.waitFor(() -> TestSupport.unitySent("onLoginSuccess"));
        assertTrue(bound("fb-1"));
    }

    @Test
    public void amazonSignInReturnsThroughRedirect() throws InterruptedException {
        tap(R.id.iv_login_amazon);
        // The redirect carries id, name and email as query parameters; %40 is the encoded @.
        Uri redirect = Uri.parse("amzn://com.calvira.sdk?id=amz-1&name=Amy&email=amy%40mail.test");
        // Only created, as the system would on the redirect; the login then has to finish on the
        // main looper.
        Robolectric.buildActivity(AmazonAuthActivity.class, new Intent(Intent.ACTION_VIEW, redirect)).create();
        TestSupport.waitFor(() -> TestSupport.unitySent("onLoginSuccess"));
        assertTrue(bound("amz-1"));
    }

    /** A cancelled Facebook login is a cancel; a failed Google sign-in is a failure. */
    @Test
    public void cancelledAndFailedSignIns() throws InterruptedException {
        AccessToken.setCurrentAccessToken(null);
        LoginModeActivity screen = tap(R.id.iv_login_fb);
        // RESULT_CANCELED with no data must reach Unity as a cancel, not a failure.
        answer(screen, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> TestSupport.unitySent("onLoginCancel"));

        // The screen ignores taps within 1 s of the last one, so the Google button waits.
        Thread.sleep(1100);
        screen.findViewById(R.id.iv_login_gg).performClick();
        // RESULT_OK with an error extra still counts as a failure, and its text reaches Unity's
        // msg.
        answer(screen, Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        TestSupport.waitFor(() -> TestSupport.unitySent("onLoginFail"));
        assertTrue(TestSupport.unityMsg("onLoginFail").contains("no network"));
    }

    /** Each third-party button shows only while its config switch is "100" (Amazon: and its key). */
    @Test
    public void buttonsFollowTheirSwitches() throws InterruptedException {
        // "101" switches both buttons off; finally restores "100", since the server's config is
        // shared by all tests.
        TestSupport.server().config.put("googleLoginStatus", "101");
        TestSupport.server().config.put("amazonLoginStatus", "101");
        try {
            // Tapping the root starts no sign-in, so the screen can be inspected as laid out.
            LoginModeActivity screen = tap(R.id.cl_root);
            assertEquals(View.GONE, screen.findViewById(R.id.iv_login_gg).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.iv_login_amazon).getVisibility());
            // The Facebook switch is left as it was, so its button stays visible.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_login_fb).getVisibility());
        } finally {
            TestSupport.server().config.put("googleLoginStatus", "100");
            TestSupport.server().config.put("amazonLoginStatus", "100");
        }
    }
}
