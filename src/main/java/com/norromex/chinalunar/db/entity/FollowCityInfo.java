/*
 * Holds one city's weather summary as plain mutable fields, each read and written through a getter
 * and setter pair with no checks or conversions. Temperatures and text descriptions are kept as
 * strings, while the id, air quality, refresh time, follow state and icon value are boxed Longs
 * that can be null. Objects are built either field by field after the empty constructor or all at
 * once through the eleven-argument constructor.
 */
package com.norromex.chinalunar.db.entity;

/**
 * @ClassName FollowCityInfo
 * @Description 关注的城市信息
 */
public class FollowCityInfo {
    /**
     * Explicitly null, which is also what the default would be; the no-argument constructor leaves
     * every field null.
     */
    private Long id = null;
    private String nationalCode;
    private String cityName;
    /**
     * Boxed Long rather than long, so an unset value reads back as null instead of 0; unboxing it
     * into a primitive throws NullPointerException.
     */
    private Long airQualityVal;
    /**
     * Both temperatures are strings, so they must be parsed before any numeric comparison.
     */
    private String maxTemperatureVal;
    private String minTemperatureVal;
    private Long refreshTime;
    private Long followState;
    private Long weatherTypeResIcon;
    private String weatherTypeStr;
    private String weatherCondition;

    /**
     * Argument order follows the field declarations (nationalCode comes before cityName), which
     * differs from the order of the accessors below, so positional calls must be checked against
     * this signature.
     */
    public FollowCityInfo(Long id, String nationalCode, String cityName, Long airQualityVal, String maxTemperatureVal, String minTemperatureVal,
                          Long refreshTime, Long followState, Long weatherTypeResIcon, String weatherTypeStr, String weatherCondition) {
        this.id = id;
        this.nationalCode = nationalCode;
        this.cityName = cityName;
        this.airQualityVal = airQualityVal;
        this.maxTemperatureVal = maxTemperatureVal;
        this.minTemperatureVal = minTemperatureVal;
        this.refreshTime = refreshTime;
        this.followState = followState;
        this.weatherTypeResIcon = weatherTypeResIcon;
        this.weatherTypeStr = weatherTypeStr;
        this.weatherCondition = weatherCondition;
    }

    public FollowCityInfo() {

    }

    /**
     * The accessors return each field exactly as stored, and the setters accept any value,
     * including null, without validating or copying it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getAirQualityVal() {
        return airQualityVal;
    }

    public void setAirQualityVal(Long airQualityVal) {
        this.airQualityVal = airQualityVal;
    }

    public String getMaxTemperatureVal() {
        return maxTemperatureVal;
    }

    public void setMaxTemperatureVal(String maxTemperatureVal) {
        this.maxTemperatureVal = maxTemperatureVal;
    }

    public String getMinTemperatureVal() {
        return minTemperatureVal;
    }

    public void setMinTemperatureVal(String minTemperatureVal) {
        this.minTemperatureVal = minTemperatureVal;
    }

    public Long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(Long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public Long getFollowState() {
        return followState;
    }

    public void setFollowState(Long followState) {
        this.followState = followState;
    }

    public Long getWeatherTypeResIcon() {
        return weatherTypeResIcon;
    }

    public void setWeatherTypeResIcon(Long weatherTypeResIcon) {
        this.weatherTypeResIcon = weatherTypeResIcon;
    }

    public String getWeatherTypeStr() {
        return weatherTypeStr;
    }

    public void setWeatherTypeStr(String weatherTypeStr) {
        this.weatherTypeStr = weatherTypeStr;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(String weatherCondition) {
        this.weatherCondition = weatherCondition;
    }
}
