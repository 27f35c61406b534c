/*
 * Joins integers with dots by appending a dot after each and dropping the last; for example, {1,
 * 2, 3} gives "1.2.3".
 */
package com.calvira.sdk;

/**
 * 版本字符串转换器
 * 
 */
public final class VersionFormatter {

    public static String toVersionString(int[] versions) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < versions.length; i++) {
            sb.append(versions[i]);
            sb.append('.');
        }
        return sb.substring(0, sb.length() - 1);
    }
}
