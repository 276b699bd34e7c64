/*
 * Holds one hour's label and AQI value for the hourly chart. QuadLineChartView reads the label,
 * turning a null one into the text "null", and the value; both constructors leave time at 0.
 */
package com.norromex.platform.companent.liveview;

import java.io.Serializable;

public class HourData implements Serializable {
    private long time;
    private int aqiVal;
    private String hourTimeStr;

    public HourData(){}

    public HourData(String hourTimeStr, int aqiVal){
        this.aqiVal = aqiVal;
        this.hourTimeStr = hourTimeStr;
    }

    public int getAqiVal() {
        return aqiVal;
    }

    public void setAqiVal(int aqiVal) {
        this.aqiVal = aqiVal;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHourTimeStr() {
        return hourTimeStr;
    }

    public void setHourTimeStr(String hourTimeStr) {
        this.hourTimeStr = hourTimeStr;
    }
}
