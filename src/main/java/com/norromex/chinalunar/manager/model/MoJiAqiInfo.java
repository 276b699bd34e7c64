/*
 * Mutable bean for one air quality report in which every field, numeric readings included, is kept
 * as a string.
 */
package com.norromex.chinalunar.manager.model;

/**
 * 墨迹实时空气质量
 */
public class MoJiAqiInfo {

    private String cityName;
    /**
     * Stored as text, so a numeric comparison must parse it first and cope with null or
     * non-numeric values.
     */
    private String value;
    private String co;
    private String no2;
    private String o3;
    private String pm10;
    private String pm25;
    /**
     * Also text, and nothing here requires it to be a number.
     */
    private String rank;
    private String so2;
    /**
     * Kept as raw text with no parsing or format check.
     */
    private String pubtime;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getNo2() {
        return no2;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public String getO3() {
        return o3;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public String getPm10() {
        return pm10;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSo2() {
        return so2;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }
}
