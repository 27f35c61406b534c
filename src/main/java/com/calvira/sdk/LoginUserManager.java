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

/**
 * Process-wide holder of the signed-in user, the stored login history and the phone area codes.
 * The history list is ordered oldest first, because saveLoginUser appends the newest entry at the
 * end.
 */
public class LoginUserManager {
    private static LoginUserManager instance = new LoginUserManager();
    public XJUserInfo currentUser;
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

    /**
     * True only when a user is signed in and is not a visitor. Here a visitor flag of 100 marks a
     * visitor.
     */
    public boolean isNonVisitorLogin() {
        XJUserInfo xJUserInfo = this.currentUser;
        return (xJUserInfo == null || xJUserInfo.getVisitor() == 100) ? false : true;
    }

    private List<XJMobileAreaCode> parseMobileAreaCodes(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        return ConfigParser.parseList(str, XJMobileAreaCode.class);
    }

    /**
     * Migration runs first so that legacy users are already in the stored JSON when it is read.
     * The list is refilled in place, so existing references to it see the new contents.
     */
    private void reloadLoginUsers(Context context) {
        migrateLegacyUsers(context);
        List<XJUserInfo> loadLoginUsers = loadLoginUsers(context);
        this.loginUsers.clear();
        this.loginUsers.addAll(loadLoginUsers);
    }

    // Copies users from the legacy database into the shared preferences list
    private void migrateLegacyUsers(Context context) {
        if (SharedPrefs.getInstance(context).getBoolean("xj_has_load_db_login_user_list", false)) {
            return;
        }
        SharedPrefs.getInstance(context).putBoolean("xj_has_load_db_login_user_list", true);
        UserDbHelper legacyDb = new UserDbHelper(context);
        ArrayList<UserInfo> legacyUsers = legacyDb.getAllUsers();
        legacyDb.close();
        String json = JsonUtil.toJson2(legacyUsers);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<XJUserInfo> parseLoginUsers = parseLoginUsers(json);
        for (XJUserInfo xJUserInfo : parseLoginUsers) {
            xJUserInfo.setTypeId(LoginType.NORMAL.getLoginType());
        }
        SharedPrefs.getInstance(context).putString("xj_all_login_user_list", JsonUtil.toJson2(parseLoginUsers));
    }

    private void saveLoginUsers(Context context) {
        String json = JsonUtil.toJson2(this.loginUsers);
        SharedPrefs.getInstance(context).putString("xj_all_login_user_list", json);
    }

    /**
     * An empty config value leaves the current area codes unchanged instead of clearing them.
     */
    public void updateMobileAreaCodes(Config config) {
        String str = config.mobileAreaCodes;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.mobileAreaCodes.clear();
        this.mobileAreaCodes.addAll(parseMobileAreaCodes(str));
    }

    /**
     * Returns the first visitor in history order, or null if there is none.
     */
    public XJUserInfo getVisitorUser() {
        for (XJUserInfo xJUserInfo : this.loginUsers) {
            if (xJUserInfo.getVisitor() == 100) {
                return xJUserInfo;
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

    /**
     * Users are matched by userNo, and only the first match is removed. The loop breaks right
     * after the removal, so iteration never continues over the changed list. The list is written
     * back even when nothing matched, unless it was already empty.
     */
    public void removeLoginUser(Context context, XJUserInfo xJUserInfo) {
        if (this.loginUsers.isEmpty()) {
            return;
        }
        for (XJUserInfo xJUserInfo2 : this.loginUsers) {
            if (xJUserInfo2.getUserNo().equals(xJUserInfo.getUserNo())) {
                this.loginUsers.remove(xJUserInfo2);
                break;
            }
        }
        saveLoginUsers(context);
    }

    /**
     * Returns an empty string when no user is signed in or no config is loaded. Example result:
     * "<entry>?userNo=U1&systemId=20003&loginName=n&gameId=g&gameName=m".
     */
    public String getWorkOrderUrl() {
        if (!hasCurrentUser()) {
            return "";
        }
        Config config = GlobalConfig.config;
        if (config == null) {
            return "";
        }
        return new StringBuffer(config.workOrderSystemEntryUrl).append("?userNo=").append(this.currentUser.getUserNo()).append("&systemId=").append("20003").append("&loginName=").append(Uri.encode(this.currentUser.getLoginName())).append("&gameId=").append(GlobalConfig.gamePid).append("&gameName=").append(Uri.encode(GlobalConfig.gameName)).toString();
    }

    /**
     * Builds a new list on each call and leaves visitor accounts out.
     */
    public List<XJUserInfo> getUsersByLoginType(LoginType loginType) {
        ArrayList arrayList = new ArrayList();
        for (XJUserInfo xJUserInfo : this.loginUsers) {
            if ((xJUserInfo.getTypeId() == loginType.getLoginType()) && xJUserInfo.getVisitor() != 100) {
                arrayList.add(xJUserInfo);
            }
        }
        return arrayList;
    }

    /**
     * A blank userNo or loginName keeps the previous global value. The token is always
     * overwritten. Saving moves this user to the end of the history, so it becomes the latest one.
     */
    public void activateUser(Context context, XJUserInfo xJUserInfo) {
        if (!TextUtils.isEmpty(xJUserInfo.getUserNo())) {
            GlobalConfig.userNo = xJUserInfo.getUserNo();
        }
        if (!TextUtils.isEmpty(xJUserInfo.getLoginName())) {
            GlobalConfig.loginName = xJUserInfo.getLoginName();
        }
        GlobalConfig.token = xJUserInfo.getToken();
        GlobalConfig.loginState = "100";
        getInstance().currentUser = xJUserInfo;
        saveLoginUser(context, xJUserInfo);
    }

    /**
     * Scans from the end of the list, so the most recently saved user wins. With includeVisitor
     * set to false, visitors are skipped.
     */
    public XJUserInfo getLatestUser(Context context, boolean includeVisitor) {
        if (this.loginUsers.isEmpty()) {
            return null;
        }
        for (int size = this.loginUsers.size() - 1; size >= 0; size--) {
            XJUserInfo xJUserInfo = this.loginUsers.get(size);
            if (includeVisitor || xJUserInfo.getVisitor() != 100) {
                return xJUserInfo;
            }
        }
        return null;
    }

    /**
     * Signing out also removes the user from the stored history, not just from memory.
     */
    public void logoutCurrentUser(Context context) {
        XJUserInfo xJUserInfo = this.currentUser;
        if (xJUserInfo == null) {
            return;
        }
        removeLoginUser(context, xJUserInfo);
        this.currentUser = null;
    }

    public void saveLoginUser(Context context, XJUserInfo xJUserInfo) {
        removeLoginUser(context, xJUserInfo);
        this.loginUsers.remove(xJUserInfo.getUserNo());
        this.loginUsers.add(xJUserInfo);
        saveLoginUsers(context);
    }

    /**
     * The TypeToken keeps the element type, so Gson builds XJUserInfo objects rather than generic
     * maps.
     */
    private List<XJUserInfo> parseLoginUsers(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        return (List) new Gson().fromJson(str, new TypeToken<List<XJUserInfo>>() {
        }.getType());
    }
}
