/*
 * Mutable bean for one hourly forecast entry where most values are strings and only windLevel and
 * uvi are int, all filled through setters.
 */
package com.norromex.chinalunar.manager.model;

/**
 * 墨迹逐小时预报
 */
public class MoJiHourlyInfo {

    /**
     * A string, so anything keyed by it must use the same text form; "1" and "01", for example,
     * differ.
     */
    private String conditionId;
    /**
     * temp, hour, realFeel and humidity stay unparsed text, and nothing here checks that they are
     * numeric.
     */
    private String temp;
    private String condition;
    private String hour;
    /**
     * Day and night icons are both kept, and this class does not pick one.
     */
    private String iconDay;
    private String iconNight;
    private String windSpeed;
    /**
     * Raw text, not parsed as a time.
     */
    private String updatetime;
    private String realFeel;
    private String humidity;
    /**
     * These two int fields default to 0, so an unset value cannot be told apart from a real 0.
     */
    private int windLevel;
    private int uvi;

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getIconDay() {
        return iconDay;
    }

    public void setIconDay(String iconDay) {
        this.iconDay = iconDay;
    }

    public String getIconNight() {
        return iconNight;
    }

    public void setIconNight(String iconNight) {
        this.iconNight = iconNight;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getRealFeel() {
        return realFeel;
    }

    public void setRealFeel(String realFeel) {
        this.realFeel = realFeel;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public int getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(int windLevel) {
        this.windLevel = windLevel;
    }

    public int getUvi() {
        return uvi;
    }

    public void setUvi(int uvi) {
        this.uvi = uvi;
    }
}
