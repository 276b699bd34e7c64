/*
 * Holds one day's forecast values as a plain serializable bean with no logic: a timestamp and two
 * text keys for the day, a precipitation figure, a Min/Avg/Max triple for each of many quantities,
 * sky codes for the whole day and for day and night, sunrise and sunset strings, and a UV level
 * with description. Callers fill it through setters and read it back through getters; nothing is
 * computed or validated inside.
 */
package com.norromex.chinalunar.manager.model;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization of an instance needs no custom
 * handling; unset numbers read back as 0 and unset strings as null, so a stored 0 cannot be told
 * apart from a value never set.
 */
public class CaiYunDailyInfo implements Serializable {
    /**
     * Kept as a long with no unit fixed by this class; whoever fills it and whoever reads it must
     * agree on the unit.
     */
    private long itemTime;
    /**
     * Two text identifiers for the same day beside itemTime; nothing ties the three together, so a
     * caller changing one must update the others itself.
     */
    private String timeKey;
    private String shortTime;
    /**
     * A single value, unlike most quantities below, which come as triples.
     */
    private double precipitation;
    /**
     * From here each quantity is a Min/Avg/Max triple filled by three separate setter calls;
     * nothing enforces min ≤ avg ≤ max, and fields not yet set stay at 0.
     */
    private double cloudrateMin;
    private double cloudrateAvg;
    private double cloudrateMax;
    /**
     * Temperatures are ints, so a fractional source value must be rounded or cut by the caller
     * first, e.g. 21.7 has to become 21 or 22 before the setter.
     */
    private int temperatureMin;
    private int temperatureAvg;
    private int temperatureMax;
    /**
     * Code for the whole day as free text; daySkycon and nightSkycon further down hold separate
     * codes for the two halves of the day.
     */
    private String skycon;
    private int humidityMin;
    private int humidityAvg;
    private int humidityMax;
    /**
     * Three integer triples follow for air quality; the two index triples, one named Usa and one
     * named Chn, are independent, so filling one leaves the other at 0.
     */
    private int airQualityPm25Min;
    private int airQualityPm25Avg;
    private int airQualityPm25Max;
    private int aqiUsaMin;
    private int aqiUsaAvg;
    private int aqiUsaMax;
    private int aqiChnMin;
    private int aqiChnAvg;
    private int aqiChnMax;
    private int pressureMin;
    private int pressureAvg;
    private int pressureMax;
    private int dswrfMin;
    private int dswrfAvg;
    private int dswrfMax;
    /**
     * Direction is an int while speed below is a double, so direction loses any fraction and speed
     * keeps it.
     */
    private int windDirectionMin;
    private int windDirectionAvg;
    private int windDirectionMax;
    private double windSpeedMin;
    private double windSpeedAvg;
    private double windSpeedMax;
    private String daySkycon;
    private String nightSkycon;
    /**
     * Visibility uses doubles, like cloudrate and wind speed.
     */
    private double visibilityMin;
    private double visibilityAvg;
    private double visibilityMax;
    /**
     * Sun times are strings stored exactly as given with no parsing; the rise pair uses the prefix
     * astrov and the set pair astro, so code that finds them by name must use each spelling as it
     * stands.
     */
    private String astrovSunRiseTime;
    private String astroSunSetTime;
    /**
     * Level and description are both plain strings, so any numeric level must be converted by the
     * reader.
     */
    private String lifeIndexUviLevel;
    private String lifeIndexUviDesc;

    public long getItemTime() {
        return itemTime;
    }

    public void setItemTime(long itemTime) {
        this.itemTime = itemTime;
    }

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

    public double getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(double precipitation) {
        this.precipitation = precipitation;
    }

    public double getCloudrateMin() {
        return cloudrateMin;
    }

    public void setCloudrateMin(double cloudrateMin) {
        this.cloudrateMin = cloudrateMin;
    }

    public double getCloudrateAvg() {
        return cloudrateAvg;
    }

    public void setCloudrateAvg(double cloudrateAvg) {
        this.cloudrateAvg = cloudrateAvg;
    }

    public double getCloudrateMax() {
        return cloudrateMax;
    }

    public void setCloudrateMax(double cloudrateMax) {
        this.cloudrateMax = cloudrateMax;
    }

    public int getTemperatureMin() {
        return temperatureMin;
    }

    public void setTemperatureMin(int temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public int getTemperatureAvg() {
        return temperatureAvg;
    }

    public void setTemperatureAvg(int temperatureAvg) {
        this.temperatureAvg = temperatureAvg;
    }

    public int getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(int temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    /**
     * Returns the int field widened to double, so a stored 65 comes back as 65.0.
     */
    public double getHumidityMin() {
        return humidityMin;
    }

    /**
     * Takes an int although the getter above returns double, so only whole numbers can be stored.
     */
    public void setHumidityMin(int humidityMin) {
        this.humidityMin = humidityMin;
    }

    /**
     * The average and maximum getters return int, unlike getHumidityMin, so arithmetic mixing all
     * three promotes its result to double.
     */
    public int getHumidityAvg() {
        return humidityAvg;
    }

    public void setHumidityAvg(int humidityAvg) {
        this.humidityAvg = humidityAvg;
    }

    public int getHumidityMax() {
        return humidityMax;
    }

    public void setHumidityMax(int humidityMax) {
        this.humidityMax = humidityMax;
    }

    public int getAirQualityPm25Min() {
        return airQualityPm25Min;
    }

    public void setAirQualityPm25Min(int airQualityPm25Min) {
        this.airQualityPm25Min = airQualityPm25Min;
    }

    public int getAirQualityPm25Avg() {
        return airQualityPm25Avg;
    }

    public void setAirQualityPm25Avg(int airQualityPm25Avg) {
        this.airQualityPm25Avg = airQualityPm25Avg;
    }

    public int getAirQualityPm25Max() {
        return airQualityPm25Max;
    }

    public void setAirQualityPm25Max(int airQualityPm25Max) {
        this.airQualityPm25Max = airQualityPm25Max;
    }

    public int getAqiUsaMin() {
        return aqiUsaMin;
    }

    public void setAqiUsaMin(int aqiUsaMin) {
        this.aqiUsaMin = aqiUsaMin;
    }

    public int getAqiUsaAvg() {
        return aqiUsaAvg;
    }

    public void setAqiUsaAvg(int aqiUsaAvg) {
        this.aqiUsaAvg = aqiUsaAvg;
    }

    public int getAqiUsaMax() {
        return aqiUsaMax;
    }

    public void setAqiUsaMax(int aqiUsaMax) {
        this.aqiUsaMax = aqiUsaMax;
    }

    public int getAqiChnMin() {
        return aqiChnMin;
    }

    public void setAqiChnMin(int aqiChnMin) {
        this.aqiChnMin = aqiChnMin;
    }

    public int getAqiChnAvg() {
        return aqiChnAvg;
    }

    public void setAqiChnAvg(int aqiChnAvg) {
        this.aqiChnAvg = aqiChnAvg;
    }

    public int getAqiChnMax() {
        return aqiChnMax;
    }

    public void setAqiChnMax(int aqiChnMax) {
        this.aqiChnMax = aqiChnMax;
    }

    public int getPressureMin() {
        return pressureMin;
    }

    public void setPressureMin(int pressureMin) {
        this.pressureMin = pressureMin;
    }

    public int getPressureAvg() {
        return pressureAvg;
    }

    public void setPressureAvg(int pressureAvg) {
        this.pressureAvg = pressureAvg;
    }

    public int getPressureMax() {
        return pressureMax;
    }

    public void setPressureMax(int pressureMax) {
        this.pressureMax = pressureMax;
    }

    public int getDswrfMin() {
        return dswrfMin;
    }

    public void setDswrfMin(int dswrfMin) {
        this.dswrfMin = dswrfMin;
    }

    public int getDswrfAvg() {
        return dswrfAvg;
    }

    public void setDswrfAvg(int dswrfAvg) {
        this.dswrfAvg = dswrfAvg;
    }

    public int getDswrfMax() {
        return dswrfMax;
    }

    public void setDswrfMax(int dswrfMax) {
        this.dswrfMax = dswrfMax;
    }

    public int getWindDirectionMin() {
        return windDirectionMin;
    }

    public void setWindDirectionMin(int windDirectionMin) {
        this.windDirectionMin = windDirectionMin;
    }

    public int getWindDirectionAvg() {
        return windDirectionAvg;
    }

    public void setWindDirectionAvg(int windDirectionAvg) {
        this.windDirectionAvg = windDirectionAvg;
    }

    public int getWindDirectionMax() {
        return windDirectionMax;
    }

    public void setWindDirectionMax(int windDirectionMax) {
        this.windDirectionMax = windDirectionMax;
    }

    public double getWindSpeedMin() {
        return windSpeedMin;
    }

    public void setWindSpeedMin(double windSpeedMin) {
        this.windSpeedMin = windSpeedMin;
    }

    public double getWindSpeedAvg() {
        return windSpeedAvg;
    }

    public void setWindSpeedAvg(double windSpeedAvg) {
        this.windSpeedAvg = windSpeedAvg;
    }

    public double getWindSpeedMax() {
        return windSpeedMax;
    }

    public void setWindSpeedMax(double windSpeedMax) {
        this.windSpeedMax = windSpeedMax;
    }

    public String getDaySkycon() {
        return daySkycon;
    }

    public void setDaySkycon(String daySkycon) {
        this.daySkycon = daySkycon;
    }

    public String getNightSkycon() {
        return nightSkycon;
    }

    public void setNightSkycon(String nightSkycon) {
        this.nightSkycon = nightSkycon;
    }

    public double getVisibilityMin() {
        return visibilityMin;
    }

    public void setVisibilityMin(double visibilityMin) {
        this.visibilityMin = visibilityMin;
    }

    public double getVisibilityAvg() {
        return visibilityAvg;
    }

    public void setVisibilityAvg(double visibilityAvg) {
        this.visibilityAvg = visibilityAvg;
    }

    public double getVisibilityMax() {
        return visibilityMax;
    }

    public void setVisibilityMax(double visibilityMax) {
        this.visibilityMax = visibilityMax;
    }

    public String getAstrovSunRiseTime() {
        return astrovSunRiseTime;
    }

    /**
     * Stores the reference as given, as every setter here does, so passing null clears the value.
     */
    public void setAstrovSunRiseTime(String astrovSunRiseTime) {
        this.astrovSunRiseTime = astrovSunRiseTime;
    }

    public String getAstroSunSetTime() {
        return astroSunSetTime;
    }

    public void setAstroSunSetTime(String astroSunSetTime) {
        this.astroSunSetTime = astroSunSetTime;
    }

    public String getLifeIndexUviLevel() {
        return lifeIndexUviLevel;
    }

    public void setLifeIndexUviLevel(String lifeIndexUviLevel) {
        this.lifeIndexUviLevel = lifeIndexUviLevel;
    }

    public String getLifeIndexUviDesc() {
        return lifeIndexUviDesc;
    }

    public void setLifeIndexUviDesc(String lifeIndexUviDesc) {
        this.lifeIndexUviDesc = lifeIndexUviDesc;
    }
}
