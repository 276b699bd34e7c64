/*
 * Wraps one lunar-library Lunar built from a Date and returns its Chinese-named fields, mostly
 * passed straight through. Two methods build their own text: getMonthInChinese adds the month
 * character, and getAllHoliday joins Gregorian festivals, lunar festivals and the solar term with
 * spaces. FlymeCalendarView splits that string and shows only the first item.
 */
package com.norromex.platform.companent.micro;

import com.nlf.calendar.Lunar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 农历日期：由公历日期换算（cn.6tail:lunar 计算），给出月、日的中文名，节日节气，二十八宿，值星与凶煞
 */
public class MicroLunar {

    private final Lunar lunar;

    public MicroLunar(Date date) {
        lunar = Lunar.fromDate(date);
    }

    /**
     * 如 正月、闰二月、腊月
     */
    public String getMonthInChinese() {
        return lunar.getMonthInChinese() + "月";
    }

    /**
     * 如 初一、十五、廿九、三十
     */
    public String getDayInChinese() {
        return lunar.getDayInChinese();
    }

    /**
     * 当天的公历节日、农历节日与节气，以空格分隔；没有时为 ""
     */
    public String getAllHoliday() {
        // Gregorian festivals come first, then lunar ones, then the solar term; the new ArrayList
        // keeps the additions out of the library's list.
        List<String> all = new ArrayList<>(lunar.getSolar().getFestivals());
        all.addAll(lunar.getFestivals());
        // Skipped when empty, so no blank item enters the joined string.
        if (!lunar.getJieQi().isEmpty()) {
            all.add(lunar.getJieQi());
        }
        return String.join(" ", all);
    }

    public String getXiu() {
        return lunar.getXiu();
    }

    public String getZheng() {
        return lunar.getZheng();
    }

    public String getAnimal() {
        return lunar.getAnimal();
    }

    /**
     * 建除十二值星
     */
    public String getZhiXing() {
        return lunar.getZhiXing();
    }

    public String getDayXiongShaStr() {
        // Joins the day's list with spaces; an empty list gives an empty string.
        return String.join(" ", lunar.getDayXiongSha());
    }
}
