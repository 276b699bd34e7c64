/*
 * Converts a day number from 1 to 7 into one Chinese weekday character, Monday first and 7 for
 * Sunday.
 */
package com.norromex.chinalunar.controller;

public class WeekController {
    /**
     * Numbering matches java.time DayOfWeek.getValue, where Monday is 1 and Sunday is 7, not
     * Calendar.DAY_OF_WEEK, where Sunday is 1. Any other value returns an empty string.
     */
    public static String chWeek(int dayOfW) {
        String cnWeek = "";
        switch (dayOfW) {
            case 1:
                cnWeek =  "一";
                break;
            case 2:
                cnWeek =  "二";
                break;
            case 3:
                cnWeek =  "三";
                break;
            case 4:
                cnWeek =  "四";
                break;
            case 5:
                cnWeek =  "五";
                break;
            case 6:
                cnWeek =  "六";
                break;
            case 7:
                cnWeek =  "日";
                break;
            default:
                break;
        }

        return cnWeek;
    }
}
