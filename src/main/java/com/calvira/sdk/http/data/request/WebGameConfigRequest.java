/*
 * Adds a single game-platform value to the inherited session data for a web game configuration
 * request.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

public class WebGameConfigRequest extends SessionInfo {
	private static final long serialVersionUID = 4705672361966801979L;
	/**
	 * Null until setGamePlatform is called.
	 */
	private String gamePlatform;

	public String getGamePlatform() {
		return gamePlatform;
	}

	public void setGamePlatform(String gamePlatform) {
		this.gamePlatform = gamePlatform;
	}

}
