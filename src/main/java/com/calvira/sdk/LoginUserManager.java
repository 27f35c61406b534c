/*
 * Tracks the signed-in user and the accounts that have logged in on the device, and stores the
 * account list as JSON in shared preferences. refresh loads that list, first migrating accounts
 * once from an older database. The order of the list records recency: saveLoginUser moves a user
 * to the end, and getLatestUser scans backwards. activateUser publishes a user's identity and
 * token to GlobalConfig and makes that user current. Accounts whose getVisitor() is 100 are
 * treated as visitors.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.entity.XJMobileAreaCode;
import com.calvira.sdk.entity.XJUserInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginUserManager {
    private static LoginUserManager instance = new LoginUserManager();
    public XJUserInfo currentUser;
    /**
     * In-memory mirror of the stored list, with the oldest save first; it stays empty until
     * refresh or saveLoginUser fills it.
     */
    private List<XJUserInfo> loginUsers = new ArrayList();
    public List<XJMobileAreaCode> mobileAreaCodes = new ArrayList();

    public static LoginUserManager getInstance() {
        return instance;
    }

    public void clearCurrentUser() {
        this.currentUser = null;
    }

    public void refresh(Context context) {
        reloadLoginUsers(context);
    }

    public boolean hasCurrentUser() {
        return this.currentUser != null;
    }

    public boolean isNonVisitorLogin() {
        XJUserInfo user = this.currentUser;
        return (user == null || user.getVisitor() == 100) ? false : true;
    }

    private List<XJMobileAreaCode> parseMobileAreaCodes(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList();
        }
        return ConfigParser.parseList(json, XJMobileAreaCode.class);
    }

    private void reloadLoginUsers(Context context) {
        migrateLegacyUsers(context);
        List<XJUserInfo> storedUsers = loadLoginUsers(context);
        this.loginUsers.clear();
        this.loginUsers.addAll(storedUsers);
    }

    // Copies users from the legacy database into the shared preferences list
    private void migrateLegacyUsers(Context context) {
        // The flag is set before migrating, so this runs at most once, even when it finds no users
        // or fails midway.
        if (SharedPrefs.getInstance(context).getBoolean("xj_has_load_db_login_user_list", false)) {
            return;
        }
        SharedPrefs.getInstance(context).putBoolean("xj_has_load_db_login_user_list", true);
        UserDbHelper legacyDb = new UserDbHelper(context);
        ArrayList<UserInfo> legacyUsers = legacyDb.getAllUsers();
        legacyDb.close();
        // Converts the legacy records to XJUserInfo by way of JSON, then tags each one as a normal
        // login before overwriting the stored list.
        String json = JsonUtil.toJson(legacyUsers);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<XJUserInfo> migratedUsers = parseLoginUsers(json);
        for (XJUserInfo user : migratedUsers) {
            user.setTypeId(LoginType.NORMAL.getLoginType());
        }
        SharedPrefs.getInstance(context).putString("xj_all_login_user_list", JsonUtil.toJson(migratedUsers));
    }

    private void saveLoginUsers(Context context) {
        String json = JsonUtil.toJson(this.loginUsers);
        SharedPrefs.getInstance(context).putString("xj_all_login_user_list", json);
    }

    public void updateMobileAreaCodes(Config config) {
        String areaCodesJson = config.mobileAreaCodes;
        if (TextUtils.isEmpty(areaCodesJson)) {
            return;
        }
        // The list is cleared only when new JSON is present, so a config without codes keeps the
        // previous ones.
        this.mobileAreaCodes.clear();
        this.mobileAreaCodes.addAll(parseMobileAreaCodes(areaCodesJson));
    }

    public XJUserInfo getVisitorUser() {
        for (XJUserInfo user : this.loginUsers) {
            if (user.getVisitor() == 100) {
                return user;
            }
        }
        return null;
    }

    public List<XJUserInfo> loadLoginUsers(Context context) {
        String json = SharedPrefs.getInstance(context).getString("xj_all_login_user_list");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList();
        }
        return parseLoginUsers(json);
    }

    public void removeLoginUser(Context context, XJUserInfo user) {
        if (this.loginUsers.isEmpty()) {
            return;
        }
        for (XJUserInfo storedUser : this.loginUsers) {
            // Removes only the first account with the same user number. Breaking out at once keeps
            // the for-each from running on over the changed list. The list is saved even when
            // nothing matched.
            if (storedUser.getUserNo().equals(user.getUserNo())) {
                this.loginUsers.remove(storedUser);
                break;
            }
        }
        saveLoginUsers(context);
    }

    public String getWorkOrderUrl() {
        if (!hasCurrentUser()) {
            return "";
        }
        Config config = GlobalConfig.config;
        if (config == null) {
            return "";
        }
        // The login name and game name are URI-encoded, so a space in a name is sent as %20.
        // Without a current user or a config, the result is an empty string.
        return new StringBuffer(config.workOrderSystemEntryUrl).append("?userNo=").append(this.currentUser.getUserNo()).append("&systemId=").append("20003").append("&loginName=").append(Uri.encode(this.currentUser.getLoginName())).append("&gameId=").append(GlobalConfig.gamePid).append("&gameName=").append(Uri.encode(GlobalConfig.gameName)).toString();
    }

    public List<XJUserInfo> getUsersByLoginType(LoginType loginType) {
        ArrayList users = new ArrayList();
        for (XJUserInfo user : this.loginUsers) {
            // Visitor accounts are left out even when their type matches.
            if ((user.getTypeId() == loginType.getLoginType()) && user.getVisitor() != 100) {
                users.add(user);
            }
        }
        return users;
    }

    public void activateUser(Context context, XJUserInfo user) {
        if (!TextUtils.isEmpty(user.getUserNo())) {
            GlobalConfig.userNo = user.getUserNo();
        }
        if (!TextUtils.isEmpty(user.getLoginName())) {
            GlobalConfig.loginName = user.getLoginName();
        }
        // The token is copied even when it is empty, whereas an empty user number or login name
        // leaves the previous global value in place.
        GlobalConfig.token = user.getToken();
        GlobalConfig.loginState = "100";
        getInstance().currentUser = user;
        saveLoginUser(context, user);
    }

    public XJUserInfo getLatestUser(Context context, boolean includeVisitor) {
        if (this.loginUsers.isEmpty()) {
            return null;
        }
        // The newest saved user is last. With includeVisitor false, trailing visitor entries are
        // skipped in favour of the next newest account.
        for (int i = this.loginUsers.size() - 1; i >= 0; i--) {
            XJUserInfo user = this.loginUsers.get(i);
            if (includeVisitor || user.getVisitor() != 100) {
                return user;
            }
        }
        return null;
    }

    public void logoutCurrentUser(Context context) {
        XJUserInfo user = this.currentUser;
        if (user == null) {
            return;
        }
        removeLoginUser(context, user);
        this.currentUser = null;
    }

    public void saveLoginUser(Context context, XJUserInfo user) {
        // Removing the entry with the same user number and then appending moves an existing
        // account to the end instead of listing it twice.
        removeLoginUser(context, user);
        this.loginUsers.remove(user.getUserNo());
        this.loginUsers.add(user);
        saveLoginUsers(context);
    }

    private List<XJUserInfo> parseLoginUsers(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList();
        }
        // The anonymous TypeToken subclass keeps the List<XJUserInfo> element type, so Gson builds
        // XJUserInfo objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<XJUserInfo>>() {
        }.getType());
    }
}
