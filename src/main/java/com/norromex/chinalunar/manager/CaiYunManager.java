/*
 * Stores weather payloads per city in MMKV and turns them back into model objects. Every save and
 * every read first looks up the current city code in the "city" store, defaulting to "1101", so
 * data is keyed by whichever city is selected at call time. Saves made before the city changes are
 * not visible to later reads. saveCaiYunHomeCondition splits one combined payload into realtime,
 * 72-hour and 15-day parts and hands a life-index part to MoJiManager. Each gain method parses the
 * stored string, parses its data member a second time, and copies fields into CaiYunLiveWeather,
 * CaiYunHourlyInfo or CaiYunDailyInfo objects.
 */
package com.norromex.chinalunar.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.manager.model.CaiYunDailyInfo;
import com.norromex.chinalunar.manager.model.CaiYunHourlyInfo;
import com.norromex.chinalunar.manager.model.CaiYunLiveWeather;
import com.norromex.platform.util.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CaiYunManager {
    /**
     * The instance is created once, when this holder class is first initialized on the first
     * getInstance call.
     */
    private static class CaiYunManagerBuilder {
        static CaiYunManager instance = new CaiYunManager();
    }

    public static CaiYunManager getInstance() {
        return CaiYunManager.CaiYunManagerBuilder.instance;
    }

    /**
     * Converts a 0 to 1 fraction into a whole percent, dropping any fraction. BigDecimal.valueOf
     * goes through the double's decimal string, so 0.57 becomes exactly 57. In plain double
     * arithmetic, 0.57 * 100 is 56.999…, and an int cast of that would give 56. An input of 0.655
     * gives 65.
     */
    private static int toPercent(double fraction) {
        return BigDecimal.valueOf(fraction).multiply(BigDecimal.valueOf(100)).intValue();
    }

    public void saveCaiYunRealTimeCondition(Context ctx, String status) {
        MMKV mmKV = MMKV.mmkvWithID("city");
        // decodeString returns "1101" when no code has been stored, so the empty check below skips
        // the write only when an empty code was stored.
        String cityCode = mmKV.decodeString("city_national_code", "1101");

        if (null != cityCode && !"".equals(cityCode)) {
            mmKV = MMKV.mmkvWithID("CAIYUN_REAL_TIME_CONDITION");
            String skey = "CAIYUN_KEY_CAIYUN_REAL_TIME_CONDITION_CITY_" + cityCode;
            mmKV.encode(skey, status);
        }
    }

    /**
     * Expects content to be a JSON object with realtime, hourly72, daily15 and lifeindex members,
     * and stores each one re-serialized through its own saver. The saves run one after another. If
     * a member is absent, getJSONObject gives null and the toJSONString call throws, and any parts
     * saved before it stay written.
     */
    public void saveCaiYunHomeCondition(Context ctx, String content) {
        MMKV mmKV = MMKV.mmkvWithID("city");
        String cityCode = mmKV.decodeString("city_national_code", "1101");

        if (null != cityCode && !"".equals(cityCode)) {
            JSONObject cJo = JSON.parseObject(content);
            saveCaiYunRealTimeCondition(ctx, cJo.getJSONObject("realtime").toJSONString());
            saveCaiYunSeventyTwoCondition(ctx, cJo.getJSONObject("hourly72").toJSONString());
            saveCaiYunFifteenDailyData(ctx, cJo.getJSONObject("daily15").toJSONString());
            MoJiManager.getInstance().saveMojiLifeIndexData(ctx, cJo.getJSONObject("lifeindex").toJSONString());
        }
    }

    /**
     * Writes the raw 72-hour string under KEY_72_HOURLY_CITY_ plus the city code in the store
     * 72_HOURLY. This is the key that gainCaiYunHourlyTypeData reads.
     */
    public void saveCaiYunSeventyTwoCondition(Context ctx, String caiYunDailyInfos) {
        MMKV mmKV = MMKV.mmkvWithID("city");
        String cityCode = mmKV.decodeString("city_national_code", "1101");

        if (null != cityCode && !"".equals(cityCode)) {
            mmKV = MMKV.mmkvWithID("72_HOURLY");
            String skey = "KEY_72_HOURLY_CITY_" + cityCode;
            mmKV.encode(skey, caiYunDailyInfos);
        }
    }

    /**
     * Writes the raw 15-day string under KEY_15_DAILY_CITY_ plus the city code in the store
     * 15_DAILY. This is the key that gainCaiYunDailyTypeData reads.
     */
    public void saveCaiYunFifteenDailyData(Context ctx, String caiYunDailyInfos) {
        MMKV mmKV = MMKV.mmkvWithID("city");
        String cityCode = mmKV.decodeString("city_national_code", "1101");

        if (null != cityCode && !"".equals(cityCode)) {
            mmKV = MMKV.mmkvWithID("15_DAILY");
            String skey = "KEY_15_DAILY_CITY_" + cityCode;
            mmKV.encode(skey, caiYunDailyInfos);
        }
    }

    /**
     * Returns null when no city code or cached string exists, or when realtime.status is not "ok".
     * It also returns null when any step throws, for example because wind, air_quality, aqi or
     * description is absent. The stored string must be an object whose data member holds
     * serialized JSON with a realtime member.
     */
    public CaiYunLiveWeather gainCaiYunRealTimeCondition() {
        CaiYunLiveWeather caiYunLiveWeather = null;
        try {
            MMKV mmKV = MMKV.mmkvWithID("city");
            String cityCode = mmKV.decodeString("city_national_code", "1101");

            if (null == cityCode || "".equals(cityCode)) {
                return null;
            }

            mmKV = MMKV.mmkvWithID("CAIYUN_REAL_TIME_CONDITION");
            String skey = "CAIYUN_KEY_CAIYUN_REAL_TIME_CONDITION_CITY_" + cityCode;

            String json = mmKV.decodeString(skey, "");

            if (null == json || "".equals(json)) {
                return null;
            }

            JSONObject m = JSON.parseObject(json);

            m.getLongValue("dateTime");

            // The data member is read as text and parsed again, because the body is stored as
            // serialized JSON inside the outer object.
            json = m.getString("data");

            m = JSON.parseObject(json);
            JSONObject realItem = m.getJSONObject("realtime");

            String status = realItem.getString("status");

            if ("ok".equals(status)) {
                caiYunLiveWeather = new CaiYunLiveWeather();
                caiYunLiveWeather.setTemperature(realItem.getDoubleValue("temperature"));
                caiYunLiveWeather.setApparentTemperature(realItem.getDoubleValue("apparent_temperature"));
                // The pressure is divided as a double and then cast, which truncates: 101325 gives
                // 1013.
                caiYunLiveWeather.setPres((int) (realItem.getDoubleValue("pressure") / 100));
                // Humidity arrives as a fraction: 0.82 is stored as 82.
                caiYunLiveWeather.setHumidity(toPercent(realItem.getDoubleValue("humidity")));
                JSONObject windItem = realItem.getJSONObject("wind");
                // Wind direction and speed are kept as doubles here, while the hourly and daily
                // readers truncate them to int.
                caiYunLiveWeather.setWindDirection(windItem.getDoubleValue("direction"));
                caiYunLiveWeather.setWindSpeed(windItem.getDoubleValue("speed"));
                caiYunLiveWeather.setCloudrate(realItem.getDoubleValue("cloudrate"));
                caiYunLiveWeather.setDswrf(realItem.getDoubleValue("dswrf"));
                caiYunLiveWeather.setVisibility(realItem.getDoubleValue("visibility"));
                caiYunLiveWeather.setSkycon(realItem.getString("skycon"));

                JSONObject aqiItem = realItem.getJSONObject("air_quality");
                caiYunLiveWeather.setAirQualityPm25(aqiItem.getDoubleValue("pm25"));
                caiYunLiveWeather.setAirQualityPm10(aqiItem.getDoubleValue("pm10"));
                caiYunLiveWeather.setAirQualityO3(aqiItem.getDoubleValue("o3"));
                caiYunLiveWeather.setAirQualityNo2(aqiItem.getDoubleValue("no2"));
                caiYunLiveWeather.setAirQualitySo2(aqiItem.getDoubleValue("so2"));
                caiYunLiveWeather.setAirQualityCo(aqiItem.getDoubleValue("co"));

                JSONObject subAqiItem = aqiItem.getJSONObject("aqi");
                caiYunLiveWeather.setAqiChn(subAqiItem.getDoubleValue("chn"));
                caiYunLiveWeather.setAqiUsa(subAqiItem.getDoubleValue("usa"));
                JSONObject descriptionItem = aqiItem.getJSONObject("description");

                caiYunLiveWeather.setDesChn(descriptionItem.getString("chn"));
                caiYunLiveWeather.setDesUsa(descriptionItem.getString("usa"));
            }
        } catch (Exception ce) {
            // Any exception discards the partly filled object, so callers see either a complete
            // result or null.
            caiYunLiveWeather = null;
        }

        return caiYunLiveWeather;
    }


    ////////////////////////caiyun小时型///////////////////////////////////
    public void saveCaiYunSeventyTwoCondition(String caiYunDailyInfos) {
        MMKV mmKV = MMKV.mmkvWithID("city");
        String cityCode = mmKV.decodeString("city_national_code", "1101");

        if (null != cityCode && !"".equals(cityCode)) {
            mmKV = MMKV.mmkvWithID("72_HOURLY");
            String skey = "KEY_72_HOURLY_CITY_" + cityCode;
            mmKV.encode(skey, caiYunDailyInfos);
        }
    }


    /**
     * hourType 24, 48 or 72 selects the first, second or third 24-hour slice of the cached arrays,
     * and 172 selects all 72 hours. Any other value starts at index 0 and reads hourType entries.
     * Returns null when the city code or cached string is missing. Otherwise the returned list is
     * empty when status is not "ok" or the size check fails. It holds only the earlier hours if an
     * exception stops the loop.
     */
    public List<CaiYunHourlyInfo> gainCaiYunHourlyTypeData(int hourType) {
        List<CaiYunHourlyInfo> caiYunHourlyInfos = new ArrayList<>();
        try {
            MMKV mmKV = MMKV.mmkvWithID("city");
            String cityCode = mmKV.decodeString("city_national_code", "1101");

            if (null == cityCode || "".equals(cityCode)) {
                return null;
            }

            mmKV = MMKV.mmkvWithID("72_HOURLY");
            String skey = "KEY_72_HOURLY_CITY_" + cityCode;

            String json = mmKV.decodeString(skey, "");


            if (null == json || "".equals(json)) {
                return null;
            }

            JSONObject m = JSON.parseObject(json);

            m.getLongValue("dateTime");

            json = m.getString("data");

            m = JSON.parseObject(json);
            JSONObject hourlyItem = m.getJSONObject("hourly");

            String status = hourlyItem.getString("status");
            if ("ok".equals(status)) {
                JSONArray precipitationA = hourlyItem.getJSONArray("precipitation");
                JSONArray cloudrateA = hourlyItem.getJSONArray("cloudrate");
                JSONArray visibilityA = hourlyItem.getJSONArray("visibility");
                JSONArray temperatureA = hourlyItem.getJSONArray("temperature");
                JSONArray skyconA = hourlyItem.getJSONArray("skycon");
                JSONArray humidityA = hourlyItem.getJSONArray("humidity");
                JSONObject airQualityItem = hourlyItem.getJSONObject("air_quality");

                JSONArray pm25A = airQualityItem.getJSONArray("pm25");
                JSONArray aqiA = airQualityItem.getJSONArray("aqi");
                JSONArray pressureA = hourlyItem.getJSONArray("pressure");
                JSONArray dswrfA = hourlyItem.getJSONArray("dswrf");
                JSONArray windA = hourlyItem.getJSONArray("wind");

                // Only the temperature array's size is checked. Every other array is read at the
                // same index i, so a shorter one throws inside the loop and ends the list early.
                int itemSize = temperatureA.size();
                int i = 0;
                int end = hourType;
                System.out.println("=====小时2====");
                // hourType picks the 24-hour window: 24 -> 0..23, 48 -> 24..47, 72 -> 48..71, 172 -> 0..71
                if (24 == hourType) {
                    i = 0;
                } else if (48 == hourType) {
                    i = 24;
                } else if (72 == hourType) {
                    i = 48;
                } else if (172 == hourType) {
                    // The calculation is 172 - 100 = 72, with i left at 0, so the loop covers
                    // every cached hour.
                    end = end - 100;
                }

                // Requires enough temperature entries for the slice. For example, hourType 48
                // gives end 48 and passes with an itemSize of 47 or more.
                if (itemSize >= end - 1) {
                    for (; i < end; i++) {
                        CaiYunHourlyInfo caiYunHourlyInfo = new CaiYunHourlyInfo();
                        JSONObject tItem = temperatureA.getJSONObject(i);
                        caiYunHourlyInfo.setTimeKey(tItem.getString("date"));

                        caiYunHourlyInfo.setTemperature((int) tItem.getDoubleValue("value"));
                        caiYunHourlyInfo.setTimeKey(tItem.getString("datetime"));
                        // A timestamp of the form yyyy-MM-ddTHH:mm+08:00 becomes yyyy-MM-dd
                        // HH:mm:00. The first replaceAll turns the +08:00 offset into a seconds
                        // field, and the second turns the T into a space. Any other offset is left
                        // unchanged.
                        String fDate = caiYunHourlyInfo.getTimeKey().replaceAll("\\+08:00", ":00");
                        fDate = fDate.replaceAll("T", " ");
                        Long itemTime = TimeUtils.string2Milliseconds(fDate);
                        caiYunHourlyInfo.setItemTime(itemTime);

                        caiYunHourlyInfo.setShortTime(TimeUtils.milliSecondsHhmmStr(itemTime));

                        JSONObject precipitationItem = precipitationA.getJSONObject(i);
                        caiYunHourlyInfo.setPrecipitation(precipitationItem.getDoubleValue("value"));

                        JSONObject cloudrateItem = cloudrateA.getJSONObject(i);
                        caiYunHourlyInfo.setCloudrate(cloudrateItem.getDoubleValue("value"));

                        JSONObject visibilityItem = visibilityA.getJSONObject(i);
                        caiYunHourlyInfo.setVisibility(visibilityItem.getDoubleValue("value"));

                        JSONObject skyconItem = skyconA.getJSONObject(i);
                        caiYunHourlyInfo.setSkycon(skyconItem.getString("value"));

                        JSONObject humidityItem = humidityA.getJSONObject(i);
                        // Hourly humidity is a fraction, converted to a whole percent as in the
                        // realtime reader.
                        caiYunHourlyInfo.setHumidity(toPercent(humidityItem.getDoubleValue("value")));

                        JSONObject pm25Item = pm25A.getJSONObject(i);
                        caiYunHourlyInfo.setAirQualityPm25(pm25Item.getIntValue("value"));

                        JSONObject aqiItem = aqiA.getJSONObject(i);
                        // Each hourly aqi entry wraps its usa and chn indices in a nested value
                        // object.
                        JSONObject aqiSubItem = aqiItem.getJSONObject("value");
                        caiYunHourlyInfo.setAqiUsa(aqiSubItem.getIntValue("usa"));
                        caiYunHourlyInfo.setAqiChn(aqiSubItem.getIntValue("chn"));

                        JSONObject pressure = pressureA.getJSONObject(i);
                        // Casts truncate toward zero: a pressure of 1012.8 is stored as 1012. The
                        // dswrf and wind values below behave the same way.
                        caiYunHourlyInfo.setPressure((int) pressure.getDoubleValue("value"));

                        JSONObject dswrf = dswrfA.getJSONObject(i);
                        caiYunHourlyInfo.setDswrf((int) dswrf.getDoubleValue("value"));

                        JSONObject wind = windA.getJSONObject(i);
                        caiYunHourlyInfo.setWindDirection((int) wind.getDoubleValue("direction"));
                        caiYunHourlyInfo.setWindSpeed((int) wind.getDoubleValue("speed"));

                        caiYunHourlyInfos.add(caiYunHourlyInfo);
                    }
                }
            }
        } catch (Exception ce) {
            // The exception is only logged, and the hours collected before it are still returned.
            System.out.println("=====小时3-error====" + ce.getMessage());
        }
        System.out.println("=====小时4====" + JSON.toJSONString(caiYunHourlyInfos));
        return caiYunHourlyInfos;
    }

    ////////////////////////caiyun小时型///////////////////////////////////


    ////////////////////////caiyun15日日型///////////////////////////////////
    public void saveCaiYunFifteenDailyData(String caiYunDailyInfos) {
        MMKV mmKV = MMKV.mmkvWithID("city");
        String cityCode = mmKV.decodeString("city_national_code", "1101");

        if (null != cityCode && !"".equals(cityCode)) {
            mmKV = MMKV.mmkvWithID("15_DAILY");
            String skey = "KEY_15_DAILY_CITY_" + cityCode;
            mmKV.encode(skey, caiYunDailyInfos);
        }
    }


    /**
     * dailyType is the number of days read, starting at index 0. Returns null when the city code
     * or cached string is missing. Otherwise the returned list is empty when status is not "ok" or
     * temperature is too short, and it is partial if an exception stops the loop. The ultraviolet
     * array comes from daily.life_index rather than from the top level of daily.
     */
    public List<CaiYunDailyInfo> gainCaiYunDailyTypeData(int dailyType) {
        List<CaiYunDailyInfo> caiYunDailyInfos = new ArrayList<>();
        try {
            MMKV mmKV = MMKV.mmkvWithID("city");
            String cityCode = mmKV.decodeString("city_national_code", "1101");

            if (null == cityCode || "".equals(cityCode)) {
                return null;
            }

            mmKV = MMKV.mmkvWithID("15_DAILY");
            String skey = "KEY_15_DAILY_CITY_" + cityCode;

            String json = mmKV.decodeString(skey, "");


            if (null == json || "".equals(json)) {
                return null;
            }

            JSONObject m = JSON.parseObject(json);

            m.getLongValue("dateTime");

            // Parses the data member a second time, because it holds serialized JSON.
            m = JSON.parseObject(m.getString("data"));
            JSONObject dailyItem = m.getJSONObject("daily");

            String status = dailyItem.getString("status");
            if ("ok".equals(status)) {
                JSONArray precipitationA = dailyItem.getJSONArray("precipitation");
                JSONArray cloudrateA = dailyItem.getJSONArray("cloudrate");
                JSONArray visibilityA = dailyItem.getJSONArray("visibility");
                JSONArray temperatureA = dailyItem.getJSONArray("temperature");
                JSONArray skyconA = dailyItem.getJSONArray("skycon");
                JSONArray skyconA08h20hA = dailyItem.getJSONArray("skycon_08h_20h");
                JSONArray skyconA20h32hA = dailyItem.getJSONArray("skycon_20h_32h");

                JSONArray humidityA = dailyItem.getJSONArray("humidity");
                JSONObject airQualityItem = dailyItem.getJSONObject("air_quality");

                JSONArray pm25A = airQualityItem.getJSONArray("pm25");
                JSONArray aqiA = airQualityItem.getJSONArray("aqi");
                JSONArray pressureA = dailyItem.getJSONArray("pressure");
                JSONArray dswrfA = dailyItem.getJSONArray("dswrf");
                JSONArray windA = dailyItem.getJSONArray("wind");
                JSONArray astroA = dailyItem.getJSONArray("astro");
                JSONArray ultravioletA = dailyItem.getJSONObject("life_index").getJSONArray("ultraviolet");

                int itemSize = temperatureA.size();
                // For dailyType 15, this needs at least 14 temperature entries. Every other array
                // is read at the same index i.
                if (itemSize >= dailyType - 1) {
                    System.out.println("======15数据==2=====");
                    // This prints the whole cached string, because json still holds the outer
                    // value rather than the data member.
                    System.out.println(json);
                    for (int i = 0; i < dailyType; i++) {
                        CaiYunDailyInfo caiYunDailyInfo = new CaiYunDailyInfo();

                        JSONObject temperatureItem = temperatureA.getJSONObject(i);

                        caiYunDailyInfo.setTemperatureMin((int) temperatureItem.getDoubleValue("min"));
                        caiYunDailyInfo.setTemperatureAvg((int) temperatureItem.getDoubleValue("avg"));
                        caiYunDailyInfo.setTemperatureMax((int) temperatureItem.getDoubleValue("max"));

                        // The day's time key comes from the temperature entry's date field.
                        caiYunDailyInfo.setTimeKey(temperatureItem.getString("date"));

                        // Applies the same conversion as the hourly reader, removing the +08:00
                        // offset and the T before parsing to milliseconds. The short form is month
                        // and day.
                        String fDate = caiYunDailyInfo.getTimeKey().replaceAll("\\+08:00", ":00");
                        fDate = fDate.replaceAll("T", " ");
                        Long itemTime = TimeUtils.string2Milliseconds(fDate);
                        caiYunDailyInfo.setItemTime(itemTime);

                        caiYunDailyInfo.setShortTime(TimeUtils.milliSecondsMMddStr(itemTime));


                        precipitationA.getJSONObject(i);

                        JSONObject ultravioletItem = ultravioletA.getJSONObject(i);
                        // The UV level and its description are stored as strings, exactly as they
                        // arrive.
                        caiYunDailyInfo.setLifeIndexUviLevel(ultravioletItem.getString("index"));
                        caiYunDailyInfo.setLifeIndexUviDesc(ultravioletItem.getString("desc"));

                        JSONObject cloudrateItem = cloudrateA.getJSONObject(i);
                        caiYunDailyInfo.setCloudrateMin(cloudrateItem.getDoubleValue("min"));
                        caiYunDailyInfo.setCloudrateAvg(cloudrateItem.getDoubleValue("avg"));
                        caiYunDailyInfo.setCloudrateMax(cloudrateItem.getDoubleValue("max"));

                        JSONObject visibilityItem = visibilityA.getJSONObject(i);
                        caiYunDailyInfo.setVisibilityMin(visibilityItem.getDoubleValue("min"));
                        caiYunDailyInfo.setVisibilityAvg(visibilityItem.getDoubleValue("avg"));
                        caiYunDailyInfo.setVisibilityMax(visibilityItem.getDoubleValue("max"));

                        JSONObject skyconItem = skyconA.getJSONObject(i);
                        caiYunDailyInfo.setSkycon(skyconItem.getString("value"));

                        // skycon_08h_20h supplies the daytime condition and skycon_20h_32h the
                        // night condition. The overall skycon above is kept separately.
                        skyconItem = skyconA08h20hA.getJSONObject(i);
                        caiYunDailyInfo.setDaySkycon(skyconItem.getString("value"));

                        skyconItem = skyconA20h32hA.getJSONObject(i);
                        caiYunDailyInfo.setNightSkycon(skyconItem.getString("value"));


                        JSONObject humidityItem = humidityA.getJSONObject(i);
                        // Min, avg and max humidity are fractions, each converted to a whole
                        // percent.
                        caiYunDailyInfo.setHumidityMin(toPercent(humidityItem.getDoubleValue("min")));
                        caiYunDailyInfo.setHumidityAvg(toPercent(humidityItem.getDoubleValue("avg")));
                        caiYunDailyInfo.setHumidityMax(toPercent(humidityItem.getDoubleValue("max")));

                        JSONObject pm25Item = pm25A.getJSONObject(i);
                        caiYunDailyInfo.setAirQualityPm25Min((int) pm25Item.getDoubleValue("min"));
                        caiYunDailyInfo.setAirQualityPm25Avg((int) pm25Item.getDoubleValue("avg"));
                        caiYunDailyInfo.setAirQualityPm25Max((int) pm25Item.getDoubleValue("max"));

                        JSONObject aqiItem = aqiA.getJSONObject(i);
                        // Each day's aqi holds min, avg and max objects, and each of those carries
                        // chn and usa indices.
                        JSONObject aqiSubItemAvg = aqiItem.getJSONObject("avg");
                        JSONObject aqiSubItemMin = aqiItem.getJSONObject("min");
                        JSONObject aqiSubItemMax = aqiItem.getJSONObject("max");

                        caiYunDailyInfo.setAqiChnAvg(aqiSubItemAvg.getIntValue("chn"));
                        caiYunDailyInfo.setAqiUsaAvg(aqiSubItemAvg.getIntValue("usa"));

                        caiYunDailyInfo.setAqiChnMin(aqiSubItemMin.getIntValue("chn"));
                        caiYunDailyInfo.setAqiUsaMin(aqiSubItemMin.getIntValue("usa"));

                        caiYunDailyInfo.setAqiChnMax(aqiSubItemMax.getIntValue("chn"));
                        caiYunDailyInfo.setAqiUsaMax(aqiSubItemMax.getIntValue("usa"));

                        JSONObject pressureItem = pressureA.getJSONObject(i);
                        caiYunDailyInfo.setPressureMin((int) pressureItem.getDoubleValue("min"));
                        caiYunDailyInfo.setPressureAvg((int) pressureItem.getDoubleValue("avg"));
                        caiYunDailyInfo.setPressureMax((int) pressureItem.getDoubleValue("max"));

                        JSONObject dswrfItem = dswrfA.getJSONObject(i);
                        caiYunDailyInfo.setDswrfMin((int) dswrfItem.getDoubleValue("min"));
                        caiYunDailyInfo.setDswrfAvg((int) dswrfItem.getDoubleValue("avg"));
                        caiYunDailyInfo.setDswrfMax((int) dswrfItem.getDoubleValue("max"));

                        JSONObject windItem = windA.getJSONObject(i);

                        // Each wind statistic carries speed and direction. Speed stays a double,
                        // and direction is truncated to int.
                        JSONObject minWind = windItem.getJSONObject("min");
                        JSONObject avgWind = windItem.getJSONObject("avg");
                        JSONObject maxWind = windItem.getJSONObject("max");

                        caiYunDailyInfo.setWindSpeedMin(minWind.getDoubleValue("speed"));
                        caiYunDailyInfo.setWindDirectionMin((int) minWind.getDoubleValue("direction"));

                        caiYunDailyInfo.setWindSpeedAvg(avgWind.getDoubleValue("speed"));
                        caiYunDailyInfo.setWindDirectionAvg((int) avgWind.getDoubleValue("direction"));

                        caiYunDailyInfo.setWindSpeedMax(maxWind.getDoubleValue("speed"));
                        caiYunDailyInfo.setWindDirectionMax((int) maxWind.getDoubleValue("direction"));

                        // The sunrise and sunset time strings are copied without parsing.
                        JSONObject astroItem = astroA.getJSONObject(i);
                        JSONObject sunriseItem = astroItem.getJSONObject("sunrise");
                        caiYunDailyInfo.setAstrovSunRiseTime(sunriseItem.getString("time"));

                        JSONObject sunsetItem = astroItem.getJSONObject("sunset");
                        caiYunDailyInfo.setAstroSunSetTime(sunsetItem.getString("time"));

                        caiYunDailyInfos.add(caiYunDailyInfo);
                    }
                }
            }
        } catch (Exception ce) {
            // The exception is only logged, and the days built before it are still returned.
            System.out.println("=====15日3-error====" + ce.getMessage());
        }
        System.out.println("=====15日4====" + JSON.toJSONString(caiYunDailyInfos));
        return caiYunDailyInfos;
    }

    ////////////////////////caiyun15日日型///////////////////////////////////
}
