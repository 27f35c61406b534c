/*
 * Small text helpers sharing one Random: a random letter from a to z, and a weighted character
 * count.
 */
package com.calvira.sdk;

import java.util.Random;

/**
 * 随机码与字符长度工具
 */
public class CharUtil {

    private static final Random RANDOM = new Random();

    // 一个随机小写字母
    public static char randomCode() {
        return (char) ('a' + RANDOM.nextInt(26));
    }

    // 字符长度：非 ASCII 字符（如中文）按 2 计
    public static int getLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each UTF-16 char counts on its own, so "ab中" gives 1 + 1 + 2 = 4.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
