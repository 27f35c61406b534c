/*
 * Robolectric tests that drive the SDK through PlatManager and XJGame against the SdkServer that
 * TestSupport supplies. They read outcomes from UnityPlayer.messages, from dialogs and toasts, and
 * from what the server stored. Tests that make an endpoint fail add its path to server.failing and
 * clear it in finally, so a thrown assertion does not leave the failure in place for later tests.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.util.XJGame;
import com.calvira.server.SdkServer;
import com.selsalio.game.GameActivity;
import com.selsalio.game.PlatManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Init/authorisation, the device id, and the role report (jobs 2, 3 and 6). */
@RunWith(RobolectricTestRunner.class)
public class InitAuthTest {

    @Test
    public void initAuthorisesAndTheDeviceIdFallsBack() {
        // A fixed ANDROID_ID is stored before init so the fallback id can be compared exactly.
        String androidId = "a1b2c3d4e5f60718";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        GameActivity activity = TestSupport.initGame();
        assertTrue(PlatManager.AuthorizationIsFinish());
        assertTrue(XJGame.hasAuth());
        // Under Robolectric, INTERNET starts ungranted, so the check stays false until the grant
        // below.
        assertFalse(PlatManager.CheckPermissionIsOpen());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install
        assertTrue(PlatManager.CheckPermissionIsOpen());
        // no OAID here: the lookup started on "onAuthSuccess" fails over to the ANDROID_ID
        assertEquals(androidId, PlatManager.GetDeviceId());
        // without an answer the id stays empty for 500 ms, then falls back
        PlatManager.DeviceId = "";
        // Emptying the id and stamping the start time as now reopens the 500 ms wait, so the id
        // reads as empty.
        PlatManager.DeviceIdInitStarTime = System.currentTimeMillis();
        assertEquals("", PlatManager.GetDeviceId());
        // Moving the start 600 ms back puts it past the 500 ms limit, so the ANDROID_ID is
        // returned.
        PlatManager.DeviceIdInitStarTime -= 600;
        assertEquals(androidId, PlatManager.GetDeviceId());
    }

    @Test
    public void noNetworkFailsAuth() {
        // Only the activity is built here; init is left to the PlatManager.Init call below.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A null active network makes the device look offline to the SDK.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Drops messages from earlier steps so the asserts see only those from this Init.
        UnityPlayer.messages.clear();
        PlatManager.Init(activity, null, "");
        assertTrue(TestSupport.unitySent("onAuthFailed"));
        assertFalse(TestSupport.unitySent("onAuthSuccess"));
    }

    @Test
    public void configFailureShowsInitFailDialogAndRetryFetchesAgain() {
        SdkServer server = TestSupport.server();
        // Fails the service-switch request so init cannot load its config.
        server.failing.add("/public/serviceSwitch.jhtml");
        try {
            GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
            UnityPlayer.messages.clear();
            PlatManager.Init(activity, null, "");
            // Waits for the init-failure dialog, recognised by its retry view.
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_again) != null);
            assertFalse(TestSupport.unitySent("onAuthSuccess"));
            // Clearing the failure before the retry tap lets the second fetch succeed.
            server.failing.clear();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_again).performClick();
            // After the retry an agreement dialog may appear; each poll taps agree while that
            // dialog is showing, until onAuthSuccess arrives.
            TestSupport.waitFor(() -> {
                Dialog agreement = ShadowDialog.getLatestDialog();
                if (agreement.findViewById(R.id.btn_agree) != null && agreement.isShowing()) {
                    agreement.findViewById(R.id.btn_agree).performClick();
                }
                return TestSupport.unitySent("onAuthSuccess");
            });
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void initFailFeedbackReachesTheServer() {
        SdkServer server = TestSupport.server();
        server.failing.add("/public/serviceSwitch.jhtml");
        try {
            GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
            PlatManager.Init(activity, null, "");
            // Waits for the failure dialog, recognised here by its feedback link.
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedbook) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedbook).performClick();
            // Runs pending main-thread work so the feedback dialog is up before getLatestDialog is
            // called.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog feedback = ShadowDialog.getLatestDialog();
            feedback.findViewById(R.id.tv_submit).performClick(); // empty: refused before sending
            ((EditText) feedback.findViewById(R.id.et_content)).setText("game stops at start");
            feedback.findViewById(R.id.tv_submit).performClick();
            TestSupport.waitFor(() -> !server.feedback.isEmpty());
            assertEquals("game stops at start", server.feedback.get(0).get("content"));
            // Exactly one entry shows that the empty submit sent nothing.
            assertEquals(1, server.feedback.size());
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void roleReachesTheServer() throws JSONException {
        GameActivity activity = TestSupport.initGame();
        signIn(activity);
        SdkServer server = TestSupport.server();
        // Level, RoleName, ZoneID, RoleId and Type come from the game as JSON. The server should
        // see RoleId as gamersRoleId, RoleName as gamersRole, ZoneID as companyServerId, and the
        // signed-in user's number as userNo.
        PlatManager.SetRoleInfo("{\"Level\":\"12\",\"RoleName\":\"Knight\",\"ZoneID\":\"7\",\"ZoneName\":\"Zone 7\",\"RoleId\":\"role-42\",\"Type\":1}");
        TestSupport.waitFor(() -> server.roles.stream().anyMatch(r -> "role-42".equals(r.get("gamersRoleId"))
                && "Knight".equals(r.get("gamersRole")) && "7".equals(r.get("companyServerId"))
                && "u-42".equals(r.get("userNo"))));
        // Missing keys make SetRoleInfo throw JSONException at once instead of sending.
        assertThrows(JSONException.class, () -> PlatManager.SetRoleInfo("{\"Level\":\"12\",\"RoleName\":\"Knight\"}"));
    }

    @Test
    public void invalidRoleOrNoLoginFailsBeforeSending() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        signIn(activity);
        // Each case empties one of role id, role name, grade and serverNum in turn, paired with
        // the string key of the toast expected for it.
        String[][] cases = {{"", "Knight", "12", "7", "xj_check_role_1"}, {"role-1", "", "12", "7", "xj_check_role_2"},
                {"role-1", "Knight", "", "7", "xj_check_role_3"}, {"role-1", "Knight", "12", "", "xj_check_role_4"}};
        for (String[] c : cases) {
            assertTrue(c[4], submitFails(activity, c));
            assertEquals(ResourceHelper.getInstance(activity).getString(c[4]), ShadowToast.getTextOfLatestToast());
        }
        // Clears both the manager's current user and GlobalConfig.userNo, so even a complete role
        // fails as not logged in.
        LoginUserManager.getInstance().clearCurrentUser();
        GlobalConfig.userNo = null;
        assertTrue("not logged in", submitFails(activity, new String[]{"role-1", "Knight", "12", "7"}));
    }

    /**
     * Makes u-42 the current user, which is the userNo the role test expects on the server.
     */
    private static void signIn(Context context) {
        XJUserInfo user = new XJUserInfo();
        user.setUserNo("u-42");
        user.setLoginName("knight42");
        user.setToken("t-42");
        LoginUserManager.getInstance().activateUser(context, user);
    }

    /**
     * Reads the flag right after the call, so only failures reported before submitUserGameRole
     * returns are seen.
     */
    private static boolean submitFails(Context context, String[] role) {
        UserGameRoleRequest request = new UserGameRoleRequest();
        request.setGamersRoleId(role[0]);
        request.setGamersRole(role[1]);
        request.setGamersGrade(role[2]);
        request.setServerNum(role[3]);
        // A one-element array lets the anonymous callback set the result.
        boolean[] failed = {false};
        XJGame.submitUserGameRole(context, request, new SubmitUserRoleCallBack() {
            @Override
            public void onSubmitSuccess() {
            }

            @Override
            public void onSubmitFailed() {
                failed[0] = true;
            }
        });
        return failed[0];
    }
}
