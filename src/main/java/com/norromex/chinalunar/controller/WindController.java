/*
 * Turns wind readings into display values for the UI: Chinese speed-band labels, Chinese direction
 * labels, a background drawable resource id, and a resolved colour int. Every method is a static,
 * stateless cascade of if/else tests, so the first matching threshold wins and the order of the
 * tests defines the bands. The double-based methods take fractional speeds and compass codes. The
 * long-based methods take integer speeds and a bearing in degrees. No method keeps state, so they
 * can be called in any order.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;

public class WindController {
    /**
     * 根据风速返回等级背景
     */
    public static int getWindLevelBgResIcon(@NonNull Context context, double speed) {
        if (speed < 1.5) {
            return R.drawable.aqi_level_1_solid_bg;
        } else if (speed <= 5.4) {
            return R.drawable.aqi_level_1_solid_bg;
        } else if (speed <= 7.9) {
            return R.drawable.aqi_level_2_solid_bg;
        } else if (speed <= 13.8) {
            return R.drawable.aqi_level_3_solid_bg;
        } else if (speed <= 20.7) {
            return R.drawable.aqi_level_4_solid_bg;
        } else if (speed <= 24.4) {
            return R.drawable.aqi_level_5_solid_bg;
        } else if (speed <= 28.4) {
            return R.drawable.aqi_level_6_solid_bg;
        }
        return R.drawable.aqi_level_7_solid_bg;
    }

    public static String getMoJiWindLevelStr(@NonNull Context context, double speed) {
        String windSpeed = "";
        // The first two tests are strict (<) and the rest are inclusive (<=), so exactly 1.5 lands
        // in the third band. Negative speeds take the first label, and NaN reaches the final else.
        if (speed < 0.2) {
            windSpeed = "无风";
        } else if (speed < 1.5) {
            windSpeed = "软风";
        } else if (speed <= 3.3) {
            windSpeed = "轻风";
        } else if (speed <= 5.4) {
            windSpeed = "微风";
        } else if (speed <= 7.9) {
            windSpeed = "和风";
        } else if (speed <= 10.7) {
            windSpeed = "劲风";
        } else if (speed <= 13.8) {
            windSpeed = "强风";
        } else if (speed <= 17.1) {
            windSpeed = "疾风";
        } else if (speed <= 20.7) {
            windSpeed = "大风";
        } else if (speed <= 24.4) {
            windSpeed = "烈风";
        } else if (speed <= 28.4) {
            windSpeed = "狂风";
        } else if (speed <= 32.6) {
            windSpeed = "暴风";
        } else if (speed <= 117.0) {
            windSpeed = "飓风";
        } else if (speed <= 134.0) {
            windSpeed = "12级";
        } else if (speed <= 149.0) {
            windSpeed = "13级";
        } else if (speed <= 166.0) {
            windSpeed = "14级";
        } else if (speed <= 183.0) {
            windSpeed = "15级";
        } else if (speed <= 201.0) {
            windSpeed = "16级";
        } else if (speed <= 220.0) {
            windSpeed = "17级";
        } else {
            windSpeed = "17级以上";
        }
        return windSpeed;
    }

    /**
     * Matches compass codes with case-sensitive equals. Each three-code group such as NNE/NE/ENE
     * collapses into one intercardinal label. A null, differently cased or unknown code matches
     * nothing and returns the empty string.
     */
    public static String getMoJiWindLevel(@NonNull Context context, String windDirection) {
        String windDir = "";
        if ("N".equals(windDirection)) { // 北
            windDir = "北风";
        } else if ("NNE".equals(windDirection) || "NE".equals(windDirection)
                || "ENE".equals(windDirection)) { // 东北
            windDir = "东北风";
        } else if ("E".equals(windDirection)) { // 东
            windDir = "东风";
        } else if ("ESE".equals(windDirection) || "SE".equals(windDirection)
                || "SSE".equals(windDirection)) { // 东南
            windDir = "东南风";
        } else if ("S".equals(windDirection)) { // 南
            windDir = "南风";
        } else if ("SSW".equals(windDirection) || "SW".equals(windDirection)
                || "WSW".equals(windDirection)) { // 西南
            windDir = "西南风";
        } else if ("W".equals(windDirection)) { // 西
            windDir = "西风";
        } else if ("WNW".equals(windDirection) || "NW".equals(windDirection)
                || "NNW".equals(windDirection)) { // 西北
            windDir = "西北风";
        } else if ("Calm".equals(windDirection)) {
            windDir = "微风";
        } else if ("Whirlwind".equals(windDirection)) {
            windDir = "旋转风";
        }
        return windDir;
    }

    /**
     * Uses integer thresholds on a long. For example, 12 fails <= 11 and passes <= 19, so it
     * returns the third numbered label. Negative values take the first label.
     */
    public static String getCaiYunWindLevelStr(@NonNull Context context, long speed) {
        String windSpeed = "";
        if (speed < 1) {
            windSpeed = "微风";
        } else if (speed <= 5) {
            windSpeed = "1级";
        } else if (speed <= 11) {
            windSpeed = "2级";
        } else if (speed <= 19) {
            windSpeed = "3级";
        } else if (speed <= 28) {
            windSpeed = "4级";
        } else if (speed <= 38) {
            windSpeed = "5级";
        } else if (speed <= 49) {
            windSpeed = "6级";
        } else if (speed <= 61) {
            windSpeed = "7级";
        } else if (speed <= 74) {
            windSpeed = "8级";
        } else if (speed <= 88) {
            windSpeed = "9级";
        } else if (speed <= 102) {
            windSpeed = "10级";
        } else if (speed <= 117) {
            windSpeed = "11级";
        } else if (speed <= 134) {
            windSpeed = "12级";
        } else if (speed <= 149) {
            windSpeed = "13级";
        } else if (speed <= 166) {
            windSpeed = "14级";
        } else if (speed <= 183) {
            windSpeed = "15级";
        } else if (speed <= 201) {
            windSpeed = "16级";
        } else if (speed <= 220) {
            windSpeed = "17级";
        } else if (speed > 220) {
            windSpeed = "17级以上";
        }
        return windSpeed;
    }

    /**
     * Exact bearings 0, 90, 180 and 270 give the four cardinal labels, and open ranges between
     * them give the intercardinals. For example, 45 gives the north-east label and 135 gives the
     * south-east label. Because degree < 90 is the second test, any negative degree also returns
     * the north-east label, and 360 or more returns the empty string.
     */
    public static String getCaiYunWindDir(@NonNull Context context, long degree) {
        String windDir = "";
        if (0 == degree) { // 北
            windDir = "北风";
        } else if (degree < 90) { // 东北
            windDir = "东北风";
        } else if (90 == degree) { // 东
            windDir = "东风";
        } else if (degree < 180) { // 东南
            windDir = "东南风";
        } else if (180 == degree) { // 南
            windDir = "南风";
        } else if (degree < 270) { // 西南
            windDir = "西南风";
        } else if (270 == degree) { // 西
            windDir = "西风";
        } else if (degree < 360) { // 西北
            windDir = "西北风";
        }
        return windDir;
    }

    /**
     * Same bands as getCaiYunWindLevelStr. Only the label for speeds below 1 differs, so the two
     * methods must be kept in step when thresholds change.
     */
    public static String getCaiYunWindLevel(@NonNull Context context, long speed) {
        String windSpeed = "";
        if (speed < 1) {
            windSpeed = "无风";
        } else if (speed <= 5) {
            windSpeed = "1级";
        } else if (speed <= 11) {
            windSpeed = "2级";
        } else if (speed <= 19) {
            windSpeed = "3级";
        } else if (speed <= 28) {
            windSpeed = "4级";
        } else if (speed <= 38) {
            windSpeed = "5级";
        } else if (speed <= 49) {
            windSpeed = "6级";
        } else if (speed <= 61) {
            windSpeed = "7级";
        } else if (speed <= 74) {
            windSpeed = "8级";
        } else if (speed <= 88) {
            windSpeed = "9级";
        } else if (speed <= 102) {
            windSpeed = "10级";
        } else if (speed <= 117) {
            windSpeed = "11级";
        } else if (speed <= 134) {
            windSpeed = "12级";
        } else if (speed <= 149) {
            windSpeed = "13级";
        } else if (speed <= 166) {
            windSpeed = "14级";
        } else if (speed <= 183) {
            windSpeed = "15级";
        } else if (speed <= 201) {
            windSpeed = "16级";
        } else if (speed <= 220) {
            windSpeed = "17级";
        } else if (speed > 220) {
            windSpeed = "17级以上";
        }
        return windSpeed;
    }

    /**
     * Resolves colour resources through ContextCompat.getColor, so context supplies the resource
     * lookup. The integer bands of the label methods are merged into seven colour levels. For
     * example, 0 through 19 all give level 1, 30 gives level 2, and anything above 102, including
     * 117 or 220, gives level 7.
     */
    public static int getCaiYunWindLevelColor(@NonNull Context context, long speed) {
        // This initial value is overwritten by every branch below, since the final else catches
        // all remaining speeds.
        int color = ContextCompat.getColor(context, R.color.wind_level_1_color);
        if (speed < 1) {
            color = ContextCompat.getColor(context, R.color.wind_level_1_color);
        } else if (speed <= 5) {
            color = ContextCompat.getColor(context, R.color.wind_level_1_color);
        } else if (speed <= 11) {
            color = ContextCompat.getColor(context, R.color.wind_level_1_color);
        } else if (speed <= 19) {
            color = ContextCompat.getColor(context, R.color.wind_level_1_color);
        } else if (speed <= 28) {
            color = ContextCompat.getColor(context, R.color.wind_level_2_color);
        } else if (speed <= 38) {
            color = ContextCompat.getColor(context, R.color.wind_level_2_color);
        } else if (speed <= 49) {
            color = ContextCompat.getColor(context, R.color.wind_level_3_color);
        } else if (speed <= 61) {
            color = ContextCompat.getColor(context, R.color.wind_level_3_color);
        } else if (speed <= 74) {
            color = ContextCompat.getColor(context, R.color.wind_level_4_color);
        } else if (speed <= 88) {
            color = ContextCompat.getColor(context, R.color.wind_level_5_color);
        } else if (speed <= 102) {
            color = ContextCompat.getColor(context, R.color.wind_level_6_color);
        } else {
            color = ContextCompat.getColor(context, R.color.wind_level_7_color);
        }
        return color;
    }
}
