package com.calvira.sdk;

/**
 * Returns the string it is given.
 */
public class StringDecoder {
    public static String decode(String value, String key) {
        return value;
    }
}
