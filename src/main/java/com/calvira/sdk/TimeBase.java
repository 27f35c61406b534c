/*
 * Converts seconds to milliseconds by multiplying by 1000, so toMillis(90) returns 90000.
 */
package com.calvira.sdk;

public abstract class TimeBase implements EventMarker {

    public static long toMillis(long seconds) {
        return seconds * 1000;
    }
}
