/*
 * Mutable bean for current conditions in which all thirteen fields are strings, so numeric values
 * stay unparsed and each is filled through its own setter.
 */
package com.norromex.chinalunar.manager.model;

/**
 * 墨迹实况天气
 */
public class MoJiLiveWeather {

    /**
     * Kept as text, so anything keyed by it must match the same text form.
     */
    private String conditionId;
    private String tips;
    private String condition;
    private String windDir;
    /**
     * pressure, humidity, temperature, windLevel, realFeel and uvi are all text here, and nothing
     * checks that they are numbers.
     */
    private String pressure;
    private String humidity;
    private String temperature;
    /**
     * Text here, while the hourly bean keeps windLevel as an int, so moving a value between the
     * two needs parsing.
     */
    private String windLevel;
    private String realFeel;
    private String uvi;
    /**
     * sunRise and sunSet are raw strings; neither is parsed as a time or checked to come before
     * the other.
     */
    private String sunRise;
    private String sunSet;
    private String windSpeed;

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public String getRealFeel() {
        return realFeel;
    }

    public void setRealFeel(String realFeel) {
        this.realFeel = realFeel;
    }

    public String getUvi() {
        return uvi;
    }

    public void setUvi(String uvi) {
        this.uvi = uvi;
    }

    public String getSunRise() {
        return sunRise;
    }

    public void setSunRise(String sunRise) {
        this.sunRise = sunRise;
    }

    public String getSunSet() {
        return sunSet;
    }

    public void setSunSet(String sunSet) {
        this.sunSet = sunSet;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
