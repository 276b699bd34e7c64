/*
 * Converts hourly forecast lists from the CaiYun and MoJi manager singletons into display models,
 * one output item per source item and in source order. Two methods build 24-hour list rows (time,
 * temperature, icon, condition text); two build HourData chart points. Icons, and condition text
 * for CaiYun, are resolved through WeatherConditionController with the passed Context. The list
 * methods return null when the source list is null, while the chart methods return an empty list.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;

import com.norromex.chinalunar.adapter.hourly.TwentyFourHourWeatherModel;
import com.norromex.chinalunar.manager.CaiYunManager;
import com.norromex.chinalunar.manager.MoJiManager;
import com.norromex.chinalunar.manager.model.CaiYunHourlyInfo;
import com.norromex.chinalunar.manager.model.MoJiHourlyInfo;
import com.norromex.platform.companent.liveview.HourData;

import java.util.ArrayList;
import java.util.List;

public class HourlyController {
    /**
     * 获取彩云24小时逐小时数据
     */
    public static List<TwentyFourHourWeatherModel> gainCaiYunTodayTwentyFourHourData(Context context) {

        List<TwentyFourHourWeatherModel> twentyFourHourWeatherModelList = new ArrayList<>();

        List<CaiYunHourlyInfo> caiYunHourlyInfoList = CaiYunManager.getInstance().gainCaiYunHourlyTypeData(24);
        // A null source list means no data; this method then returns null rather than an empty
        // list, so callers must check for it.
        if(null==caiYunHourlyInfoList) {
            return null;
        }

        for(CaiYunHourlyInfo item: caiYunHourlyInfoList) {
            TwentyFourHourWeatherModel twentyFourHourWeatherModel = new TwentyFourHourWeatherModel();
            twentyFourHourWeatherModel.setTimeStr(item.getShortTime());
            twentyFourHourWeatherModel.setAirQualityVal(item.getAqiChn());
            twentyFourHourWeatherModel.setTemperatureVal(item.getTemperature());
            // CaiYun supplies only a skycon code, so both the hourly icon and the display text are
            // looked up from that one value.
            twentyFourHourWeatherModel.setWeatherConditionResIcon(WeatherConditionController.gainHourlyResDrawableByCaiYunWeatherType(context, item.getSkycon()));
            twentyFourHourWeatherModel.setWeatherConditionStr(WeatherConditionController.getCaiYunWeatherConditionStr(context, item.getSkycon()));
            twentyFourHourWeatherModelList.add(twentyFourHourWeatherModel);
        }
        return twentyFourHourWeatherModelList;
    }

    /**
     * 获取墨迹24小时逐小时数据
     */
    public static List<TwentyFourHourWeatherModel> gainMoJiTodayTwentyFourHourData(Context context) {

        List<TwentyFourHourWeatherModel> twentyFourHourWeatherModelList = new ArrayList<>();

        List<MoJiHourlyInfo> moJiHourlyInfoList = MoJiManager.getInstance().gainMoji24HourData();

        // As in the CaiYun variant, a missing source gives null to the caller, not an empty list.
        if(null==moJiHourlyInfoList) {
            return null;
        }

        for(MoJiHourlyInfo moJiHourlyInfo: moJiHourlyInfoList) {
            TwentyFourHourWeatherModel twentyFourHourWeatherModel = new TwentyFourHourWeatherModel();
            twentyFourHourWeatherModel.setTimeStr(moJiHourlyInfo.getHour());
            // For MoJi rows the air-quality field is filled from getUvi.
            twentyFourHourWeatherModel.setAirQualityVal(moJiHourlyInfo.getUvi());
            // Temperature arrives as text; parseFloat throws NumberFormatException on a
            // non-numeric value such as an empty string, and the exception leaves the method with
            // no list at all.
            twentyFourHourWeatherModel.setTemperatureVal(Float.parseFloat(moJiHourlyInfo.getTemp()));
            twentyFourHourWeatherModel.setWeatherConditionResIcon(WeatherConditionController.gainResDrawableByMoJiWeatherType(context, moJiHourlyInfo.getConditionId()));
            // MoJi already provides condition text, so only the icon goes through
            // WeatherConditionController.
            twentyFourHourWeatherModel.setWeatherConditionStr(moJiHourlyInfo.getCondition());
            twentyFourHourWeatherModelList.add(twentyFourHourWeatherModel);
        }
        return twentyFourHourWeatherModelList;
    }

    /**
     * 获取彩云逐小时AQI数据
     */
    public static List<HourData> gainCaiYun72HourAqiList(Context context) {
        List<HourData> hourDataList = new ArrayList<>();


        // 172 asks for all 72 hours (0 to 71), where 72 would give only the third day's 24; the
        // chart length follows whatever the manager returns.
        List<CaiYunHourlyInfo> caiYunHourlyInfoList = CaiYunManager.getInstance().gainCaiYunHourlyTypeData(172);

        // Unlike the 24-hour list methods, a null source yields an empty list, so callers always
        // get a non-null result.
        if (null==caiYunHourlyInfoList) {
            return hourDataList;
        }

        for(CaiYunHourlyInfo item: caiYunHourlyInfoList) {
            HourData hourData = new HourData();
            hourData.setAqiVal(item.getAqiChn());
            hourData.setHourTimeStr(item.getShortTime());
            hourDataList.add(hourData);
        }
        return hourDataList;
    }

    /**
     * 获取墨迹24小时体感温度数据
     */
    public static List<HourData> gainMoji24HourRealFealList(Context context) {
        List<HourData> hourDataList = new ArrayList<>();


        List<MoJiHourlyInfo> moJiHourlyInfoList = MoJiManager.getInstance().gainMoji24HourData();
        if (null == moJiHourlyInfoList) {
            return hourDataList;
        }

        for(MoJiHourlyInfo item: moJiHourlyInfoList) {
            HourData hourData = new HourData();
            // The feels-like value is stored in HourData's aqiVal field; Integer.parseInt throws
            // on non-integer text such as "25.5".
            hourData.setAqiVal(Integer.parseInt(item.getRealFeel()));
            // The hour is joined with ":00", so an hour of 14 becomes "14:00".
            hourData.setHourTimeStr(item.getHour()+":00");
            hourDataList.add(hourData);
        }
        return hourDataList;
    }
}
