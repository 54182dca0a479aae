/*
 * Gets the month length from a GregorianCalendar set to the first of that month, which counts leap
 * years for February.
 */
package com.baidu.klondike.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar facts for a year and a zero-based month (as Calendar.MONTH).
 */
public class CalendarUtils {
    /** 28 to 31, with leap years counted; (2016, 1) gives 29. */
    public static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
