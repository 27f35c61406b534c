/*
 * Describes a player's role for the role report: grade, role name and id, and two server
 * identities, serverNum/serverName and companyServerId/companyServerName, beside SessionInfo's
 * session fields. XJGame.submitUserGameRole refuses it before sending when the role id, role name,
 * grade or serverNum is empty, and also when no user is logged in.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

public class UserGameRoleRequest extends SessionInfo {
    private static final long serialVersionUID = 1L;
    private String gamersGrade;
    private String gamersRole;
    private String gamersRoleId;
    private String serverNum;
    private String serverName;
    private String companyServerId;
    private String companyServerName;
    /**
     * There is no setter here, so isCreateNewRole returns false unless the field is written by
     * other means.
     */
    private boolean createNewRole;

    public String getGamersGrade() {
        return gamersGrade;
    }

    public void setGamersGrade(String gamersGrade) {
        this.gamersGrade = gamersGrade;
    }

    public String getGamersRole() {
        return gamersRole;
    }

    public void setGamersRole(String gamersRole) {
        this.gamersRole = gamersRole;
    }

    public String getGamersRoleId() {
        return gamersRoleId;
    }

    public void setGamersRoleId(String gamersRoleId) {
        this.gamersRoleId = gamersRoleId;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCompanyServerId(String companyServerId) {
        this.companyServerId = companyServerId;
    }

    public void setCompanyServerName(String companyServerName) {
        this.companyServerName = companyServerName;
    }

    public boolean isCreateNewRole() {
        return createNewRole;
    }
}
