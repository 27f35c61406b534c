/*
 * Formats dates as text, defaulting to yyyy-MM-dd HH:mm:ss; each call builds its own
 * SimpleDateFormat, so no formatter is shared.
 */
package com.calvira.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateFormatter {

    public static String currentTime() {
        return format(new Date());
    }

    public static String format(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
