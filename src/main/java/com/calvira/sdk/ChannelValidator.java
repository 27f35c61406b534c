package com.calvira.sdk;

import java.nio.charset.Charset;

public class ChannelValidator {
    /** A channel id is made of letters and digits only. */
    public static boolean isValid(String channel) {
        return channel != null && channel.matches("[0-9A-Za-z]+");
    }

    public static String newString(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }

    public static byte[] getBytes(String text, Charset charset) {
        return text == null ? null : text.getBytes(charset);
    }
}
