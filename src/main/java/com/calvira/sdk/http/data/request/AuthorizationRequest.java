/*
 * Extends SessionInfo with four string settings for authorization: full-screen and screen-type
 * flags, an asset file name and an OAID library string. The two screen fields have getters and
 * setters, while assetFileName and oaidLibraryString have only getters, so nothing in this class
 * assigns them.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

/**
 * What the game hands to XJGame.authorization: screen mode, PID, game id and name.
 */
public class AuthorizationRequest extends SessionInfo {
    private static final long serialVersionUID = 1L;
    private String fullScreen;
    private String screentype;
    private String assetFileName;
    private String oaidLibraryString;

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getScreentype() {
        return screentype;
    }

    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }

    public String getAssetFileName() {
        return assetFileName;
    }

    public String getOaidLibraryString() {
        return oaidLibraryString;
    }
}
