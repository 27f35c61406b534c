/*
 * Lazily creates one DefaultService on first request and returns it as the PayChannel after that.
 */
package com.calvira.sdk;

public class DefaultServiceHolder {
    private static PayChannel instance;

    public static PayChannel getInstance() {
        if (instance == null) {
            instance = new DefaultService();
        }

        return instance;
    }
}
