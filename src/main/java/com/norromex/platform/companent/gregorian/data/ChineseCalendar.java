/*
 * A GregorianCalendar that holds only a date, with lunar year, month and day computed through the
 * lunar library on each call. The copy constructor clears the fields and sets only year, month and
 * day, which drops the time of day. fromLunar goes the other way: it turns a lunar date into a
 * solar one first, then wraps that.
 */
package com.norromex.platform.companent.gregorian.data;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 带农历年、月（闰月为负）、日的公历日历
 */
public class ChineseCalendar extends GregorianCalendar {

    public ChineseCalendar(Calendar calendar) {
        clear();
        set(calendar.get(YEAR), calendar.get(MONTH), calendar.get(DAY_OF_MONTH));
    }

    /**
     * @param lunarMonth 农历月，闰月为负
     */
    public static ChineseCalendar fromLunar(int lunarYear, int lunarMonth, int lunarDay) {
        Solar solar = Lunar.fromYmd(lunarYear, lunarMonth, lunarDay).getSolar();
        // The library uses 1-based months, so the solar month is shifted back to 0-based for
        // GregorianCalendar.
        return new ChineseCalendar(new GregorianCalendar(solar.getYear(), solar.getMonth() - 1, solar.getDay()));
    }

    private Lunar lunar() {
        // Rebuilt on every getter call, so the lunar values follow the current fields even after
        // set or add.
        return Solar.fromYmd(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)).getLunar();
    }

    public int getLunarYear() {
        return lunar().getYear();
    }

    /**
     * 农历月，闰月为负
     */
    public int getLunarMonth() {
        return lunar().getMonth();
    }

    public int getLunarDay() {
        return lunar().getDay();
    }
}
