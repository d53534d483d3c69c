package com.fendatix.daole.util.common;

import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times (milliseconds, or "yyyy-MM-dd HH:mm:ss") shown as a date or a date and time; text
 * that is neither is shown as it is.
 */
public class DateUtils {
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(String time, String pattern) {
        try {
            Date date = time.matches("\\d+") ? new Date(Long.parseLong(time))
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return DateTimeUtils.formatDate(date, pattern);
        } catch (Exception e) {
            return time;
        }
    }
}
