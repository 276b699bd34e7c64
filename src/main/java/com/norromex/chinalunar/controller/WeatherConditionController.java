/*
 * Translates weather condition identifiers into what the UI shows: an animation object, a drawable
 * resource id, or a short Chinese label. It handles two input vocabularies: upper-case named
 * constants such as CLEAR_DAY, and decimal code strings from "1" to "94". Each method is a static
 * lookup. It first assigns a fallback result, then walks an if/else chain of exact, case-sensitive
 * string comparisons and returns whatever the matching branch assigned. Each comparison calls
 * equals on the literal, so a null or unknown identifier never throws and simply yields the
 * fallback. The methods keep no state and can be called in any order.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DefaultType;
import com.norromex.platform.companent.dynamic.HailType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungBigRainType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungBigSnowType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungBigWindType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungBlizzardSnowType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungCloudyDayType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungFineDayType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungFineNightType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungFloatingDustType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungFogType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungHazeType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungMediumHazeType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungMiddleRainType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungMiddleSnowType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungOvercastType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSandStormType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSeriousHazeType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSleetType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSlightHazeType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSmallRainType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSmallSnowType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungStormRainType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungThunderRainTYpe;

/**
 * Has no fields and only static methods, so callers use it without creating an instance. The
 * constant lookups and the numeric-code lookups are separate chains, so each one must be edited on
 * its own.
 */
public class WeatherConditionController {

    /**
     * Builds an animation object for a named constant, constructing a new instance with the given
     * context on every call. For example, "HEAVY_RAIN" fails the earlier comparisons, matches the
     * HEAVY_RAIN branch and returns a SoYoungBigRainType. Lower-case "heavy_rain" matches nothing
     * and returns DefaultType.
     */
    public static BaseWeatherType gainWeatherAnimByCaiYunWeatherType(Context context, String skycon) {
        // The fallback is built before any comparison and is replaced only when a branch matches.
        // It is what null and unrecognised constants return.
        BaseWeatherType weatherAnimType = new DefaultType(context);
        // Each of the 26 constants appears in exactly one branch, so the order of the branches
        // does not change the result. A new constant needs its own branch in this chain and in
        // each of the four other constant lookups below.
        if ("CLEAR_DAY".equals(skycon)) {
            weatherAnimType = new SoYoungFineDayType(context);
        } else if ("CLEAR_NIGHT".equals(skycon)) {
            weatherAnimType = new SoYoungFineNightType(context);
        } else if ("PARTLY_CLOUDY_DAY".equals(skycon)) {
            weatherAnimType = new SoYoungCloudyDayType(context);
        } else if ("PARTLY_CLOUDY_NIGHT".equals(skycon)) {
            // Both partly cloudy constants select the same animation class. Only the clear-sky
            // pair is split into day and night classes in this chain.
            weatherAnimType = new SoYoungCloudyDayType(context);
        } else if ("CLOUDY".equals(skycon)) {
            weatherAnimType = new SoYoungOvercastType(context);
        } else if ("LIGHT_HAZE".equals(skycon)) {// 轻度雾霾
            weatherAnimType = new SoYoungSlightHazeType(context);
        } else if ("MODERATE_HAZE".equals(skycon)) {// 中度雾霾
            weatherAnimType = new SoYoungMediumHazeType(context);
        } else if ("HEAVY_HAZE".equals(skycon)) {// 重度雾霾
            weatherAnimType = new SoYoungSeriousHazeType(context);
        } else if ("HAZE".equals(skycon)) {
            weatherAnimType = new SoYoungHazeType(context);
        } else if ("LIGHT_RAIN".equals(skycon)) {//小雨
            weatherAnimType = new SoYoungSmallRainType(context);
        } else if ("MODERATE_RAIN".equals(skycon)) {//中雨
            weatherAnimType = new SoYoungMiddleRainType(context);
        } else if ("HEAVY_RAIN".equals(skycon)) {//大雨
            weatherAnimType = new SoYoungBigRainType(context);
        } else if ("STORM_RAIN".equals(skycon)) {//暴雨
            weatherAnimType = new SoYoungStormRainType(context);
        } else if ("RAIN".equals(skycon)) {
            weatherAnimType = new SoYoungSmallRainType(context);
        } else if ("FOG".equals(skycon)) {
            weatherAnimType = new SoYoungFogType(context);
        } else if ("LIGHT_SNOW".equals(skycon)) {//小雪
            weatherAnimType = new SoYoungSmallSnowType(context);
        } else if ("MODERATE_SNOW".equals(skycon)) {//中雪
            weatherAnimType = new SoYoungMiddleSnowType(context);
        } else if ("HEAVY_SNOW".equals(skycon)) {//大雪
            weatherAnimType = new SoYoungBigSnowType(context);
        } else if ("STORM_SNOW".equals(skycon)) {//暴雪
            weatherAnimType = new SoYoungBlizzardSnowType(context);
        } else if ("SNOW".equals(skycon)) {
            weatherAnimType = new SoYoungSmallSnowType(context);
        } else if ("DUST".equals(skycon)) {
            weatherAnimType = new SoYoungFloatingDustType(context);
        } else if ("SAND".equals(skycon)) {
            weatherAnimType = new SoYoungSandStormType(context);
        } else if ("WIND".equals(skycon)) {
            weatherAnimType = new SoYoungBigWindType(context);
        } else if ("THUNDER_SHOWER".equals(skycon)) {
            weatherAnimType = new SoYoungThunderRainTYpe(context);
        } else if ("HAIL".equals(skycon)) {
            weatherAnimType = new HailType(context);
        } else if ("SLEET".equals(skycon)) {
            weatherAnimType = new SoYoungSleetType(context);
        }
        return weatherAnimType;
    }

    /**
     * Maps a decimal code string to an animation. The branches split the codes "1" through "94"
     * with no overlap, so each of these 94 codes lands in exactly one branch and branch order does
     * not matter. Matching is on the exact text. "7" gives SoYoungFineNightType, while "07", " 7"
     * or "95" match nothing and return DefaultType.
     */
    public static BaseWeatherType gainWeatherAnimByMojiWeatherType(Context context, String weatherCode) {
        // DefaultType is returned for null, for any code outside "1"–"94" and for any other text.
        BaseWeatherType weatherAnimType = new DefaultType(context);
        // Codes 1–5 and 6–7 divide clear sky into the day and night animation classes.
        if ("1".equals(weatherCode) || "2".equals(weatherCode) || "3".equals(weatherCode) || "4".equals(weatherCode) || "5".equals(weatherCode)) {
            weatherAnimType = new SoYoungFineDayType(context);
        } else if ("6".equals(weatherCode) || "7".equals(weatherCode)) {
            weatherAnimType = new SoYoungFineNightType(context);
        } else if ("8".equals(weatherCode) || "9".equals(weatherCode) || "10".equals(weatherCode)) {
            weatherAnimType = new SoYoungCloudyDayType(context);
        } else if ("11".equals(weatherCode) ||"80".equals(weatherCode) ||"81".equals(weatherCode) ||"82".equals(weatherCode)) {
            weatherAnimType = new SoYoungCloudyDayType(context);
        } else if ("12".equals(weatherCode) || "13".equals(weatherCode) || "14".equals(weatherCode)||"36".equals(weatherCode)||"85".equals(weatherCode)) {
            weatherAnimType = new SoYoungOvercastType(context);
        } else if ("79".equals(weatherCode)) {// 轻度雾霾
            weatherAnimType = new SoYoungSlightHazeType(context);
        } else if ("83".equals(weatherCode)) {// 中度雾霾
            weatherAnimType = new SoYoungMediumHazeType(context);
        } else if ("84".equals(weatherCode)) {// 重度雾霾
            weatherAnimType = new SoYoungSeriousHazeType(context);
        } else if ("34".equals(weatherCode)||"35".equals(weatherCode)) {
            weatherAnimType = new SoYoungHazeType(context);
        } else if ("51".equals(weatherCode)||"52".equals(weatherCode)||"66".equals(weatherCode)) {//小雨
            weatherAnimType = new SoYoungSmallRainType(context);
        } else if ("15".equals(weatherCode)||"16".equals(weatherCode)||"17".equals(weatherCode)
                ||"18".equals(weatherCode)||"19".equals(weatherCode)||"20".equals(weatherCode)
                ||"21".equals(weatherCode)||"53".equals(weatherCode)||"67".equals(weatherCode)
                ||"91".equals(weatherCode)) {//中雨
            weatherAnimType = new SoYoungMiddleRainType(context);
        } else if ("22".equals(weatherCode)||"23".equals(weatherCode)||"54".equals(weatherCode)
                ||"68".equals(weatherCode)||"92".equals(weatherCode)) {//大雨
            weatherAnimType = new SoYoungBigRainType(context);
        } else if ("55".equals(weatherCode)||"56".equals(weatherCode)||"57".equals(weatherCode)
                ||"69".equals(weatherCode)||"70".equals(weatherCode)||"93".equals(weatherCode)) {//暴雨
            weatherAnimType = new SoYoungStormRainType(context);
        } else if ("78".equals(weatherCode)) {
            weatherAnimType = new SoYoungSmallRainType(context);
        } else if ("26".equals(weatherCode) || "27".equals(weatherCode) || "28".equals(weatherCode))  {
            weatherAnimType = new SoYoungFogType(context);
        } else if ("58".equals(weatherCode) || "59".equals(weatherCode) || "71".equals(weatherCode)
                ||"72".equals(weatherCode)||"73".equals(weatherCode))  {
            weatherAnimType = new SoYoungSmallSnowType(context);
        } else if ("24".equals(weatherCode) || "25".equals(weatherCode) || "60".equals(weatherCode)
                ||"61".equals(weatherCode)||"94".equals(weatherCode))  {//中雪
            weatherAnimType = new SoYoungMiddleSnowType(context);
        } else if ("62".equals(weatherCode) || "74".equals(weatherCode) || "75".equals(weatherCode)
                ||"76".equals(weatherCode))  {//大雪
            weatherAnimType = new SoYoungBigSnowType(context);
        } else if ("63".equals(weatherCode))  {//暴雪
            weatherAnimType = new SoYoungBlizzardSnowType(context);
        } else if ("77".equals(weatherCode))  {
            weatherAnimType = new SoYoungSmallSnowType(context);
        } else if ("30".equals(weatherCode) || "31".equals(weatherCode) || "32".equals(weatherCode))  {
            weatherAnimType = new SoYoungFloatingDustType(context);
        } else if ("29".equals(weatherCode) || "33".equals(weatherCode))  {
            weatherAnimType = new SoYoungSandStormType(context);
        } else if ("37".equals(weatherCode) ||"38".equals(weatherCode) ||"39".equals(weatherCode) ||"40".equals(weatherCode) ||"41".equals(weatherCode) ||
                   "42".equals(weatherCode) ||"43".equals(weatherCode) ||"86".equals(weatherCode) ||"87".equals(weatherCode) ||"88".equals(weatherCode) ||
                   "89".equals(weatherCode) ||"90".equals(weatherCode)) {  //电闪雷鸣
            weatherAnimType = new SoYoungThunderRainTYpe(context);
        } else if ("44".equals(weatherCode) || "45".equals(weatherCode) || ("46".equals(weatherCode) | "47".equals(weatherCode)) || "48".equals(weatherCode)){//冰雹
            weatherAnimType = new HailType(context);
        } else if ("49".equals(weatherCode) || "50".equals(weatherCode) || "64".equals(weatherCode) || "65".equals(weatherCode))  {//雨夹雪
            weatherAnimType = new SoYoungSleetType(context);
        }

        return weatherAnimType;
    }

    /**
     * Uses the same split of codes "1"–"94" as gainWeatherAnimByMojiWeatherType, but its output is
     * coarser: several branches share one drawable id. For example, all haze codes 34, 35, 79, 83
     * and 84 return mate_weather_haze, and 63 returns the heavy-snow icon like 62 and 74–76. A
     * code added to only one of these two methods makes them disagree for that code.
     */
    public static int gainResDrawableByMoJiWeatherType(Context context, String weatherCode) {
        // Null, unknown and out-of-range codes return this clear-day drawable. Every path
        // therefore ends with one of the R.drawable ids assigned in this method.
        int drawableRes = R.drawable.mate_weather_clear_day;
        if ("1".equals(weatherCode) || "2".equals(weatherCode) || "3".equals(weatherCode) || "4".equals(weatherCode) || "5".equals(weatherCode)) {
            drawableRes = R.drawable.mate_weather_clear_day;
        } else if ("6".equals(weatherCode) || "7".equals(weatherCode)) {
            drawableRes = R.drawable.mate_weather_clear_day;
        } else if ("8".equals(weatherCode) || "9".equals(weatherCode) || "10".equals(weatherCode)) {
            drawableRes = R.drawable.mate_weather_parily_cloundy;
        } else if ("11".equals(weatherCode) ||"80".equals(weatherCode) ||"81".equals(weatherCode) ||"82".equals(weatherCode)) {
            drawableRes = R.drawable.mate_weather_parily_cloundy;
        } else if ("12".equals(weatherCode) || "13".equals(weatherCode) || "14".equals(weatherCode)||"36".equals(weatherCode)||"85".equals(weatherCode)) {
            drawableRes = R.drawable.mate_weather_cloundy;
        } else if ("79".equals(weatherCode)) {// 轻度雾霾
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("83".equals(weatherCode)) {// 中度雾霾
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("84".equals(weatherCode)) {// 重度雾霾
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("34".equals(weatherCode)||"35".equals(weatherCode)) {
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("51".equals(weatherCode)||"52".equals(weatherCode)||"66".equals(weatherCode)) {//小雨
            drawableRes = R.drawable.mate_weather_light_rain;
        } else if ("15".equals(weatherCode)||"16".equals(weatherCode)||"17".equals(weatherCode)
                ||"18".equals(weatherCode)||"19".equals(weatherCode)||"20".equals(weatherCode)
                ||"21".equals(weatherCode)||"53".equals(weatherCode)||"67".equals(weatherCode)
                ||"91".equals(weatherCode)) {//中雨
            drawableRes = R.drawable.mate_weather_moderate_rain;
        } else if ("22".equals(weatherCode)||"23".equals(weatherCode)||"54".equals(weatherCode)
                ||"68".equals(weatherCode)||"92".equals(weatherCode)) {//大雨
            drawableRes = R.drawable.mate_weather_heavy_rain;
        } else if ("55".equals(weatherCode)||"56".equals(weatherCode)||"57".equals(weatherCode)
                ||"69".equals(weatherCode)||"70".equals(weatherCode)||"93".equals(weatherCode)) {//暴雨
            drawableRes = R.drawable.mate_weather_storm_rain;
        } else if ("78".equals(weatherCode)) {
            drawableRes = R.drawable.mate_weather_light_rain;
        } else if ("26".equals(weatherCode) || "27".equals(weatherCode) || "28".equals(weatherCode))  {
            drawableRes = R.drawable.mate_weather_fog;
        } else if ("58".equals(weatherCode) || "59".equals(weatherCode) || "71".equals(weatherCode)
                ||"72".equals(weatherCode)||"73".equals(weatherCode))  {
            drawableRes = R.drawable.mate_weather_small_snow;
        } else if ("24".equals(weatherCode) || "25".equals(weatherCode) || "60".equals(weatherCode)
                ||"61".equals(weatherCode)||"94".equals(weatherCode))  {//中雪
            drawableRes = R.drawable.mate_weather_moderate_snow;
        } else if ("62".equals(weatherCode) || "74".equals(weatherCode) || "75".equals(weatherCode)
                ||"76".equals(weatherCode))  {//大雪
            drawableRes = R.drawable.mate_weather_heavy_snow;
        } else if ("63".equals(weatherCode))  {//暴雪
            drawableRes = R.drawable.mate_weather_heavy_snow;
        } else if ("77".equals(weatherCode))  {
            drawableRes = R.drawable.mate_weather_small_snow;
        } else if ("30".equals(weatherCode) || "31".equals(weatherCode) || "32".equals(weatherCode))  {
            drawableRes = R.drawable.mate_weather_dust;
        } else if ("29".equals(weatherCode) || "33".equals(weatherCode))  {
            drawableRes = R.drawable.mate_weather_dust;
        } else if ("37".equals(weatherCode) ||"38".equals(weatherCode) ||"39".equals(weatherCode) ||"40".equals(weatherCode) ||"41".equals(weatherCode) ||
                "42".equals(weatherCode) ||"43".equals(weatherCode) ||"86".equals(weatherCode) ||"87".equals(weatherCode) ||"88".equals(weatherCode) ||
                "89".equals(weatherCode) ||"90".equals(weatherCode)) {  //电闪雷鸣
            drawableRes = R.drawable.mate_weather_thunder_shower;
        } else if ("44".equals(weatherCode) || "45".equals(weatherCode) || ("46".equals(weatherCode) | "47".equals(weatherCode)) || "48".equals(weatherCode)){//冰雹
            drawableRes = R.drawable.mate_weather_sleet;
        } else if ("49".equals(weatherCode) || "50".equals(weatherCode) || "64".equals(weatherCode) || "65".equals(weatherCode))  {//雨夹雪
            drawableRes = R.drawable.mate_weather_sleet;
        }

        // The result is an R.drawable id. The caller resolves it against the app's resources; this
        // method loads no image.
        return drawableRes;
    }

    /**
     * Returns a Chinese display label for a named constant. Day and night variants of clear and
     * partly cloudy share one label, because the text carries no time of day. For example,
     * "CLOUDY" gives "阴" and "LIGHT_SNOW" gives "小雪", while plain "SNOW" gives "雪".
     */
    public static String getCaiYunWeatherConditionStr(Context context, String weatherType) {
        // Null and unknown constants return the same label as CLEAR_DAY, and every branch assigns
        // a literal, so the result is never null.
        String weatherConditionStr = "晴";
        if ("CLEAR_DAY".equals(weatherType) || "CLEAR_NIGHT".equals(weatherType)) {
            weatherConditionStr = "晴";
        } else if ("PARTLY_CLOUDY_DAY".equals(weatherType) || "PARTLY_CLOUDY_NIGHT".equals(weatherType)) {
            weatherConditionStr = "多云";
        } else if ("CLOUDY".equals(weatherType)) {
            weatherConditionStr = "阴";
        } else if ("LIGHT_HAZE".equals(weatherType)) {// 轻度雾霾
            weatherConditionStr = "轻度雾霾";
        } else if ("MODERATE_HAZE".equals(weatherType)) {// 中度雾霾
            weatherConditionStr = "中度雾霾";
        } else if ("HEAVY_HAZE".equals(weatherType)) {// 重度雾霾
            weatherConditionStr = "重度雾霾";
        } else if ("HAZE".equals(weatherType)) {
            weatherConditionStr = "雾霾";
        } else if ("LIGHT_RAIN".equals(weatherType)) {//小雨
            weatherConditionStr = "小雨";
        } else if ("MODERATE_RAIN".equals(weatherType)) {//中雨
            weatherConditionStr = "中雨";
        } else if ("HEAVY_RAIN".equals(weatherType)) {//大雨
            weatherConditionStr = "大雨";
        } else if ("STORM_RAIN".equals(weatherType)) {//暴雨
            weatherConditionStr = "暴雨";
        } else if ("RAIN".equals(weatherType)) {
            weatherConditionStr = "雨";
        } else if ("FOG".equals(weatherType)) {
            weatherConditionStr = "雾";
        } else if ("LIGHT_SNOW".equals(weatherType)) {//小雪
            weatherConditionStr = "小雪";
        } else if ("MODERATE_SNOW".equals(weatherType)) {//中雪
            weatherConditionStr = "中雪";
        } else if ("HEAVY_SNOW".equals(weatherType)) {//大雪
            weatherConditionStr = "大雪";
        } else if ("STORM_SNOW".equals(weatherType)) {//暴雪
            weatherConditionStr = "暴雪";
        } else if ("SNOW".equals(weatherType)) {
            weatherConditionStr = "雪";
        } else if ("DUST".equals(weatherType)) {
            weatherConditionStr = "浮尘";
        } else if ("SAND".equals(weatherType)) {
            weatherConditionStr = "沙尘";
        } else if ("WIND".equals(weatherType)) {
            weatherConditionStr = "大风";
        } else if ("THUNDER_SHOWER".equals(weatherType)) {
            weatherConditionStr = "雷阵雨";
        } else if ("HAIL".equals(weatherType)) {
            weatherConditionStr = "冰雹";
        } else if ("SLEET".equals(weatherType)) {
            weatherConditionStr = "雨夹雪";
        }
        return weatherConditionStr;
    }

    /**
     * Picks an icon for a named constant from the same mate_weather_* set that
     * gainResDrawableByMoJiWeatherType uses, so both vocabularies draw from one icon set. Several
     * constants collapse to one id. For example, all four haze constants return mate_weather_haze,
     * and STORM_SNOW returns the heavy-snow icon.
     */
    public static int gainHourlyResDrawableByCaiYunWeatherType(Context context, String weatherType) {
        // Null or unrecognised constants return this clear-day icon.
        int drawableRes = R.drawable.mate_weather_clear_day;
        if ("CLEAR_DAY".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_clear_day;
        } else if ("CLEAR_NIGHT".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_clear_day;
        } else if ("PARTLY_CLOUDY_DAY".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_parily_cloundy;
        } else if ("PARTLY_CLOUDY_NIGHT".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_parily_cloundy;
        } else if ("CLOUDY".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_cloundy;
        } else if ("LIGHT_HAZE".equals(weatherType)) {// 轻度雾霾
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("MODERATE_HAZE".equals(weatherType)) {// 中度雾霾
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("HEAVY_HAZE".equals(weatherType)) {// 重度雾霾
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("HAZE".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_haze;
        } else if ("LIGHT_RAIN".equals(weatherType)) {//小雨
            drawableRes = R.drawable.mate_weather_light_rain;
        } else if ("MODERATE_RAIN".equals(weatherType)) {//中雨
            drawableRes = R.drawable.mate_weather_moderate_rain;
        } else if ("HEAVY_RAIN".equals(weatherType)) {//大雨
            drawableRes = R.drawable.mate_weather_heavy_rain;
        } else if ("STORM_RAIN".equals(weatherType)) {//暴雨
            drawableRes = R.drawable.mate_weather_storm_rain;
        } else if ("RAIN".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_light_rain;
        } else if ("FOG".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_fog;
        } else if ("LIGHT_SNOW".equals(weatherType)) {//小雪
            drawableRes = R.drawable.mate_weather_small_snow;
        } else if ("MODERATE_SNOW".equals(weatherType)) {//中雪
            drawableRes = R.drawable.mate_weather_moderate_snow;
        } else if ("HEAVY_SNOW".equals(weatherType)) {//大雪
            drawableRes = R.drawable.mate_weather_heavy_snow;
        } else if ("STORM_SNOW".equals(weatherType)) {//暴雪
            drawableRes = R.drawable.mate_weather_heavy_snow;
        } else if ("SNOW".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_small_snow;
        } else if ("DUST".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_dust;
        } else if ("SAND".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_dust;
        } else if ("WIND".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_wind;
        } else if ("THUNDER_SHOWER".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_thunder_shower;
        } else if ("HAIL".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_sleet;
        } else if ("SLEET".equals(weatherType)) {
            drawableRes = R.drawable.mate_weather_sleet;
        }
        return drawableRes;
    }

    /**
     * 根据彩云天气类型返回场景背景图
     */
    public static int gainSceneResDrawableByCaiYunWeatherType(Context context, String weatherType) {
        // Scene backgrounds are the most finely split output. The 26 constants resolve to 23
        // distinct weather_scene_bg_* drawables, because only RAIN and SNOW reuse the light rain
        // and snow backgrounds and HAIL shares the sleet background. Unknown input and null get
        // the CLEAR_DAY background, so on screen they look like clear day.
        int drawableRes = R.drawable.weather_scene_bg_clear_day;
        if ("CLEAR_DAY".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_clear_day;
        } else if ("CLEAR_NIGHT".equals(weatherType)) {
            // Clear and partly cloudy each have separate day and night backgrounds here, unlike
            // the icon lookups.
            drawableRes = R.drawable.weather_scene_bg_clear_night;
        } else if ("PARTLY_CLOUDY_DAY".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_cloudy_partily_day;
        } else if ("PARTLY_CLOUDY_NIGHT".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_cloudy_partily_night;
        } else if ("CLOUDY".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_cloundy;
        } else if ("LIGHT_HAZE".equals(weatherType)) {// 轻度雾霾
            drawableRes = R.drawable.weather_scene_bg_haze_light;
        } else if ("MODERATE_HAZE".equals(weatherType)) {// 中度雾霾
            drawableRes = R.drawable.weather_scene_bg_haze_middle;
        } else if ("HEAVY_HAZE".equals(weatherType)) {// 重度雾霾
            drawableRes = R.drawable.weather_scene_bg_haze_heavy;
        } else if ("HAZE".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_haze;
        } else if ("LIGHT_RAIN".equals(weatherType)) {//小雨
            drawableRes = R.drawable.weather_scene_bg_rain_small;
        } else if ("MODERATE_RAIN".equals(weatherType)) {//中雨
            drawableRes = R.drawable.weather_scene_bg_rain_middle;
        } else if ("HEAVY_RAIN".equals(weatherType)) {//大雨
            drawableRes = R.drawable.weather_scene_bg_rain_big;
        } else if ("STORM_RAIN".equals(weatherType)) {//暴雨
            drawableRes = R.drawable.weather_scene_bg_rain_storm;
        } else if ("RAIN".equals(weatherType)) {
            // RAIN reuses the small-rain background, and SNOW below reuses the small-snow one.
            drawableRes = R.drawable.weather_scene_bg_rain_small;
        } else if ("FOG".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_fog;
        } else if ("LIGHT_SNOW".equals(weatherType)) {//小雪
            drawableRes = R.drawable.weather_scene_bg_snow_small;
        } else if ("MODERATE_SNOW".equals(weatherType)) {//中雪
            drawableRes = R.drawable.weather_scene_bg_snow_middle;
        } else if ("HEAVY_SNOW".equals(weatherType)) {//大雪
            drawableRes = R.drawable.weather_scene_bg_snow_big;
        } else if ("STORM_SNOW".equals(weatherType)) {//暴雪
            drawableRes = R.drawable.weather_scene_bg_snow_storm;
        } else if ("SNOW".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_snow_small;
        } else if ("DUST".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_dust;
        } else if ("SAND".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_sand;
        } else if ("WIND".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_wind_big;
        } else if ("THUNDER_SHOWER".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_thunder_shower;
        } else if ("HAIL".equals(weatherType)) {
            // HAIL and SLEET share one background, so switching between them leaves the scene
            // unchanged.
            drawableRes = R.drawable.weather_scene_bg_sleet;
        } else if ("SLEET".equals(weatherType)) {
            drawableRes = R.drawable.weather_scene_bg_sleet;
        }
        return drawableRes;
    }

    /**
     * Theme icons give 24 distinct drawables for the 26 constants. Only the two clear constants
     * share one icon, and the two partly cloudy constants share another. Generic RAIN, generic
     * SNOW and HAIL each get a dedicated icon here, while the other drawable lookups reuse
     * light-rain, small-snow or sleet images for them.
     */
    public static int gainIndexThemeResDrawableByCaiYunWeatherType(Context context, String weatherType) {
        // Null and unrecognised constants return the clear-day theme icon, the same as CLEAR_DAY
        // itself.
        int drawableRes = R.drawable.weather_theme_icon_clear_day;
        if ("CLEAR_DAY".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_clear_day;
        } else if ("CLEAR_NIGHT".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_clear_day;
        } else if ("PARTLY_CLOUDY_DAY".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_cloudy_partily;
        } else if ("PARTLY_CLOUDY_NIGHT".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_cloudy_partily;
        } else if ("CLOUDY".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_cloundy;
        } else if ("LIGHT_HAZE".equals(weatherType)) {// 轻度雾霾
            drawableRes = R.drawable.weather_theme_icon_haze_light;
        } else if ("MODERATE_HAZE".equals(weatherType)) {// 中度雾霾
            drawableRes = R.drawable.weather_theme_icon_haze_middle;
        } else if ("HEAVY_HAZE".equals(weatherType)) {// 重度雾霾
            drawableRes = R.drawable.weather_theme_icon_haze_heavy;
        } else if ("HAZE".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_haze;
        } else if ("LIGHT_RAIN".equals(weatherType)) {//小雨
            drawableRes = R.drawable.weather_theme_icon_rain_small;
        } else if ("MODERATE_RAIN".equals(weatherType)) {//中雨
            drawableRes = R.drawable.weather_theme_icon_rain_middle;
        } else if ("HEAVY_RAIN".equals(weatherType)) {//大雨
            drawableRes = R.drawable.weather_theme_icon_rain_big;
        } else if ("STORM_RAIN".equals(weatherType)) {//暴雨
            drawableRes = R.drawable.weather_theme_icon_rain_storm;
        } else if ("RAIN".equals(weatherType)) {
            // Generic RAIN has its own weather_theme_icon_rain rather than the small-rain icon. A
            // caller cannot assume RAIN and LIGHT_RAIN look alike in this lookup.
            drawableRes = R.drawable.weather_theme_icon_rain;
        } else if ("FOG".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_fog;
        } else if ("LIGHT_SNOW".equals(weatherType)) {//小雪
            drawableRes = R.drawable.weather_theme_icon_snow_small;
        } else if ("MODERATE_SNOW".equals(weatherType)) {//中雪
            drawableRes = R.drawable.weather_theme_icon_snow_middle;
        } else if ("HEAVY_SNOW".equals(weatherType)) {//大雪
            drawableRes = R.drawable.weather_theme_icon_snow_big;
        } else if ("STORM_SNOW".equals(weatherType)) {//暴雪
            drawableRes = R.drawable.weather_theme_icon_snow_storm;
        } else if ("SNOW".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_snow;
        } else if ("DUST".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_dust;
        } else if ("SAND".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_sand;
        } else if ("WIND".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_wind_big;
        } else if ("THUNDER_SHOWER".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_thunder_shower;
        } else if ("HAIL".equals(weatherType)) {
            // HAIL gets weather_theme_icon_hail only in this method. A new constant has to be
            // added separately to each of the five constant lookups, or it falls through to each
            // one's clear-sky fallback.
            drawableRes = R.drawable.weather_theme_icon_hail;
        } else if ("SLEET".equals(weatherType)) {
            drawableRes = R.drawable.weather_theme_icon_sleet;
        }
        // The returned id is used as-is by the caller. No branch returns anything but an
        // R.drawable constant.
        return drawableRes;
    }

}
