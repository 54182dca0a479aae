/*
 * Plain JUnit checks of DateUtils.daysBetween and CalendarUtils.daysInMonth across month ends and
 * leap years. Months are zero-based, so 0 is January and 1 is February.
 */
package com.baidu.klondike.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void daysBetweenCountsLeapDaysAndMonthEnds() {
        assertEquals(0, DateUtils.daysBetween(2016, 0, 1, 2016, 0, 1));
        // January has 31 days, and 2016 is a leap year: Feb 29 exists and the year has 366 days.
        assertEquals(31, DateUtils.daysBetween(2016, 0, 1, 2016, 1, 1));
        // Jan 1 to Feb 29 is 31 + 28 = 59 days.
        assertEquals(59, DateUtils.daysBetween(2016, 0, 1, 2016, 1, 29));
        assertEquals(60, DateUtils.daysBetween(2016, 0, 1, 2016, 2, 1));
        assertEquals(366, DateUtils.daysBetween(2016, 0, 1, 2017, 0, 1));
        // 2017 is not: Feb 28 is followed by Mar 1.
        assertEquals(1, DateUtils.daysBetween(2017, 1, 28, 2017, 2, 1));
        // A second date earlier than the first gives a negative count.
        assertEquals(-1, DateUtils.daysBetween(2016, 0, 1, 2015, 11, 31));
    }

    @Test
    public void daysInMonthFollowsLeapRules() {
        assertEquals(31, CalendarUtils.daysInMonth(2016, 0));
        assertEquals(29, CalendarUtils.daysInMonth(2016, 1));
        assertEquals(28, CalendarUtils.daysInMonth(2017, 1));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        assertEquals(28, CalendarUtils.daysInMonth(1900, 1));
        assertEquals(29, CalendarUtils.daysInMonth(2000, 1));
        assertEquals(30, CalendarUtils.daysInMonth(2017, 3));
        assertEquals(31, CalendarUtils.daysInMonth(2017, 11));
    }
}
