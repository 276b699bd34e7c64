/*
 * Mutable bean for current conditions: temperature, wind, cloud, visibility and air readings as
 * doubles, pres and humidity as int, and three strings, all filled through setters.
 */
package com.norromex.chinalunar.manager.model;

/**
 * 彩云实况天气
 */
public class CaiYunLiveWeather {

    /**
     * Every field from here to aqiUsa is a double, so fractions are kept, unlike most readings of
     * the hourly bean, which are int; the setters also accept NaN or infinities unchanged.
     */
    private double temperature;
    private double apparentTemperature;
    /**
     * Stored as given, with no wrap into a fixed range of directions.
     */
    private double windDirection;
    private double windSpeed;
    private double cloudrate;
    private double dswrf;
    private double visibility;
    /**
     * Each pollutant reading has its own field and setter, and none is derived from another here.
     */
    private double airQualityPm25;
    private double airQualityPm10;
    private double airQualityO3;
    private double airQualityNo2;
    private double airQualitySo2;
    private double airQualityCo;
    /**
     * Both index values are kept side by side; this class neither chooses between them nor
     * computes one from the readings.
     */
    private double aqiChn;
    private double aqiUsa;
    /**
     * Only pres and humidity are int here, so a fractional value must be converted before its
     * setter is called.
     */
    private int pres;
    private int humidity;
    /**
     * Kept as the raw string with no mapping to an icon or text.
     */
    private String skycon;
    /**
     * The two description strings are set independently, and setting one leaves the other
     * unchanged.
     */
    private String desChn;
    private String desUsa;

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getApparentTemperature() {
        return apparentTemperature;
    }

    public void setApparentTemperature(double apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    public double getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(double windDirection) {
        this.windDirection = windDirection;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public double getCloudrate() {
        return cloudrate;
    }

    public void setCloudrate(double cloudrate) {
        this.cloudrate = cloudrate;
    }

    public double getDswrf() {
        return dswrf;
    }

    public void setDswrf(double dswrf) {
        this.dswrf = dswrf;
    }

    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public double getAirQualityPm25() {
        return airQualityPm25;
    }

    public void setAirQualityPm25(double airQualityPm25) {
        this.airQualityPm25 = airQualityPm25;
    }

    public double getAirQualityPm10() {
        return airQualityPm10;
    }

    public void setAirQualityPm10(double airQualityPm10) {
        this.airQualityPm10 = airQualityPm10;
    }

    public double getAirQualityO3() {
        return airQualityO3;
    }

    public void setAirQualityO3(double airQualityO3) {
        this.airQualityO3 = airQualityO3;
    }

    public double getAirQualityNo2() {
        return airQualityNo2;
    }

    public void setAirQualityNo2(double airQualityNo2) {
        this.airQualityNo2 = airQualityNo2;
    }

    public double getAirQualitySo2() {
        return airQualitySo2;
    }

    public void setAirQualitySo2(double airQualitySo2) {
        this.airQualitySo2 = airQualitySo2;
    }

    public double getAirQualityCo() {
        return airQualityCo;
    }

    public void setAirQualityCo(double airQualityCo) {
        this.airQualityCo = airQualityCo;
    }

    public double getAqiChn() {
        return aqiChn;
    }

    public void setAqiChn(double aqiChn) {
        this.aqiChn = aqiChn;
    }

    public double getAqiUsa() {
        return aqiUsa;
    }

    public void setAqiUsa(double aqiUsa) {
        this.aqiUsa = aqiUsa;
    }

    public int getPres() {
        return pres;
    }

    public void setPres(int pres) {
        this.pres = pres;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public String getDesChn() {
        return desChn;
    }

    public void setDesChn(String desChn) {
        this.desChn = desChn;
    }

    public String getDesUsa() {
        return desUsa;
    }

    public void setDesUsa(String desUsa) {
        this.desUsa = desUsa;
    }
}
