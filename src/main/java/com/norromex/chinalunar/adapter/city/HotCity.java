/*
 * Immutable value for one hot-city entry: both strings are set once by the constructor and only
 * read afterwards.
 */
package com.norromex.chinalunar.adapter.city;

/**
 * 热门城市：nationalCode 为 "0" 时表示定位
 */
public class HotCity {

    private final String nationalCode;
    private final String cityName;

    /**
     * Stores both arguments as given, nulls included, and checks neither value.
     */
    public HotCity(String nationalCode, String cityName) {
        this.nationalCode = nationalCode;
        this.cityName = cityName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getCityName() {
        return cityName;
    }
}
