/*
 * A date picker of three NumberPicker wheels whose labels and ranges switch between Gregorian and
 * lunar modes. init sets the mode and the values. A year change rebuilds the month wheel, which
 * then rebuilds the day wheel, keeping the chosen month and clamping the day. In lunar mode, month
 * wheel positions 1..n map through lunarMonths to library month numbers, negative for a leap
 * month. getCalendarData reads the wheels and converts a lunar pick to a Gregorian date.
 */
package com.norromex.platform.companent.gregorian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.gregorian.data.ChineseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 年、月、日三个滚轮，可在公历与农历之间切换；getCalendarData().getCalendar() 给出所选的公历日期
 */
public class GregorianLunarCalendarView extends LinearLayout {

    /**
     * Year wheel range; the wheel value is the year itself.
     */
    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2099;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final String[] lunarMonthNames;
    private final String[] lunarDayNames;
    private boolean gregorian = true;
    /** 农历模式下当前年的各月（闰月为负） */
    private List<Integer> lunarMonths = new ArrayList<>();

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.compaent_gregorian_lunar_calendar, this, true);
        yearPicker = findViewById(R.id.picker_year);
        monthPicker = findViewById(R.id.picker_month);
        dayPicker = findViewById(R.id.picker_day);
        lunarMonthNames = getResources().getStringArray(R.array.npv_lunar_month_without_measure_hint);
        lunarDayNames = getResources().getStringArray(R.array.npv_lunar_day_with_measure_hint);
        String[] years = new String[MAX_YEAR - MIN_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (MIN_YEAR + i) + context.getString(R.string.gregorian_year);
        }
        setValues(yearPicker, years, MIN_YEAR);
        // A year change keeps the current month value and rebuilds the months; a month change
        // rebuilds only the days.
        yearPicker.setOnValueChangedListener((p, oldVal, newVal) -> refreshMonths(monthValue()));
        monthPicker.setOnValueChangedListener((p, oldVal, newVal) -> refreshDays());
        init(Calendar.getInstance(), true);
    }

    private static void setValues(NumberPicker picker, String[] values, int min) {
        // Labels are cleared before the range changes, so the old label array never has to cover
        // the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(min + values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * 以 calendar 这一天初始化，isGregorian 为 true 时按公历显示，否则按农历
     */
    public void init(Calendar calendar, boolean isGregorian) {
        gregorian = isGregorian;
        // The copy keeps only the date and supplies the lunar fields.
        ChineseCalendar day = new ChineseCalendar(calendar);
        if (gregorian) {
            yearPicker.setValue(day.get(Calendar.YEAR));
            refreshMonths(day.get(Calendar.MONTH) + 1);
            dayPicker.setValue(Math.min(day.get(Calendar.DAY_OF_MONTH), dayPicker.getMaxValue()));
        } else {
            // The year wheel shows the lunar year, which is one less than the Gregorian year for
            // dates before the lunar new year.
            yearPicker.setValue(day.getLunarYear());
            refreshMonths(day.getLunarMonth());
            dayPicker.setValue(Math.min(day.getLunarDay(), dayPicker.getMaxValue()));
        }
    }

    /** 当前的月：公历 1-12，农历为农历月（闰月为负） */
    private int monthValue() {
        // Lunar mode maps a wheel position to a library month through lunarMonths: in the example
        // year, position 5 gives -4.
        return gregorian ? monthPicker.getValue() : lunarMonths.get(monthPicker.getValue() - 1);
    }

    private void refreshMonths(int month) {
        String[] names;
        int index;
        if (gregorian) {
            names = new String[12];
            for (int i = 0; i < 12; i++) {
                names[i] = (i + 1) + getContext().getString(R.string.gregorian_month);
            }
            // abs keeps a negative month inside 1..12.
            index = Math.abs(month);
        } else {
            lunarMonths = new ArrayList<>();
            // The months of the wheel's lunar year, in the order the library returns them.
            for (LunarMonth m : LunarYear.fromYear(yearPicker.getValue()).getMonthsInYear()) {
                lunarMonths.add(m.getMonth());
            }
            names = new String[lunarMonths.size()];
            for (int i = 0; i < names.length; i++) {
                int m = lunarMonths.get(i);
                // Names come from the resource array by absolute month, with a leap prefix for
                // negative months.
                names[i] = (m < 0 ? "闰" : "") + lunarMonthNames[Math.abs(m) - 1];
            }
            // 换年后该年没有这个闰月时，取同名的月
            index = lunarMonths.contains(month) ? lunarMonths.indexOf(month) + 1 : lunarMonths.indexOf(Math.abs(month)) + 1;
        }
        setValues(monthPicker, names, 1);
        monthPicker.setValue(index);
        refreshDays();
    }

    private void refreshDays() {
        int days;
        if (gregorian) {
            // The Gregorian day count comes from the calendar itself, for example 29 for February
            // in a leap year.
            days = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            days = LunarMonth.fromYm(yearPicker.getValue(), monthValue()).getDayCount();
        }
        // The old day is kept if it fits, otherwise the last day is used: day 30 moving to a
        // 29-day month becomes 29.
        int day = Math.min(dayPicker.getValue(), days);
        String[] names = new String[days];
        for (int i = 0; i < days; i++) {
            names[i] = gregorian ? (i + 1) + getContext().getString(R.string.gregorian_day) : lunarDayNames[i];
        }
        setValues(dayPicker, names, 1);
        // max with 1 keeps the value at or above the wheel's minimum.
        dayPicker.setValue(Math.max(day, 1));
    }

    public CalendarData getCalendarData() {
        Calendar calendar = gregorian
                ? new ChineseCalendar(new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue()))
                : ChineseCalendar.fromLunar(yearPicker.getValue(), monthValue(), dayPicker.getValue());
        return new CalendarData(calendar);
    }

    /**
     * 所选的日期
     */
    public static class CalendarData {

        private final Calendar calendar;

        CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }
}
