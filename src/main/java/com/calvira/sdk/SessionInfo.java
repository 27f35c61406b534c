/*
 * Serializable holder of session data. Most of its fields share names with the common request keys
 * that ParamsInterceptor adds, such as local, platform, pid, oaid, idfa, imei, mac, gameName and
 * versionCode. It also holds loginName, processId and token. Every getter returns its field as
 * stored except getIntroduction. That one reports 0 when the value is null or empty, so callers
 * never get an empty introduction back.
 */
package com.calvira.sdk;

import android.text.TextUtils;

import java.io.Serializable;

public class SessionInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances that were serialized earlier readable after fields
     * change, as long as the changes stay compatible.
     */
    private static final long serialVersionUID = 4214237185724362537L;
    private String gameId;
    private String gameName;
    private String idfa;
    private String imei;
    private String introduction;
    private String local;
    private String loginName;
    private String mac;
    private String oaid;
    private String pid;
    private String platform;
    private String processId;
    private String systemId;
    private String token;
    private String userNo;
    private String versionCode;

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getIntroduction() {
        // TextUtils.isEmpty covers both null and "", so either value reads back as "0".
        if (TextUtils.isEmpty(introduction)) {
            return "0";
        }
        return introduction;
    }

    public String getLocal() {
        return local;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMac() {
        return mac;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProcessId() {
        return processId;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getToken() {
        return token;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Stores the value as given; an empty value set here is later reported as "0" by
     * getIntroduction.
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
