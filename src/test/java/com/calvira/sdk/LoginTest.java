/*
 * Robolectric tests that play a player's way through the login screens. Helpers open the login
 * screen from PlatManager.Login, pick a login type's screen, type into fields, fetch verification
 * codes from the test server and pass finished screens' results back. Each test starts from
 * TestSupport.initGame, and success or failure is read from the messages sent to Unity, the
 * server's stored users and codes, toasts, and the local user store. Real sleeps wait out the
 * screens' tap delays, while idling the main looper plays the 4 s intro.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.function.login.ui.AccountLoginActivity;
import com.calvira.sdk.function.login.ui.AccountUpdatePwdActivity;
import com.calvira.sdk.function.login.ui.EmailLoginActivity;
import com.calvira.sdk.function.login.ui.LoginModeActivity;
import com.calvira.sdk.function.login.ui.PhoneLoginActivity;
import com.calvira.sdk.function.login.ui.RegOrResetPsdActivity;
import com.selsalio.game.PlatManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PWD = "secret12";
    private static final String NEW_PWD = "newpass34";
    private static int seq;

    @Before
    public void setUp() {
        TestSupport.initGame();
    }

    // ---- the ways a player goes through the screens ----

    /** Unity's Login; waits out the 1 s debounce that the screen's own auto-login took. */
    private static LoginModeActivity openLogin() throws InterruptedException {
        UnityPlayer.messages.clear();
        PlatManager.Login();
        LoginModeActivity screen = TestSupport.next(LoginModeActivity.class);
        // A real sleep rather than a looper idle, with 100 ms to spare.
        Thread.sleep(1100);
        return screen;
    }

    /** Opens a login type's own screen from the login screen, after "change account" on the auto-login. */
    private static <T extends Activity> T openScreen(int button, Class<T> type, boolean saved) throws InterruptedException {
        LoginModeActivity screen = openLogin();
        // With a saved account, Login opens the auto-login dialog first; "change account" closes
        // it to reach the type buttons.
        if (saved) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_account).performClick();
        }
        screen.findViewById(button).performClick();
        return TestSupport.next(type);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Plays the auto-login dialog's 4 s intro, after which it sends the login. */
    private static void playIntro() {
        // Five seconds of main-looper time covers the 4 s intro with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void expectUnity(String requestId) {
        TestSupport.waitFor(() -> TestSupport.unitySent(requestId));
    }

    /** The register/reset screen opened from a login screen's link. */
    private static RegOrResetPsdActivity openCodeScreen(Activity from, int link) throws InterruptedException {
        from.findViewById(link).performClick();
        RegOrResetPsdActivity screen = TestSupport.next(RegOrResetPsdActivity.class);
        Thread.sleep(600); // its taps count only 500 ms after creation
        return screen;
    }

    /** Asks for a code for the target; returns the one the server made. */
    private static String sendCode(RegOrResetPsdActivity screen, int input, String target) throws InterruptedException {
        type(screen, input, target);
        screen.findViewById(R.id.tv_send_code).performClick();
        // The server records each code by target, so the code the player would receive can be read
        // from it.
        TestSupport.waitFor(() -> TestSupport.server().codes.containsKey(target));
        assertFalse(screen.findViewById(R.id.tv_send_code).isEnabled()); // counting down
        // Waits 600 ms before the caller's next tap, as after opening the screen.
        Thread.sleep(600);
        return TestSupport.server().codes.get(target);
    }

    private static void submit(RegOrResetPsdActivity screen, String code, String pwd) {
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_password, pwd);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /** Signs up by phone or email with the server's code (logged in), then logs out. */
    private static String signUp(boolean phone) throws InterruptedException {
        String target = phone ? String.format("139%08d", ++seq) : "mail" + (++seq) + "@mail.test";
        // No account is saved yet, so no auto-login dialog stands in the way.
        Activity screen = phone ? openScreen(R.id.tv_phone_login, PhoneLoginActivity.class, false)
                : openScreen(R.id.tv_email_login, EmailLoginActivity.class, false);
        RegOrResetPsdActivity reg = openCodeScreen(screen, R.id.tv_sign_up);
        // A correct code and password register the target and log it in straight away.
        submit(reg, sendCode(reg, phone ? R.id.et_phone : R.id.et_email, target), PWD);
        expectUnity("onLoginSuccess");
        assertTrue(TestSupport.server().users.containsKey(target));
        // Logging out leaves the account saved but nobody signed in, which is the state the tests
        // continue from.
        logout();
        return target;
    }

    private static void logout() {
        UnityPlayer.messages.clear();
        PlatManager.Logout();
        expectUnity("onLogoutSuccess");
        // Logout must also clear the manager's current user, not just notify Unity.
        assertNull(LoginUserManager.getInstance().currentUser);
    }

    private static void login(Activity screen, String pwd) {
        type(screen, R.id.et_psd, pwd);
        screen.findViewById(R.id.btn_login).performClick();
        // The login also passes through the intro before it is sent, so the intro is played here.
        playIntro();
    }

    /** Hands a finished screen's result back to the screen that launched it. */
    private static void returnResult(Activity from, Activity finished) {
        // Waits until the screen has set its result and begun finishing.
        TestSupport.waitFor(finished::isFinishing);
        // Robolectric does not deliver results by itself; this hands the finished screen's code
        // and intent to the launcher's onActivityResult.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    // ---- one test per way in ----

    @Test
    public void visitorLoginIsSavedAcrossStarts() throws InterruptedException {
        LoginModeActivity screen = openLogin();
        screen.findViewById(R.id.btn_visitor).performClick();
        expectUnity("onLoginSuccess");
        assertTrue(screen.isFinishing());
        XJUserInfo visitor = LoginUserManager.getInstance().getVisitorUser();
        // The server marks visitor accounts with "100" under visitor.
        assertEquals("100", TestSupport.server().users.get(visitor.getLoginName()).get("visitor"));
        assertTrue(TestSupport.unityMsg("onLoginSuccess").contains(visitor.getUserNo()));

        LoginUserManager.getInstance().refresh(RuntimeEnvironment.getApplication()); // as the next start does
        XJUserInfo saved = LoginUserManager.getInstance().getVisitorUser();
        assertEquals(visitor.getUserNo(), saved.getUserNo());
        // The saved visitor keeps type id 1 after the reload.
        assertEquals(1, saved.getTypeId());
    }

    /** Register by phone code, then the account screen: a wrong password fails, the right one logs in. */
    @Test
    public void registeredAccountLogsInWithItsPassword() throws InterruptedException {
        String name = signUp(true);
        // The sign-up saved the account, so the auto-login dialog must be dismissed first.
        AccountLoginActivity screen = openScreen(R.id.tv_account_login, AccountLoginActivity.class, true);
        // The account screen's et_email field takes the phone number as the account name.
        type(screen, R.id.et_email, name);
        login(screen, "wrong999");
        expectUnity("onLoginFail");
        assertTrue(TestSupport.unityMsg("onLoginFail").contains("wrong password"));
        assertFalse(TestSupport.unitySent("onLoginSuccess"));

        Thread.sleep(600);
        login(screen, PWD);
        expectUnity("onLoginSuccess");
        assertTrue(screen.isFinishing());
    }

    /** Phone + password with the second area code of the config chosen from the list. */
    @Test
    public void phoneLoginWithChosenAreaCode() throws InterruptedException {
        String phone = signUp(true);
        PhoneLoginActivity screen = openScreen(R.id.tv_phone_login, PhoneLoginActivity.class, true);
        TextView area = screen.findViewById(R.id.tv_area_code);
        // The screen starts on the first area code of the list, shown as "1 1".
        assertEquals("1 1", area.getText().toString());
        area.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // getView builds the row for position 1, the second code, and clicking that row selects
        // the code.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("1 86", area.getText().toString());
        // Choosing a code also closes the popup.
        assertFalse(popup.isShowing());

        type(screen, R.id.et_phone, phone);
        login(screen, PWD);
        expectUnity("onLoginSuccess");
    }

    /** Forgotten password reset by email code; the email comes back to the email screen and logs in. */
    @Test
    public void resetPasswordByEmailCodeThenEmailLogin() throws InterruptedException {
        String email = signUp(false);
        EmailLoginActivity screen = openScreen(R.id.tv_email_login, EmailLoginActivity.class, true);
        RegOrResetPsdActivity reset = openCodeScreen(screen, R.id.tv_forget_password);
        String code = sendCode(reset, R.id.et_email, email);
        type(reset, R.id.et_email, email + " "); // spaces around what was typed are not part of it
        // The code also carries a leading space, which must be trimmed for the reset to pass.
        submit(reset, " " + code, NEW_PWD);
        returnResult(screen, reset);
        // The reset screen hands the email back, trimmed, to the email screen's field.
        assertEquals(email, ((EditText) screen.findViewById(R.id.et_email)).getText().toString());

        login(screen, NEW_PWD);
        expectUnity("onLoginSuccess");
    }

    @Test
    public void changePasswordThenLoginWithTheNewOne() throws InterruptedException {
        String name = signUp(true);
        AccountLoginActivity screen = openScreen(R.id.tv_account_login, AccountLoginActivity.class, true);
        // On the account screen, tv_sign_up opens the password-change screen, not registration.
        screen.findViewById(R.id.tv_sign_up).performClick();
        AccountUpdatePwdActivity update = TestSupport.next(AccountUpdatePwdActivity.class);
        type(update, R.id.et_email, name);
        type(update, R.id.et_old_psd, PWD);
        type(update, R.id.et_new_psd, NEW_PWD);
        // On this screen, btn_login submits the password change.
        update.findViewById(R.id.btn_login).performClick();
        returnResult(screen, update);
        // The account name comes back into the login field after the change.
        assertEquals(name, ((EditText) screen.findViewById(R.id.et_email)).getText().toString());

        login(screen, NEW_PWD);
        expectUnity("onLoginSuccess");
    }

    /** After logout the next Login offers the saved account and logs it in by itself. */
    @Test
    public void logoutThenAutoLoginWithSavedAccount() throws InterruptedException {
        String name = signUp(true);
        String userNo = (String) TestSupport.server().users.get(name).get("userNo");
        LoginModeActivity screen = openLogin();
        // The auto-login dialog shows the saved account's name before it logs in by itself.
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_name);
        assertEquals(name, shown.getText().toString());
        playIntro();
        expectUnity("onLoginSuccess");
        assertTrue(TestSupport.unityMsg("onLoginSuccess").contains(userNo));
        assertTrue(screen.isFinishing());
    }

    // ---- branches ----

    @Test
    public void autoLoginOfAnAccountTheServerNoLongerKnowsDropsIt() throws InterruptedException {
        String name = signUp(true);
        // Removing the account on the server makes its saved login fail.
        TestSupport.server().users.remove(name);
        openLogin();
        playIntro();
        expectUnity("onLoginFail");
        // The failed auto-login also removes the account from the local store.
        assertNull(LoginUserManager.getInstance().getLatestUser(RuntimeEnvironment.getApplication(), true));
    }

    @Test
    public void wrongVerifyCodeRegistersNothing() throws InterruptedException {
        String phone = String.format("139%08d", ++seq);
        PhoneLoginActivity screen = openScreen(R.id.tv_phone_login, PhoneLoginActivity.class, false);
        RegOrResetPsdActivity reg = openCodeScreen(screen, R.id.tv_sign_up);
        String code = sendCode(reg, R.id.et_phone, phone);
        // Picks whichever of 111111 and 222222 differs from the server's code, so the submitted
        // code is certain to be wrong.
        submit(reg, code.equals("111111") ? "222222" : "111111", PWD);
        TestSupport.waitFor(() -> "wrong verify code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TestSupport.server().users.containsKey(phone));
        assertFalse(TestSupport.unitySent("onLoginSuccess"));
        // A wrong code keeps the registration screen open for another try.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void validatorRules() {
        // Accounts of six letters or digits, or an eleven-digit phone number, pass; five
        // characters, an underscore or null fail.
        assertTrue(InputValidator.isValidAccount("abc123"));
        assertTrue(InputValidator.isValidAccount("13900000001"));
        assertFalse(InputValidator.isValidAccount("abc12"));
        assertFalse(InputValidator.isValidAccount("abc_123"));
        assertFalse(InputValidator.isValidAccount(null));

        // Passwords with symbols pass, while a space, five characters or an empty string fail.
        assertTrue(InputValidator.isValidPassword("pa$$w0rd"));
        assertFalse(InputValidator.isValidPassword("pass 1234"));
        assertFalse(InputValidator.isValidPassword("12345"));
        assertFalse(InputValidator.isValidPassword(""));

        // Emails need an @ and a dotted domain, so "a@b" and a bare domain fail.
        assertTrue(InputValidator.isValidEmail("a.b+c@mail.test"));
        assertFalse(InputValidator.isValidEmail("a@b"));
        assertFalse(InputValidator.isValidEmail("mail.test"));

        // Phone numbers of eleven digits pass; a letter or only five digits fail.
        assertTrue(InputValidator.isValidPhone("13900000001"));
        assertFalse(InputValidator.isValidPhone("1390000000a"));
        assertFalse(InputValidator.isValidPhone("12345"));

        // Codes of six digits pass, a leading zero included; a letter inside or null fails.
        assertTrue(InputValidator.isValidCode("042317"));
        assertFalse(InputValidator.isValidCode("12a4"));
        assertFalse(InputValidator.isValidCode(null));
    }
}
