/*
 * Serializable holder for one hour of a 24-hour forecast: time label, condition text and icon, a
 * type code, temperature and an air-quality value, with nothing beyond getters and setters.
 */
package com.norromex.chinalunar.adapter.hourly;

import java.io.Serializable;

public class TwentyFourHourWeatherModel implements Serializable {

    /**
     * TwentyFourTemperatureAdapter passes this to Context.getDrawable, so it must be a valid
     * drawable resource id.
     */
    private int weatherConditionResIcon;
    private String weatherConditionStr;
    private String timeStr;
    private int weatherType;
    private float temperatureVal;
    /**
     * TwentyFourTemperatureAdapter turns this number into both the quality text and its colour
     * through AqiController.
     */
    private int airQualityVal;

    public int getWeatherConditionResIcon() {
        return weatherConditionResIcon;
    }

    public void setWeatherConditionResIcon(int weatherConditionResIcon) {
        this.weatherConditionResIcon = weatherConditionResIcon;
    }

    public String getWeatherConditionStr() {
        return weatherConditionStr;
    }

    public void setWeatherConditionStr(String weatherConditionStr) {
        this.weatherConditionStr = weatherConditionStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public float getTemperatureVal() {
        return temperatureVal;
    }

    public void setTemperatureVal(float temperatureVal) {
        this.temperatureVal = temperatureVal;
    }

    public int getAirQualityVal() {
        return airQualityVal;
    }

    public void setAirQualityVal(int airQualityVal) {
        this.airQualityVal = airQualityVal;
    }

}
