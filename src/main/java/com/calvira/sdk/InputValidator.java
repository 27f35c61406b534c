/*
 * Checks user input against fixed regular expressions; every check first rejects null or empty
 * text and then needs the whole string to match.
 */
package com.calvira.sdk;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：账号、密码、邮箱、手机号、验证码
 */
public class InputValidator {

    // 账号 6-20 位字母或数字（手机号也按账号登录）
    private static final Pattern ACCOUNT = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
    // 密码 6-20 位，不含空白
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Digits only, 6 to 15 of them, with no plus sign or spaces.
     */
    private static final Pattern PHONE = Pattern.compile("^\\d{6,15}$");
    /**
     * Verification code of 4 to 6 digits, e.g. "0427".
     */
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");

    public static boolean isValidAccount(String account) {
        return matches(ACCOUNT, account);
    }

    public static boolean isValidPassword(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean isValidEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean isValidPhone(String phone) {
        return matches(PHONE, phone);
    }

    public static boolean isValidCode(String code) {
        return matches(CODE, code);
    }

    private static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }
}
