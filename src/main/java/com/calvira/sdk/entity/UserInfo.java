/*
 * Holds the signed-in account's profile, session token and flags as strings, and can be serialized
 * or cloned. A copy constructor builds a new profile from another and carries the password only on
 * request. A static helper makes a random account name from random codes and the current time.
 * isRegister() reads the register flag as a boolean.
 */
package com.calvira.sdk.entity;

import com.calvira.sdk.CharUtil;
import com.calvira.sdk.DateFormatter;

import java.io.Serializable;
import java.util.Date;

public class UserInfo implements Serializable, Cloneable {

    /**
     * True only when the flag is exactly "100". Null or any other text, including padded text,
     * gives false.
     */
    public boolean isRegister() {
        return isRegister != null && isRegister.equals("100");
    }

    /**
     * Keeps serialized profiles readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 3528525511312064185L;

    private String userNo; // 用户唯一识别码
    private String loginName; // 用户登录名
    private String avatar; // 用户头像
    private String bindMobileNo; // 用户绑定手机号
    private String token; // 用户token
    private String gameId;
    private String gameName;
    private String overseaUser; // 是否海外用户
    private String isCertification;// 是否需要实名认证
    private String lastLoginTime;//上次登录时间戳
    private String nickname;//玩家昵称
    private String loginPwd;//登录密码
    private String isRegister;//是否已经注册

    /**
     * Most fields go through String.valueOf, so a null field in the source becomes the text "null"
     * here. The nickname, overseaUser and isRegister fields are copied as they are, so a null
     * stays null. The password is copied only when needPwd is true and is otherwise left null.
     */
    public UserInfo(UserInfo that, boolean needPwd) {
        this.userNo = String.valueOf(that.getUserNo());
        this.loginName = String.valueOf(that.getLoginName());
        this.avatar = String.valueOf(that.getAvatar());
        this.bindMobileNo = String.valueOf(that.getBindMobileNo());
        this.token = String.valueOf(that.getToken());
        this.gameId = String.valueOf(that.getGameId());
        this.gameName = String.valueOf(that.getGameName());
        this.nickname = that.getNickname();
        this.lastLoginTime = String.valueOf(that.getLastLoginTime());
        this.isCertification = String.valueOf(that.getIsCertification());
        this.overseaUser = that.getOverseaUser();
        if (needPwd) this.loginPwd = String.valueOf(that.getLoginPwd());
        this.isRegister = that.isRegister;
    }

    public UserInfo() {
    }

    /**
     * Joins three CharUtil.randomCode() results and uppercases only that part. It then appends
     * characters 7 to 13 of the current time formatted as yyyyMMddHHmmss: the second digit of the
     * day followed by hour, minute and second, seven digits in all. Two calls in the same second
     * share this suffix and differ only in the random prefix.
     */
    public static String getRandomAccount() {
        return ("" + CharUtil.randomCode() + CharUtil.randomCode() + CharUtil.randomCode()).toUpperCase() + DateFormatter.format(
                new Date(), "yyyyMMddHHmmss").substring(7);
    }

    /**
     * super.clone() copies each field reference. Every field is a String, so the clone shares no
     * mutable state with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindMobileNo() {
        return bindMobileNo;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIsCertification() {
        return isCertification;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOverseaUser() {
        return overseaUser;
    }

    public String getToken() {
        return token;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindMobileNo(String bindMobileNo) {
        this.bindMobileNo = bindMobileNo;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOverseaUser(String overseaUser) {
        this.overseaUser = overseaUser;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
