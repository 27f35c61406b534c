/*
 * Carries the current and the new login password for a password change, beside the session fields
 * of SessionInfo; neither is checked, compared or transformed here.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

public class UpdatePwdRequest extends SessionInfo {
    private static final long serialVersionUID = 1L;
    private String loginPwd;
    private String newLoginPwd;

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getNewLoginPwd() {
        return newLoginPwd;
    }

    public void setNewLoginPwd(String newLoginPwd) {
        this.newLoginPwd = newLoginPwd;
    }
}
