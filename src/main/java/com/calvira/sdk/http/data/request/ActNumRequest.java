/*
 * Adds a time and a message to the session fields of SessionInfo; time can be read back, message
 * can only be written.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.SessionInfo;

public class ActNumRequest extends SessionInfo {
    private static final long serialVersionUID = 1L;
    private String time;
    private String message;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
