/*
 * Mutable bean for one hourly forecast slot holding two time strings, a sky condition string, a
 * long time value and int or double readings, each filled through its own setter.
 */
package com.norromex.chinalunar.manager.model;

/**
 * 彩云逐小时预报
 */
public class CaiYunHourlyInfo {

    /**
     * Both time strings are kept as given; nothing here derives them from each other or from
     * itemTime.
     */
    private String timeKey;
    private String shortTime;
    /**
     * Kept as the raw string, and this class maps it to no icon or text.
     */
    private String skycon;
    /**
     * A long, so values beyond the int range fit; it reads 0 until set.
     */
    private long itemTime;
    /**
     * From here through windSpeed the readings are int, so a fractional source value has to be
     * rounded or truncated before its setter is called; 23.7, for example, cannot be stored as is.
     */
    private int temperature;
    private int humidity;
    private int airQualityPm25;
    private int aqiUsa;
    private int aqiChn;
    private int pressure;
    private int dswrf;
    /**
     * Any int is stored, with no wrap into a fixed range of directions.
     */
    private int windDirection;
    private int windSpeed;
    /**
     * These last three are double and keep fractions as given.
     */
    private double precipitation;
    private double cloudrate;
    private double visibility;

    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }

    public String getShortTime() {
        return shortTime;
    }

    public void setShortTime(String shortTime) {
        this.shortTime = shortTime;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public long getItemTime() {
        return itemTime;
    }

    public void setItemTime(long itemTime) {
        this.itemTime = itemTime;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getAirQualityPm25() {
        return airQualityPm25;
    }

    public void setAirQualityPm25(int airQualityPm25) {
        this.airQualityPm25 = airQualityPm25;
    }

    public int getAqiUsa() {
        return aqiUsa;
    }

    public void setAqiUsa(int aqiUsa) {
        this.aqiUsa = aqiUsa;
    }

    public int getAqiChn() {
        return aqiChn;
    }

    public void setAqiChn(int aqiChn) {
        this.aqiChn = aqiChn;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getDswrf() {
        return dswrf;
    }

    public void setDswrf(int dswrf) {
        this.dswrf = dswrf;
    }

    public int getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public double getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(double precipitation) {
        this.precipitation = precipitation;
    }

    public double getCloudrate() {
        return cloudrate;
    }

    public void setCloudrate(double cloudrate) {
        this.cloudrate = cloudrate;
    }

    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }
}
