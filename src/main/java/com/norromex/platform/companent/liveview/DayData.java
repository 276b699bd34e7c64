/*
 * Holds one day's label and AQI value for the daily chart. QuadLineChartView reads only the label
 * and the value; time stays 0 unless setTime is called, because neither constructor sets it.
 */
package com.norromex.platform.companent.liveview;

import java.io.Serializable;

public class DayData implements Serializable {
    private long time;
    private int aqiVal;
    private String dayTimeStr;

    public DayData(){}

    public DayData(String dayTimeStr, int aqiVal){
        this.aqiVal = aqiVal;
        this.dayTimeStr = dayTimeStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAqiVal() {
        return aqiVal;
    }

    public void setAqiVal(int aqiVal) {
        this.aqiVal = aqiVal;
    }

    public String getDayTimeStr() {
        return dayTimeStr;
    }

    public void setDayTimeStr(String dayTimeStr) {
        this.dayTimeStr = dayTimeStr;
    }
}
