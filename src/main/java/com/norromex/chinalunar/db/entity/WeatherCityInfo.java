/*
 * Mutable record of one place in the weather city list, with province, city and district names and
 * codes, a national code, a py string, a mode and a sort number, all null until set.
 */
package com.norromex.chinalunar.db.entity;

/**
 * @ClassName WeatherCityInfo
 * @Description 天气城市信息：modeType 2 为城市，3 为区县
 */
public class WeatherCityInfo {
    /**
     * Boxed Long, so it is null until set, and unboxing it to a long before then throws
     * NullPointerException.
     */
    private Long id;
    /**
     * Each name and code is set on its own, so nothing keeps a name matching its code or a
     * district inside its city.
     */
    private String districtName;
    private String districtCode;
    private String cityCode;
    private String cityName;
    private String provinceName;
    private String provinceCode;
    /**
     * Boxed Integer that is null until set; comparing it with an int unboxes it and throws if it
     * is still null.
     */
    private Integer modeType;
    private String nationalCode;
    private String py;
    /**
     * Also nullable, so any sort that unboxes it must handle entries without a number.
     */
    private Integer sortNumber;

    public WeatherCityInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Integer getModeType() {
        return modeType;
    }

    public void setModeType(Integer modeType) {
        this.modeType = modeType;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public Integer getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(Integer sortNumber) {
        this.sortNumber = sortNumber;
    }
}
