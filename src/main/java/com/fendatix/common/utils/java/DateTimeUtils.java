package com.fendatix.common.utils.java;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public enum TIME_UNIT {
        SECONDS(1000L), MINS(60 * 1000L), HOURS(60 * 60 * 1000L), DAYS(24 * 60 * 60 * 1000L);

        final long millis;

        TIME_UNIT(long millis) {
            this.millis = millis;
        }
    }

    /**
     * A copy of the calendar moved by the amount; the given one stays as it is.
     */
    public static Calendar addTime(Calendar calendar, int amount, TIME_UNIT unit) {
        Calendar result = (Calendar) calendar.clone();
        result.setTimeInMillis(calendar.getTimeInMillis() + amount * unit.millis);
        return result;
    }

    public static Date addTime(Date date, int amount, TIME_UNIT unit) {
        return new Date(date.getTime() + amount * unit.millis);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm"; null when the text is not such a time.
     */
    public static Date getDateTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whole units from start to end (negative when end is earlier).
     */
    public static long getDiff(Date start, Date end, TIME_UNIT unit) {
        return (end.getTime() - start.getTime()) / unit.millis;
    }
}
