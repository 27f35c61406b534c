/*
 * Robolectric tests of start-up and the user store. They check that PlatManager.AppOnCreate keeps
 * the application as XJGame's context and loads the users saved in SharedPrefs, and that users in
 * the old SQLite table move into the store only once.
 */
package com.calvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContentValues;

import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJUserInfo;
import com.calvira.sdk.util.XJGame;
import com.selsalio.game.PlatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Builds a user whose login name is "name_" plus the user number, so "U1" gives "name_U1".
     */
    private static XJUserInfo user(String userNo) {
        XJUserInfo user = new XJUserInfo();
        user.setUserNo(userNo);
        user.setLoginName("name_" + userNo);
        return user;
    }

    /** J1: the app start reaches its end and loads the users saved by an earlier run. */
    @Test
    public void appStartLoadsSavedUsers() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the saved-users list as JSON before start-up, as an earlier run would have left
        // it.
        SharedPrefs.getInstance(app).putString("xj_all_login_user_list",
                JsonUtil.toJson(Collections.singletonList(user("U1"))));

        PlatManager.AppOnCreate(app);

        assertSame(app, XJGame.mContext);
        assertEquals("U1", LoginUserManager.getInstance().getLatestUser(app, true).getUserNo());
    }

    /** Users of the old database move to the store once; later starts keep what was saved since. */
    @Test
    public void legacyUsersMoveOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the already-migrated flag so the next refresh imports from the database.
        SharedPrefs.getInstance(app).putBoolean("xj_has_load_db_login_user_list", false);
        ContentValues row = new ContentValues();
        row.put("user_no", "L1");
        row.put("login_name", "legacy");
        new UserDbHelper(app).getWritableDatabase().insert("xj_user_info", null, row);

        LoginUserManager.getInstance().refresh(app);
        XJUserInfo legacy = LoginUserManager.getInstance().getLatestUser(app, true);
        assertEquals("L1", legacy.getUserNo());
        // The inserted row had no login type, yet the migrated user comes back as NORMAL.
        assertEquals(LoginType.NORMAL.getLoginType(), legacy.getTypeId());

        LoginUserManager.getInstance().activateUser(app, user("N1"));
        // A second refresh must not import again: the latest user stays N1, and L1 is still the
        // first NORMAL user.
        LoginUserManager.getInstance().refresh(app);
        assertEquals("N1", LoginUserManager.getInstance().getLatestUser(app, true).getUserNo());
        assertEquals("L1", LoginUserManager.getInstance().getUsersByLoginType(LoginType.NORMAL).get(0).getUserNo());
    }
}
