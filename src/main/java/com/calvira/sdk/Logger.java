/*
 * Declares a logging backend: init and start with a Context, leveled messages with optional tags,
 * named events with a JSON payload, and an enabled flag.
 */
package com.calvira.sdk;

import android.content.Context;

public interface Logger {

    void init(Context context);

    void start(Context context);

    void verbose(String message);

    void debug(String message);

    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String message);

    void error(String message);

    void event(String eventName, String eventJsonStr);


    boolean isEnabled();
}
