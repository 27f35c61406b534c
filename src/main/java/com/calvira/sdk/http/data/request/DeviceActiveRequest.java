/*
 * Collects device and build details for a device-activation request on top of SessionInfo: time,
 * message, guid, model, system version, game pid, simulator flag, and SDK and game versions. Every
 * field is a String, and only time has a getter.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

public class DeviceActiveRequest extends SessionInfo {
    private static final long serialVersionUID = 1L;
    private String time;
    private String message;
    private String guid;
    private String deviceModel;
    private String systemVersion;
    private String gamePid;
    private String isSimulator;
    private String sdkVersion;
    private String gameVersion;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Takes a String, so an int such as the one from TelephoneUtil.getSystemVersion() must be
     * converted by the caller.
     */
    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setGamePid(String gamePid) {
        this.gamePid = gamePid;
    }

    public void setIsSimulator(String isSimulator) {
        this.isSimulator = isSimulator;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
