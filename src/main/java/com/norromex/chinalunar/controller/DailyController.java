/*
 * Converts daily forecast entries from the CaiYunManager singleton into view models: fifteen-day
 * lists of FifteenDailyWeatherModel or DayData, or single entries for today, tomorrow and the
 * third day. The single-day getters request five days and read list index 0, 1 or 2. They return
 * null when the list is null or holds fewer than three entries. The shared private builder maps
 * one CaiYunDailyInfo to a model, delegating condition text and icons to
 * WeatherConditionController, AQI text and color to AqiController, and wind text to
 * WindController.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;

import com.norromex.chinalunar.adapter.home.FifteenDailyWeatherModel;
import com.norromex.chinalunar.manager.CaiYunManager;
import com.norromex.chinalunar.manager.model.CaiYunDailyInfo;
import com.norromex.platform.companent.liveview.DayData;
import com.norromex.platform.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日级别天气数据管理类
 */
public class DailyController {

    /**
     * 获取彩云的15天天气数据
     */
    public static List<FifteenDailyWeatherModel> gainCaiYunFifteenDayData(Context context) {
        // Returns an empty list rather than null when no data is available, so callers can iterate
        // without a null check. One model is built per entry, in the order the manager returns
        // them.
        List<FifteenDailyWeatherModel> data = new ArrayList<>();
        List<CaiYunDailyInfo> fifteenDailyWeatherData =
                CaiYunManager.getInstance().gainCaiYunDailyTypeData(15);
        if (null == fifteenDailyWeatherData) {
            return data;
        }

        for (CaiYunDailyInfo dailyModel : fifteenDailyWeatherData) {
            data.add(buildFifteenDailyWeatherModel(context, dailyModel));
        }

        return data;
    }

    /**
     * 获取明天的天气信息模型
     */
    public static FifteenDailyWeatherModel gainTomorrowDailyWeatherModel(Context context) {

        FifteenDailyWeatherModel data = null;
        List<CaiYunDailyInfo> fifteenDailyWeatherData =
                CaiYunManager.getInstance().gainCaiYunDailyTypeData(5);

        // Requires at least three entries, the same threshold as the other single-day getters,
        // even though only index 1 is read. With two entries this returns null.
        if (null == fifteenDailyWeatherData || fifteenDailyWeatherData.size() <= 2) {
            return data;
        }

        CaiYunDailyInfo result = fifteenDailyWeatherData.get(1);
        data = buildFifteenDailyWeatherModel(context, result);

        return data;
    }

    /**
     * 获取当天的天气信息模型
     */
    public static FifteenDailyWeatherModel gainTodayDailyWeatherModel(Context context) {
        FifteenDailyWeatherModel data = null;
        List<CaiYunDailyInfo> fifteenDailyWeatherData =
                CaiYunManager.getInstance().gainCaiYunDailyTypeData(5);

        // Same guard as for tomorrow: index 0 is returned only when at least three days are
        // present.
        if (null == fifteenDailyWeatherData || fifteenDailyWeatherData.size() <= 2) {
            return data;
        }

        CaiYunDailyInfo result = fifteenDailyWeatherData.get(0);
        data = buildFifteenDailyWeatherModel(context, result);

        return data;
    }

    /**
     * 获取当天的原生彩云天气bean
     */
    public static CaiYunDailyInfo gainTodayCaiYunDailyInfoModel(Context context) {
        CaiYunDailyInfo dailyData = null;
        List<CaiYunDailyInfo> fifteenDailyWeatherData =
                CaiYunManager.getInstance().gainCaiYunDailyTypeData(5);
        if (null == fifteenDailyWeatherData || fifteenDailyWeatherData.size() <= 2) {
            return dailyData;
        }

        // Returns the raw entry without converting it to a model.
        dailyData = fifteenDailyWeatherData.get(0);

        return dailyData;
    }

    /**
     * 获取明天的原生彩云天气bean
     */
    public static CaiYunDailyInfo gainTomorrowCaiYunDailyInfoModel(Context context) {
        CaiYunDailyInfo dailyData = null;
        List<CaiYunDailyInfo> fifteenDailyWeatherData =
                CaiYunManager.getInstance().gainCaiYunDailyTypeData(5);
        if (null == fifteenDailyWeatherData || fifteenDailyWeatherData.size() <= 2) {
            return dailyData;
        }

        dailyData = fifteenDailyWeatherData.get(1);

        return dailyData;
    }

    /**
     * 获取第三天的原生彩云天气bean
     */
    public static CaiYunDailyInfo gainThreedayCaiYunDailyInfoModel(Context context) {
        CaiYunDailyInfo dailyData = null;
        List<CaiYunDailyInfo> fifteenDailyWeatherData =
                CaiYunManager.getInstance().gainCaiYunDailyTypeData(5);
        if (null == fifteenDailyWeatherData || fifteenDailyWeatherData.size() <= 2) {
            return dailyData;
        }

        // Index 2 is the third day, and the size guard above ensures it exists.
        dailyData = fifteenDailyWeatherData.get(2);

        return dailyData;
    }

    /**
     * 从彩云的日级别天气预报信息转化为统一的天气类型实体
     * 周几
     * 日期
     * 白天温度
     * 晚上温度
     * 白天天气状况
     * 晚上天气状态
     * 空气质量
     * 风向 风速
     */
    private static FifteenDailyWeatherModel buildFifteenDailyWeatherModel(Context context, CaiYunDailyInfo dailyData) {

        // A new model is built on each call. dailyData must be non-null, since its getters are
        // called directly.
        FifteenDailyWeatherModel fifteenDailyWeatherModel = new FifteenDailyWeatherModel();
        // 设置周几数据

        String weekDayStr = TimeUtils.getWeekDay(dailyData.getItemTime());
        // The week day text is derived from the entry's item time by TimeUtils, while the date
        // text comes straight from getShortTime.
        fifteenDailyWeatherModel.setWeekDayStr(weekDayStr);

        // 日期

        fifteenDailyWeatherModel.setDateStr(dailyData.getShortTime());

        // 白天温度

        fifteenDailyWeatherModel.setDayTemperatureVal(dailyData.getTemperatureMax());

        // 晚上温度
        fifteenDailyWeatherModel.setNightTemperatureVal(dailyData.getTemperatureMin());


        // 白天天气状态
        String daySkycon = dailyData.getDaySkycon();
        // Day and night each use their own skycon, so the two halves of a day can show different
        // condition text and icons. The icon lookup uses the hourly drawable mapping.
        fifteenDailyWeatherModel.setConditionDay(
                WeatherConditionController.getCaiYunWeatherConditionStr(context, daySkycon));
        fifteenDailyWeatherModel.setDayResIcon(
                WeatherConditionController.gainHourlyResDrawableByCaiYunWeatherType(context, daySkycon));
        // 晚上天气状态
        String nightSkycon = dailyData.getNightSkycon();
        fifteenDailyWeatherModel.setConditionNight(
                WeatherConditionController.getCaiYunWeatherConditionStr(context, nightSkycon));
        fifteenDailyWeatherModel.setNightResIcon(
                WeatherConditionController.gainHourlyResDrawableByCaiYunWeatherType(context, nightSkycon));

        // 空气质量等级
        fifteenDailyWeatherModel.setAqiLevel(AqiController.getAqiLevelText(context, dailyData.getAqiChnAvg()));
        // Text and color both come from the same average AQI value, so they stay in step.
        fifteenDailyWeatherModel.setAqiLevelColor(AqiController.getQqiLevelColor(context, dailyData.getAqiChnAvg()));

        //  风向 风速

        String windDir = WindController.getCaiYunWindDir(context, dailyData.getWindDirectionAvg());
        // The average speed is cast to long before the level lookup, dropping any fraction, so 3.7
        // becomes 3. The level is therefore chosen from the whole part only.
        String windLevel = WindController.getCaiYunWindLevel(context, (long) dailyData.getWindSpeedAvg());
        fifteenDailyWeatherModel.setWindDir(windDir);
        fifteenDailyWeatherModel.setWindLevel(windLevel);

        return fifteenDailyWeatherModel;
    }

    /**
     * 取出15日天气数据中的空气质量，转化为DayData列表
     */
    public static List<DayData> gain15DailyAqiList(Context context) {
        // Only the AQI value and the short date are copied for each day. As with the fifteen-day
        // model list, null data yields an empty list.
        List<DayData> dayDataList = new ArrayList<>();
        List<CaiYunDailyInfo> fifteenDailyWeatherData =
                CaiYunManager.getInstance().gainCaiYunDailyTypeData(15);
        if (null == fifteenDailyWeatherData) {
            return dayDataList;
        }

        // 获取15天的空气质量数据
        DayData data;
        for (CaiYunDailyInfo dailyModel : fifteenDailyWeatherData) {
            data = new DayData();
            data.setAqiVal(dailyModel.getAqiChnAvg());
            data.setDayTimeStr(dailyModel.getShortTime());
            dayDataList.add(data);
        }
        return dayDataList;
    }
}
