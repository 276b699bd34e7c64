/*
 * Static helpers that turn epoch milliseconds or seconds into date strings of several fixed
 * patterns, parse such strings back, shift days and check the current day and time. Every
 * conversion goes through format and parse, which build a new SimpleDateFormat with Locale.CHINA
 * in the JVM default time zone, so one instant can give different days under different zones. No
 * state is kept between calls.
 */
package com.norromex.platform.util;

import com.norromex.chinalunar.controller.WeekController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类。millisecondsToYmd 给出 yyyyMMdd，它是缓存键，也是接口的 calcDate 参数。
 */
public class TimeUtils {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parsing is lenient by default, so "20240230" becomes 1 March 2024; text that cannot be
     * parsed is rethrown unchecked with the text as its message.
     */
    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public static Date milliseconds2Date(long milliseconds) {
        return new Date(milliseconds);
    }

    public static String millisecondsToYmd(long milliseconds) {
        // With a UTC+8 default zone, 0 ms gives "19700101".
        return format("yyyyMMdd", new Date(milliseconds));
    }

    public static String milliSecondsMMddDian(long milliseconds) {
        return format("MM.dd", new Date(milliseconds));
    }

    public static String yyyyMMddToMMdd(String yyyyMMdd) {
        return format("MM.dd", parse("yyyyMMdd", yyyyMMdd));
    }

    public static String milliSecondsHhmmStr(long milliseconds) {
        return format("HH:mm", new Date(milliseconds));
    }

    public static String milliSecondsMMddStr(long milliseconds) {
        return format("MM/dd", new Date(milliseconds));
    }

    public static Long string2Milliseconds(String yyyyMMddHHmmss) {
        return parse("yyyy-MM-dd HH:mm:ss", yyyyMMddHHmmss).getTime();
    }

    /**
     * mottoDate 以秒计
     */
    public static String gainYmdByDate(long seconds) {
        return format("yyyy-MM-dd", new Date(seconds * 1000L));
    }

    /**
     * "0" 表示今天，否则为 yyyyMMdd
     */
    public static String getChineseDate(String date) {
        Date d = "0".equals(date) ? new Date() : parse("yyyyMMdd", date);
        // The pattern has no zero padding: "20240210" gives "2月10日".
        return format("M月d日", d);
    }

    /**
     * date 与结果均为 yyyy-MM-dd
     */
    public static String getPreviousDay(String date, int days) {
        return getFutureDay(date, -days);
    }

    public static String getFutureDay(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse("yyyy-MM-dd", date));
        // add carries across month ends, so "2024-02-28" plus 2 days gives "2024-03-01".
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    public static boolean isCurrentDate(Calendar calendar) {
        return millisecondsToYmd(calendar.getTimeInMillis()).equals(millisecondsToYmd(System.currentTimeMillis()));
    }

    public static String getWeekDay(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        // Calendar counts Sunday as 1; chWeek counts Monday as 1.
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return "周" + WeekController.chWeek(dayOfWeek);
    }

    /**
     * 当前时间是否在 [h1:m1, h2:m2] 之内
     */
    public static boolean betweenStarTimeAndFinishTime(int startHour, int startMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Both bounds are inclusive, compared as minutes since midnight: 08:30 is 510, inside
        // 08:00 to 09:00 (480 to 540); a span that crosses midnight, such as 22:00 to 06:00, is
        // never true.
        return minutes >= startHour * 60 + startMinute && minutes <= endHour * 60 + endMinute;
    }
}
