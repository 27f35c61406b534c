/*
 * Builds a random string of the given length from 62 letters and digits with SecureRandom.
 */
package com.calvira.sdk;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomStringUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Length 0 gives an empty string; a negative length throws from the StringBuilder constructor.
     */
    public static String generate(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
