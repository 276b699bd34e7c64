/*
 * Plain JUnit tests of MicroLunar, built from a Gregorian date, for lunar month and day names,
 * festival and solar-term names, and the mansion and duty of a day. They also test
 * MicroLunarUtil's hour pillar, derived from a day name's stem and an hour index.
 */
package com.norromex.platform.companent.micro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.GregorianCalendar;

public class MicroLunarTest {

    private static MicroLunar day(int year, int month, int day) {
        // Months are 1-based here and shifted to GregorianCalendar's 0-based months; the time is
        // midnight in the default time zone.
        return new MicroLunar(new GregorianCalendar(year, month - 1, day).getTime());
    }

    @Test
    public void monthAndDayNames() {
        assertEquals("正月初一", day(2024, 2, 10).getMonthInChinese() + day(2024, 2, 10).getDayInChinese());
        assertEquals("闰二月初一", day(2023, 3, 22).getMonthInChinese() + day(2023, 3, 22).getDayInChinese());
        assertEquals("腊月廿九", day(2024, 2, 8).getMonthInChinese() + day(2024, 2, 8).getDayInChinese());
    }

    @Test
    public void festivalsAndSolarTerms() {
        assertEquals("春节", day(2024, 2, 10).getAllHoliday());
        assertEquals("冬至", day(2024, 12, 21).getAllHoliday());
        assertEquals("国庆节", day(2024, 10, 1).getAllHoliday());
        // A day with no festival or solar term gives an empty string, not null.
        assertEquals("", day(2024, 3, 13).getAllHoliday());
    }

    @Test
    public void mansionAndDutyOfADay() {
        MicroLunar lunar = day(2024, 2, 10);
        assertEquals("氐土貉", lunar.getXiu() + lunar.getZheng() + lunar.getAnimal());
        assertEquals("满", lunar.getZhiXing());
    }

    @Test
    public void hourPillarsFollowTheDayStem() {
        // The stem of the hour-0 pillar repeats every five day stems: 甲 and 己 days both start at
        // 甲子, 乙 and 庚 at 丙子, and so on.
        String[] ziOfStem = {"甲子", "丙子", "戊子", "庚子", "壬子", "甲子", "丙子", "戊子", "庚子", "壬子"};
        String stems = "甲乙丙丁戊己庚辛壬癸";
        for (int i = 0; i < 10; i++) {
            assertEquals(ziOfStem[i], MicroLunarUtil.gainHourLunarStr(stems.charAt(i) + "子日", 0));
        }
        // Index 11 is the last branch, 亥, and stems step once per hour. From 甲子, eleven steps
        // reach 乙; from 戊's 壬子 they reach 癸.
        assertEquals("乙亥", MicroLunarUtil.gainHourLunarStr("甲子日", 11));
        assertEquals("癸亥", MicroLunarUtil.gainHourLunarStr("戊午日", 11));
    }
}
