/*
 * Turns each date into a whole day count since the epoch in UTC and subtracts the two counts, so
 * daylight-saving changes cannot shift the result.
 */
package com.baidu.klondike.util;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date arithmetic on calendar dates given as year, zero-based month (as Calendar.MONTH) and day.
 */
public class DateUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Whole days from the first date to the second; (2016, 0, 1) to (2016, 0, 2) gives 1. */
    public static int daysBetween(int year1, int month1, int day1, int year2, int month2, int day2) {
        // Negative when the second date is earlier. Months past 11 or days past the month's end
        // roll over under the calendar's default lenient mode.
        return (int) (dayNumber(year2, month2, day2) - dayNumber(year1, month1, day1));
    }

    // Days since 1970-01-01. In UTC every day is exactly DAY_MILLIS long, so the division is exact.
    private static long dayNumber(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() removes the current time of day, so the instant is midnight and the division
        // leaves no remainder.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis() / DAY_MILLIS;
    }
}
