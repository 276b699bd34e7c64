/*
 * Caches weather payloads as raw JSON strings in MMKV stores, one key per city, and rebuilds model
 * objects from them on demand. Each save and gain method first reads the current city code from
 * the "city" store, so a save and a later gain only meet while that code stays the same. Save
 * methods write the caller's string unchanged, three of the four with an expiry in seconds. Gain
 * methods parse with fastjson and map fields onto MoJiAqiInfo, MoJiLiveWeather, MoJiLifeIndex or
 * MoJiHourlyInfo. Missing data gives null from the single-object readers and an empty list from
 * the list readers.
 */
package com.norromex.chinalunar.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.manager.model.MoJiAqiInfo;
import com.norromex.chinalunar.manager.model.MoJiHourlyInfo;
import com.norromex.chinalunar.manager.model.MoJiLifeIndex;
import com.norromex.chinalunar.manager.model.MoJiLiveWeather;

import java.util.ArrayList;
import java.util.List;

public class MoJiManager {

    /**
     * Holder idiom: the instance is created only when getInstance first touches this nested class,
     * and JVM class initialization makes that creation happen once even under concurrent first
     * calls.
     */
    private static class MoJiManagerBuilder {
        static MoJiManager instance = new MoJiManager();
    }

    /**
     * Returns the same shared object on every call; it holds no fields, so all state lives in
     * MMKV.
     */
    public static MoJiManager getInstance() {
        return MoJiManagerBuilder.instance;
    }

    /**
     * 保存墨迹天气实况天气数据
     * @param context
     * @param weatherData
     */
    public void saveMojiRealWeatherData(Context context, String weatherData) {
        //先获取当前城市
        MMKV mmkv = MMKV.mmkvWithID("city");
        // The default "1101" applies only when the key is absent; an explicitly stored empty
        // string still reaches the early return and nothing is saved.
        String currentCityCode = mmkv.decodeString("city_national_code", "1101");
        if (currentCityCode == null || "".equals(currentCityCode)) {
            return ;
        }
        //MMKV存储
        MMKV mmkvRealWeather = MMKV.mmkvWithID("REAL_WEATHER");
        // The key joins a fixed prefix and the city code, e.g. code 1101 gives
        // "KEY_REAL_WEATHER_CITY_1101"; the third argument is an expiry of 1800 seconds, i.e. 30
        // minutes.
        mmkvRealWeather.encode("KEY_REAL_WEATHER_CITY_" + currentCityCode, weatherData, 1800);
    }

    /**
     * 存储墨迹天气AQI数据
     * @param context
     * @param air
     */
    public void saveMoJiRealAqiData(Context context, String air) {
        //先获取当前城市
        MMKV mmkv = MMKV.mmkvWithID("city");
        String currentCityCode = mmkv.decodeString("city_national_code", "1101");
        if (currentCityCode == null || "".equals(currentCityCode)) {
            return ;
        }
        //MMKV存储
        MMKV mmkvAQI = MMKV.mmkvWithID("MJ_AQI");
        // Same key pattern in the "MJ_AQI" store, kept for 7200 seconds, i.e. 2 hours;
        // gainMojiRealAqiData reads this exact store and prefix, so both must change together.
        mmkvAQI.encode("KEY_MJ_AQI_CITY_" + currentCityCode, air, 7200);
    }

    /**
     * 获取墨迹天气的AQI数据
     * @return
     */
    public MoJiAqiInfo gainMojiRealAqiData() {
        // Stays null on every exit before parsing, so callers must check for null before use.
        MoJiAqiInfo mojiAqi = null;
        try {
            //先获取当前城市
            MMKV mmkv = MMKV.mmkvWithID("city");
            String currentCityCode = mmkv.decodeString("city_national_code", "1101");
            if (currentCityCode == null || "".equals(currentCityCode)) {
                return mojiAqi;
            }
            //从MMKV获取缓存数据
            MMKV mmkvAqi = MMKV.mmkvWithID("MJ_AQI");
            String realAqiJsonStr = mmkvAqi.decodeString("KEY_MJ_AQI_CITY_" + currentCityCode, "");
            if (realAqiJsonStr == null || "".equals(realAqiJsonStr)) {
                return mojiAqi;
            }
            //解析json数据
            JSONObject jsonObject = JSON.parseObject(realAqiJsonStr);
            mojiAqi = new MoJiAqiInfo();
            // The object already exists here, so a failure inside this block returns a partly
            // filled MoJiAqiInfo rather than null.
            try {
                mojiAqi.setCityName(jsonObject.getString("cityName"));
                mojiAqi.setValue(jsonObject.getString("value"));
                mojiAqi.setCo(jsonObject.getString("co"));
                mojiAqi.setNo2(jsonObject.getString("no2"));
                mojiAqi.setO3(jsonObject.getString("o3"));
                mojiAqi.setPm10(jsonObject.getString("pm10"));
                mojiAqi.setPm25(jsonObject.getString("pm25"));
                mojiAqi.setRank(jsonObject.getString("rank"));
                mojiAqi.setSo2(jsonObject.getString("so2"));
                mojiAqi.setPubtime(jsonObject.getString("pubtime"));
            }catch (Exception e) {

            }
        }catch (Exception e) {

        }
        return mojiAqi;
    }

    /**
     * 存储墨迹天气24小时数据
     * @param context
     * @param weatherData
     */
    public void saveMoJi24HourData(Context context, String weatherData) {
        //先获取当前城市
        MMKV mmkv = MMKV.mmkvWithID("city");
        String currentCityCode = mmkv.decodeString("city_national_code", "1101");
        if (currentCityCode == null || "".equals(currentCityCode)) {
            return ;
        }
        //MMKV存储
        MMKV mmkvReal = MMKV.mmkvWithID("72_HOURLY"); //hour
        // Stored under the "72_HOURLY" store for 3600 seconds, one hour; gainMoji24HourData reads
        // the same store and key prefix.
        mmkvReal.encode("KEY_72_HOURLY_CITY_" + currentCityCode, weatherData, 3600);
    }

    /**
     * 获取墨迹天气实况天气数据
     * @return
     */
    public MoJiLiveWeather gainMojiRealWeatherData() {
        MoJiLiveWeather mojiLiveWeather = null;
        try {
            //先获取当前城市
            MMKV mmkv = MMKV.mmkvWithID("city");
            String currentCityCode = mmkv.decodeString("city_national_code", "1101");
            if (currentCityCode == null || "".equals(currentCityCode)) {
                return mojiLiveWeather;
            }
            //从MMKV获取缓存数据
            MMKV mmkvReal = MMKV.mmkvWithID("REAL_WEATHER");
            // A missing or expired entry comes back as the "" default and ends in the null return
            // just below.
            String realWeatherJsonStr = mmkvReal.decodeString("KEY_REAL_WEATHER_CITY_" + currentCityCode, "");
            if (realWeatherJsonStr == null || "".equals(realWeatherJsonStr)) {
                return mojiLiveWeather;
            }
            //解析json数据
            JSONObject jsonObject = JSON.parseObject(realWeatherJsonStr);
            mojiLiveWeather = new MoJiLiveWeather();
            try {
                mojiLiveWeather.setConditionId(jsonObject.getString("conditionId"));
                mojiLiveWeather.setTips(jsonObject.getString("tips"));
                mojiLiveWeather.setCondition(jsonObject.getString("condition"));
                mojiLiveWeather.setWindDir(jsonObject.getString("windDir"));
                mojiLiveWeather.setPressure(jsonObject.getString("pressure"));
                mojiLiveWeather.setHumidity(jsonObject.getString("humidity"));
                // The JSON key "temp" feeds setTemperature, unlike the other fields whose keys
                // match their setters.
                mojiLiveWeather.setTemperature(jsonObject.getString("temp"));
                mojiLiveWeather.setWindLevel(jsonObject.getString("windLevel"));
                mojiLiveWeather.setRealFeel(jsonObject.getString("realFeel"));
                mojiLiveWeather.setUvi(jsonObject.getString("uvi"));
                mojiLiveWeather.setSunRise(jsonObject.getString("sunRise"));
                mojiLiveWeather.setSunSet(jsonObject.getString("sunSet"));
                mojiLiveWeather.setWindSpeed(jsonObject.getString("windSpeed"));
            }catch (Exception e) {

            }
        }catch (Exception e) {

        }
        return mojiLiveWeather;
    }

    /**
     * 保存墨迹天气的生活指数数据
     * @param context
     * @param result
     */
    public void saveMojiLifeIndexData(Context context, String result) {
        //先获取当前城市
        MMKV mmkv = MMKV.mmkvWithID("city");
        String currentCityCode = mmkv.decodeString("city_national_code", "1101");
        if (currentCityCode == null || "".equals(currentCityCode)) {
            return ;
        }
        //MMKV存储
        MMKV mmkvIndex = MMKV.mmkvWithID("LIFE_INDEX");
        // No expiry argument here, so the entry stays until the next save for the same city
        // overwrites it.
        mmkvIndex.encode("KEY_LIFE_INDEX_CITY_" + currentCityCode, result);
    }

    /**
     * 获取墨迹天气的生活指数等
     * @return
     */
    public List<MoJiLifeIndex> gainMojiLifeIndexData() {
        // An empty list, not null, is returned on every early exit.
        List<MoJiLifeIndex> mojiLifeIndexList = new ArrayList<>();
        //先获取当前城市
        MMKV mmkv = MMKV.mmkvWithID("city");
        String currentCityCode = mmkv.decodeString("city_national_code", "1101");
        if (currentCityCode == null || "".equals(currentCityCode)) {
            return mojiLifeIndexList;
        }
        //从MMKV获取缓存数据
        MMKV mmkvIndex = MMKV.mmkvWithID("LIFE_INDEX");
        String lifeIndexStr = mmkvIndex.decodeString("KEY_LIFE_INDEX_CITY_" + currentCityCode, "");
        if (lifeIndexStr == null || "".equals(lifeIndexStr)) {
            return mojiLifeIndexList;
        }
        // The stored payload carries a "date" value and a "data" string that holds nested JSON,
        // which is parsed a second time below.
        JSONObject jsonObject = JSON.parseObject(lifeIndexStr);
        String dateStr = jsonObject.getString("date");
        String dataStr = jsonObject.getString("data");
        if (dataStr == null || "".equals(dataStr)) {
            return mojiLifeIndexList;
        }
        JSONObject dataJson = JSON.parseObject(dataStr);
        JSONObject liveIndexJson = dataJson.getJSONObject("liveIndex");
        if (liveIndexJson == null || "".equals(liveIndexJson)) {
            return mojiLifeIndexList;
        }
        // The day's array is looked up under the key equal to the payload's own "date" value, so
        // that value must match a key inside liveIndex.
        JSONArray todayIndexArray = liveIndexJson.getJSONArray(dateStr);
        int indexSize = todayIndexArray.size();
        for (int i = 0; i < indexSize; i++) {
            MoJiLifeIndex jgg = new MoJiLifeIndex();
            JSONObject index = todayIndexArray.getJSONObject(i);
            // getIntValue yields 0 when "code" is absent, and 0 matches none of the branches
            // below.
            int code = index.getIntValue("code");
            jgg.setCode(code);
            jgg.setDay(index.getString("day"));
            jgg.setDesc(index.getString("desc"));
            String status = index.getString("status");
            jgg.setStatus(status);
            jgg.setLevel(index.getString("level"));
            String name = index.getString("name");
            jgg.setName(name);
            // Default menu name is the status followed by the name with "指数" removed, e.g. status
            // "适宜" and name "洗车指数" give "适宜洗车".
            String type = name.replaceAll("指数", "");
            jgg.setMenuName(status + type);
            // Eleven codes swap the default menu name for a fixed short label, set the description
            // to the status and attach an icon; any other code keeps the derived name, the
            // original description and no icon.
            if (21 == code) {
                jgg.setMenuName("紫外线");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_uvi_green_icon);
            }else if (12 == code) {
                jgg.setMenuName("感冒");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_cold_red_icon);
            }else if (5 == code) {
                jgg.setMenuName("交通");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_traffic_pink_icon);
            }else if (18 == code) {
                jgg.setDesc("" + status);
                jgg.setMenuName("污染度");
                jgg.setResDrawable(R.drawable.jgg_menu_airpollutiondiffusion_green_icon);
            }else if (20 == code) {
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_dressing_gold_icon);
                jgg.setMenuName("穿衣");
            }else if (7 == code) {
                jgg.setMenuName("化妆");
                // Unlike the other branches this passes status directly, so a null status stays
                // null instead of becoming the text "null" through "" + status.
                jgg.setDesc(status);
                jgg.setResDrawable(R.drawable.jgg_menu_makeup_blue_icon);
            }else if (26 == code) {
                jgg.setMenuName("运动");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_motion_red_icon);
            }else if (28 == code) {
                jgg.setMenuName("钓鱼");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_fishing_red_icon);
            }else if (14 == code) {
                jgg.setMenuName("旅游");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_tour_blue_icon);
            }else if (32 == code) {
                jgg.setMenuName("过敏");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_hismanal_gold_icon);
            }else if (17 == code) {
                jgg.setMenuName("洗车");
                jgg.setDesc("" + status);
                jgg.setResDrawable(R.drawable.jgg_menu_carwash_blue_icon);
            }
            // Every entry is added, matched or not, so the list length equals the array size.
            mojiLifeIndexList.add(jgg);
        }

        return mojiLifeIndexList;
    }

    /**
     * 获取墨迹天气24小时
     * @return
     */
    public List<MoJiHourlyInfo> gainMoji24HourData() {
        List<MoJiHourlyInfo> mojiHourly = new ArrayList<>();
        try {
            //先获取当前城市
            MMKV mmkv = MMKV.mmkvWithID("city");
            String currentCityCode = mmkv.decodeString("city_national_code", "1101");
            if (currentCityCode == null || "".equals(currentCityCode)) {
                return mojiHourly;
            }
            //从MMKV获取缓存数据
            MMKV mmkvReal = MMKV.mmkvWithID("72_HOURLY");
            String mojiHourlyJsonStr = mmkvReal.decodeString("KEY_72_HOURLY_CITY_" + currentCityCode, "");
            if (mojiHourlyJsonStr == null || "".equals(mojiHourlyJsonStr)) {
                return mojiHourly;
            }
            //解析json数据
            JSONArray jsonArray = JSON.parseArray(mojiHourlyJsonStr);
            int len = jsonArray.size();
            for (int i = 0; i < len; i++) {
                JSONObject itemHour = jsonArray.getJSONObject(i);
                MoJiHourlyInfo mojiHourlyInfo = new MoJiHourlyInfo();
                mojiHourlyInfo.setConditionId(itemHour.getString("conditionId"));
                mojiHourlyInfo.setTemp(itemHour.getString("temp"));
                mojiHourlyInfo.setCondition(itemHour.getString("condition"));
                mojiHourlyInfo.setHour(itemHour.getString("hour"));
                mojiHourlyInfo.setIconDay(itemHour.getString("iconDay"));
                mojiHourlyInfo.setIconNight(itemHour.getString("iconNight"));
                mojiHourlyInfo.setWindSpeed(itemHour.getString("windSpeed"));
                // This key is read as "windlevel" in lower case; Integer.parseInt throws on null
                // or non-numeric text, the outer catch ends the loop, and the list keeps only the
                // hours added before the failing item.
                mojiHourlyInfo.setWindLevel(Integer.parseInt(itemHour.getString("windlevel")));
                // Same parsing rule for "uvi": one bad value cuts the list off at that item.
                mojiHourlyInfo.setUvi(Integer.parseInt(itemHour.getString("uvi")));
                mojiHourlyInfo.setUpdatetime(itemHour.getString("updatetime"));
                mojiHourlyInfo.setRealFeel(itemHour.getString("realFeel"));
                mojiHourlyInfo.setHumidity(itemHour.getString("humidity"));
                mojiHourly.add(mojiHourlyInfo);
            }
        }catch (Exception e) {

        }
        return mojiHourly;
    }
}
