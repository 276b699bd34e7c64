/*
 * Carries one day's forecast for a fifteen-day view: date and weekday labels, day and night
 * conditions, temperatures and icons, air-quality text and colour, and wind direction and level.
 * It is a plain Serializable holder with getters and setters and no logic. Every field is a String
 * or a primitive, so default serialization covers the whole object.
 */
package com.norromex.chinalunar.adapter.home;

import java.io.Serializable;

public class FifteenDailyWeatherModel implements Serializable {

    private String dateStr;
    private String weekDayStr;
    private String conditionDay;
    private String conditionNight;
    private String aqiLevel;
    private String windDir;
    private String windLevel;
    /**
     * Float rather than int so setters can keep fractional readings; nothing here bounds or checks
     * the value.
     */
    private float dayTemperatureVal;
    private float nightTemperatureVal;
    private int dayResIcon;
    private int nightResIcon;
    /**
     * Colour is a plain int set by the caller; this class does no mapping from aqiLevel, so
     * whoever sets the two must keep them in step.
     */
    private int aqiLevelColor;

    /**
     * Leaves every String null and every number zero until the setters fill them.
     */
    public FifteenDailyWeatherModel() {}

    /**
     * Takes ints and widens them to float, so 25 and -3 are stored as 25.0f and -3.0f; all other
     * fields stay null or zero.
     */
    public FifteenDailyWeatherModel(int dayTemperature, int nightTemperature) {
        this.dayTemperatureVal = dayTemperature;
        this.nightTemperatureVal = nightTemperature;
    }

    public String getWeekDayStr() {
        return weekDayStr;
    }

    public void setWeekDayStr(String weekDayStr) {
        this.weekDayStr = weekDayStr;
    }

    public float getDayTemperatureVal() {
        return dayTemperatureVal;
    }

    public void setDayTemperatureVal(float dayTemperatureVal) {
        this.dayTemperatureVal = dayTemperatureVal;
    }

    public float getNightTemperatureVal() {
        return nightTemperatureVal;
    }

    public void setNightTemperatureVal(float nightTemperatureVal) {
        this.nightTemperatureVal = nightTemperatureVal;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getConditionDay() {
        return conditionDay;
    }

    public void setConditionDay(String conditionDay) {
        this.conditionDay = conditionDay;
    }

    public String getConditionNight() {
        return conditionNight;
    }

    public void setConditionNight(String conditionNight) {
        this.conditionNight = conditionNight;
    }

    public int getDayResIcon() {
        return dayResIcon;
    }

    public void setDayResIcon(int dayResIcon) {
        this.dayResIcon = dayResIcon;
    }

    public int getNightResIcon() {
        return nightResIcon;
    }

    public void setNightResIcon(int nightResIcon) {
        this.nightResIcon = nightResIcon;
    }

    public String getAqiLevel() {
        return aqiLevel;
    }

    public void setAqiLevel(String aqiLevel) {
        this.aqiLevel = aqiLevel;
    }

    public int getAqiLevelColor() {
        return aqiLevelColor;
    }

    public void setAqiLevelColor(int aqiLevelColor) {
        this.aqiLevelColor = aqiLevelColor;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }
}
