/*
 * Names the MMKV store IDs (MMKV_ID_) and the keys used inside them (KEY_), as compile-time
 * constants. Most KEY_ values end in an underscore, so extra text can be appended to form the full
 * key. Where these strings serve as store IDs or keys, the string itself is what ends up on disk.
 * Changing a value therefore leaves data written under the old string unreadable through the new
 * one.
 */
package com.norromex.chinalunar.config;

/**
 * @Description MMKV配置
 **/
public class MMKVConfig {

    /**
     * The MMKV_ID_ values are matched as exact strings, so two constants with equal values select
     * the same store.
     */
    public final static String MMKV_ID_REAL_WEATHER = "REAL_WEATHER";
    public final static String MMKV_ID_72_HOURLY = "72_HOURLY";
    /**
     * Holds the same string as MMKV_ID_72_HOURLY, so both names select one store.
     */
    public final static String MMKV_ID_MJ24_HOURLY = "72_HOURLY";
    public final static String MMKV_ID_15_DAILY = "15_DAILY";
    public final static String MMKV_ID_MJ_AQI = "MJ_AQI";
    public final static String MMKV_ID_LIFE_INDEX = "LIFE_INDEX";
    public final static String MMKV_ID_STAR = "STAR";
    public final static String MMKV_ID_LUNAR = "LUNAR";
    public final static String MMKV_ID_AIR_QUALITY = "AIR_QUALITY";
    public final static String MMKV_ID_CAIYUN_REAL_TIME_CONDITION = "CAIYUN_REAL_TIME_CONDITION";


    /**
     * The only KEY_ constant whose name itself ends in an underscore; its value ends in one too.
     */
    public final static String KEY_LUNAR_DATE_ = "KEY_LUNAR_DATE_";
    public final static String KEY_REAL_WEATHER_CITY = "KEY_REAL_WEATHER_CITY_";
    public final static String KEY_72_HOURLY_CITY = "KEY_72_HOURLY_CITY_";
    public final static String KEY_15_DAILY_CITY = "KEY_15_DAILY_CITY_";
    public final static String KEY_MJ_AQI_CITY = "KEY_MJ_AQI_CITY_";
    /**
     * Unlike the other city keys, this value starts with an extra "CAIYUN_" before the "KEY_"
     * part.
     */
    public final static String KEY_CAIYUN_REAL_TIME_CONDITION_CITY = "CAIYUN_KEY_CAIYUN_REAL_TIME_CONDITION_CITY_";
    public final static String KEY_LIFE_INDEX_CITY = "KEY_LIFE_INDEX_CITY_";
    public final static String KEY_AIR_QUALITY_CITY = "KEY_AIR_QUALITY_CITY_";
    public final static String KEY_STAR_CONSTELLATION_ = "KEY_STAR_CONSTELLATION_";
    public final static String KEY_HISTORY_YEAR_TODAY = "KEY_HISTORY_YEAR_TODAY_";
    /**
     * Has no trailing underscore, unlike the per-city keys above, so nothing needs to be appended
     * to it.
     */
    public final static String KEY_TAB_CURR_CITY_WEATHER_CONDITION = "KEY_TAB_CURR_CITY_WEATHER_CONDITION";


    /**
     * Holds the same string as KEY_72_HOURLY_CITY, so with equal suffixes both names build
     * identical keys.
     */
    public final static String KEY_MJ24_HOURLY_CITY = "KEY_72_HOURLY_CITY_";


    /**
     * 通知 总开关
     */
    public final static String KEY_NOTICE_MASTER_SWITCH_STATE = "KEY_NOTICE_MASTER_SWITCH_STATE";

    /**
     * 天气通知 开关
     */
    public final static String KEY_NOTICE_WEATHER_STATE = "KEY_NOTICE_WEATHER_STATE";

    /**
     * 天气预报动画 开关
     */
    public final static String KEY_WEATHER_ANIM_STATE = "KEY_WEATHER_ANIM_STATE";

    /**
     * 晨间预报推送 开关
     */
    public final static String KEY_MORNING_DAILY_REMINDER_STATE = "KEY_MORNING_DAILY_REMINDER_STATE";

    /**
     * 晨间不良天气推送 开关
     */
    public final static String KEY_MORNING_ADVERSE_REMINDER_STATE = "KEY_MORNING_ADVERSE_REMINDER_STATE";


    /**
     * 晨间推送 时间
     */
    public final static String KEY_MORNING_REMINDER_TIME = "KEY_MORNING_REMINDER_TIME";
    /**
     * 夜间天气推送 开关
     */
    public final static String KEY_EVENING_DAILY_REMINDER_STATE = "KEY_EVENING_DAILY_REMINDER_STATE";
    /**
     * 夜间不良天气推送 开关
     */
    public final static String KEY_EVENING_ADVERSE_REMINDER_STATE = "KEY_EVENING_ADVERSE_REMINDER_STATE";
    /**
     * 夜间推送 时间
     */
    public final static String KEY_EVENING_REMINDER_TIME = "KEY_EVENING_REMINDER_TIME";


    /**
     * 防晒提醒 开关
     */
    public final static String KEY_UV_PROTECTION_ALERT_STATE = "KEY_UV_PROTECTION_ALERT_STATE";

    /**
     * 空气转好 开关
     */
    public final static String KEY_AIR_IMPROVE_ALERT_STATE = "KEY_AIR_IMPROVE_ALERT_STATE";

    /**
     * 空气污染 开关
     */
    public final static String KEY_AIR_POLLUTE_ALERT_STATE = "KEY_AIR_POLLUTE_ALERT_STATE";


    /**
     * 自动定位
     */
    public final static String KEY_AUTO_LOCATION_STATE = "KEY_AUTO_LOCATION_STATE";


}
