/*
 * An immutable calendar day with a 1-based month; getTimeInMillis turns it into local midnight in
 * the default time zone through java.util.Calendar.
 */
package com.norromex.platform.companent.flyme;

import java.util.Calendar;

/**
 * 月历上的一天
 */
public class FlymeCalendar {

    private final int year;
    private final int month;
    private final int day;

    /**
     * @param month 1-12
     */
    public FlymeCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public long getTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day so the result is midnight; set takes a 0-based
        // month, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
