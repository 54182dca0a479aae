/*
 * Turns a calendar date into a text key, and leaves it to subclasses where the int stored under
 * that key lives. getInt and setInt build the key with formatKey, then call the abstract readInt
 * or writeInt. A date with no stored entry reads as 0.
 */
package com.baidu.klondike;

import com.baidu.klondike.util.DateUtils;

/**
 * Common code for reading and writing int preferences keyed by calendar
 * date, in year-month-day format.
 */
public abstract class DatePrefs {

    /**
     * Every formatKey call builds its key in this same buffer. Its capacity of ten fits a
     * four-digit year plus "-MM-DD".
     */
    private StringBuilder keyBuilder;

    public DatePrefs() {
    	keyBuilder = new StringBuilder(10);
    }

    public static final int daysSince2016(int sysYear, int sysMonth,
			int sysDay) {
		// Delegates to DateUtils.daysBetween with a fixed start of year, month 0, day 1. That
		// start uses the same zero-based month that formatKey receives.
		return DateUtils.daysBetween(2016, 0, 1, sysYear, sysMonth, sysDay);
	}

	public int getInt(int year, int month, int day) {
        return readInt(formatKey(year, month, day), 0);
    }

    public void setInt(int year, int month, int day, int value) {
        writeInt(formatKey(year, month, day), value);
    }

    // Month is zero-based; the key uses 01-12
    private String formatKey(int year, int month, int day) {
        StringBuilder b = keyBuilder;
        b.setLength(0);
        b.append(year);
        b.append('-');
        // Day is used as given, but month is shifted. For example, month 0 and day 5 end the key
        // with "-01-05", and month 11 gives "-12-". The year is appended without padding.
        month++;
        if (month < 10) b.append('0');
        b.append(month);
        b.append('-');
        if (day < 10) b.append('0');
        b.append(day);
        return b.toString();
    }

    protected abstract void writeInt(String key, int value);

    protected abstract int readInt(String key, int defaultValue);
}
