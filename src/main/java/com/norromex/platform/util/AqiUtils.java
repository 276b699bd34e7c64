/*
 * Maps an AQI number to a long label, a short label, a gauge pointer position, a text color and a
 * drawable. All of them share the breakpoints 50, 100, 150, 200, 300 and 500, and negative values
 * fall into the best band. The gauge position uses only breakpoints up to 300.
 */
package com.norromex.platform.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;

/**
 * 空气质量的工具类
 */
public class AqiUtils {
    /**
     * 根据aqi值获取对应的空气质量状态
     */
    public static String aqiText(int aqi) {
        String aqitext = "";
        // Negative input gets the same label as 0 to 50 rather than an error.
        if (aqi < 0) {
            aqitext = "空气优";
        } else if (aqi <= 50) {
            aqitext = "空气优";
        } else if (aqi <= 100) {
            aqitext = "空气良";
        } else if (aqi <= 150) {
            aqitext = "轻度污染";
        } else if (aqi <= 200) {
            aqitext = "中度污染";
        } else if (aqi <= 300) {
            aqitext = "重度污染";
        } else if (aqi <= 500) {
            aqitext = "严重污染";
        } else {
            aqitext = "污染爆表";
        }
        return aqitext;
    }
    /**
     * 根据aqi值获取对应的空气质量状态的短描述
     */
    public static String aqiShortText(int aqi) {
        String aqitext = "";
        // Same bands as aqiText, with shorter labels.
        if (aqi < 0) {
            aqitext = "优";
        } else if (aqi <= 50) {
            aqitext = "优";
        } else if (aqi <= 100) {
            aqitext = "良";
        } else if (aqi <= 150) {
            aqitext = "轻度";
        } else if (aqi <= 200) {
            aqitext = "中度";
        } else if (aqi <= 300) {
            aqitext = "重度";
        } else if (aqi <= 500) {
            aqitext = "严重";
        } else {
            aqitext = "爆表";
        }
        return aqitext;
    }
    /**
     * 获取指针在仪表盘中的位置
     */
    public static int getPointLocation(int aqi) {
        if (aqi <= 200) {
            // The cast applies to aqi - 0.5 before the integer division, so each band of 50 ends
            // on its boundary: 50 gives 49.5, then 49, then 0, then 1; 51 gives 50, then 1, then
            // 2; 200 gives 199, then 3, then 4. Both casting and division truncate toward zero, so
            // 0 and -1 give 1, but -51 gives -51.5, then -51, then -1, then 0.
            return (int) (aqi - 0.5) / 50 + 1;
        } else if (aqi <= 300) {
            // 201 to 300 all share position 5, and anything higher gets 6.
            return 5;
        }
        return 6;
    }

    /**
     * 获取空气质量状态的指示文字颜色
     */
    public static int getQqiLevelColor(Context context, int AQIValue){
        // With no context, a transparent color comes back instead of an exception.
        if(context == null){
            return Color.TRANSPARENT;
        }

        // Seven color resources, one per band, with negative values treated like 0 to 50.
        if (AQIValue < 0){
            return ContextCompat.getColor(context, R.color.aqi_level_1_color);
        } else if (AQIValue <= 50) {
            return ContextCompat.getColor(context, R.color.aqi_level_1_color);
        } else if (AQIValue <= 100) {
            return ContextCompat.getColor(context, R.color.aqi_level_2_color);
        } else if (AQIValue <= 150) {
            return ContextCompat.getColor(context, R.color.aqi_level_3_color);
        } else if (AQIValue <= 200) {
            return ContextCompat.getColor(context, R.color.aqi_level_4_color);
        } else if (AQIValue <= 300) {
            return ContextCompat.getColor(context, R.color.aqi_level_5_color);
        } else if (AQIValue <= 500) {
            return ContextCompat.getColor(context, R.color.aqi_level_6_color);
        } else {
            return ContextCompat.getColor(context, R.color.aqi_level_7_color);
        }
    }

    /**
     * 获取空气质量状态的图形
     */
    public static Drawable getQqiLevelDrawable(Context context, int AQIValue){
        if(context == null){
            // Callers must handle null when no context is given.
            return null;
        }

        if (AQIValue < 0){
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_1);
        } else if (AQIValue <= 50) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_1);
        } else if (AQIValue <= 100) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_2);
        } else if (AQIValue <= 150) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_3);
        } else if (AQIValue <= 200) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_4);
        } else if (AQIValue <= 300) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_5);
        } else if (AQIValue <= 500) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_6);
        } else {
            // Values above 500 reuse the level 6 drawable, so this method has six distinct results
            // while the color method has seven.
            return ContextCompat.getDrawable(context, R.drawable.aqi_level_6);
        }
    }
}
