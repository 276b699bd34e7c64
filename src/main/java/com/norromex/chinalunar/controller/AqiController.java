/*
 * Maps air-quality readings to display resources and texts for an Android UI. An overall AQI value
 * picks a color, a level label, a leaf drawable, a background drawable and an outdoor advice line,
 * while each pollutant (PM2.5, PM10, SO2, NO2, CO, O3) runs through its own threshold chain. Each
 * chain is a common method whose returnType flag picks a drawable resource id (1) or a color
 * resource id (any other value), behind thin *LineDrawable and *LineResColor wrappers. Live values
 * are read from the CaiYunManager and MoJiManager singletons at call time, then formatted with
 * units or packed with an exceed text and color id into a fastjson JSONObject.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.manager.CaiYunManager;
import com.norromex.chinalunar.manager.MoJiManager;
import com.norromex.chinalunar.manager.model.CaiYunLiveWeather;
import com.norromex.chinalunar.manager.model.MoJiAqiInfo;

/**
 * Every member is static and reads only its arguments or the two manager singletons, so no
 * instance is needed and no state is kept between calls.
 */
public class AqiController {


    /**
     * Returns a resolved color int from ContextCompat.getColor, chosen by inclusive upper bounds
     * 50, 100, 150, 200, 300 and 500; for example 100 gives level 2 and 101 gives level 3. The
     * same bounds are repeated in getAqiLevelText, getQqiLeafDrawable, getQqiBgDrawable and
     * airSportsAdviseTip, so changing one bound means changing it in each of them.
     */
    public static int getQqiLevelColor(final Context context, final int aqiValue) {

        // Without a context nothing can be resolved, so this path returns the raw level-0 resource
        // id rather than a color int.
        if (null == context) {
            return R.color.aqi_level_0;
        }

        //健康
        if (aqiValue < 0) {
            // Only negative values reach level 0; zero already passes the next test and gets level
            // 1.
            return ContextCompat.getColor(context, R.color.aqi_level_0);
        }
        //优
        else if (aqiValue <= 50) {
            return ContextCompat.getColor(context, R.color.aqi_level_1);
        }
        //良
        else if (aqiValue <= 100) {
            return ContextCompat.getColor(context, R.color.aqi_level_2);
        }
        //轻度
        else if (aqiValue <= 150) {
            return ContextCompat.getColor(context, R.color.aqi_level_3);
        }
        //中度
        else if (aqiValue <= 200) {
            return ContextCompat.getColor(context, R.color.aqi_level_4);
        }
        //重度
        else if (aqiValue <= 300) {
            return ContextCompat.getColor(context, R.color.aqi_level_5);
        }
        //严重
        else if (aqiValue <= 500) {
            return ContextCompat.getColor(context, R.color.aqi_level_6);
        }
        //爆表
        else {
            return ContextCompat.getColor(context, R.color.aqi_level_7);
        }
    }

    /**
     * Uses the same AQI bounds as getQqiLevelColor, and the context is only tested for null and
     * never read; for example 180 fails the 150 test, passes the 200 test and gives 中度.
     */
    public static String getAqiLevelText(final Context context, final int aqiValue) {

        if (null == context) {
            // A null context yields an empty string, even though the label does not depend on it.
            return "";
        }

        //健康
        if (aqiValue < 0) {
            // Negative values get 健康, a label kept separate from the 优 that 0 through 50 receive.
            return "健康";
        }
        //优
        else if (aqiValue <= 50) {
            return "优";
        }
        //良
        else if (aqiValue <= 100) {
            return "良";
        }
        //轻度
        else if (aqiValue <= 150) {
            return "轻度";
        }
        //中度
        else if (aqiValue <= 200) {
            return "中度";
        }
        //重度
        else if (aqiValue <= 300) {
            return "重度";
        }
        //严重
        else if (aqiValue <= 500) {
            return "严重";
        }
        //爆表
        else {
            return "爆表";
        }
    }



    /**
     * Loads a leaf drawable with ContextCompat.getDrawable. Seven leaf files cover eight bands
     * because negative values share leaf level 1 with the 0–50 band; for example -5 and 30 both
     * give aqi_leaf_level_1, while 301 gives level 6.
     */
    public static Drawable getQqiLeafDrawable(final Context context, final int aqiValue) {

        if (null == context) {
            // Callers receive a null drawable on this path and must handle it before setting it on
            // a view.
            return null;
        }

        //健康
        if (aqiValue < 0) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_1);
        }
        //优
        else if (aqiValue <= 50) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_1);
        }
        //良
        else if (aqiValue <= 100) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_2);
        }
        //轻度
        else if (aqiValue <= 150) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_3);
        }
        //中度
        else if (aqiValue <= 200) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_4);
        }
        //重度
        else if (aqiValue <= 300) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_5);
        }
        //严重
        else if (aqiValue <= 500) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_6);
        }
        //爆表
        else {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_7);
        }
    }

    /**
     * Unlike the leaf method, this returns an unresolved drawable resource id, and the context is
     * used only in the null test. Only six backgrounds exist, so both ends are folded: negative
     * values join the 0–50 band and anything above 500 joins the 301–500 band.
     */
    public static int getQqiBgDrawable(final Context context, final int aqiValue) {

        if (null == context) {
            // The fallback is the lowest background, the same one a negative or small value would
            // produce.
            return R.drawable.bg_aqi_bottom_1;
        }

        //健康
        if (aqiValue < 0) {
            return R.drawable.bg_aqi_bottom_1;
        }
        //优
        else if (aqiValue <= 50) {
            return R.drawable.bg_aqi_bottom_1;
        }
        //良
        else if (aqiValue <= 100) {
            return R.drawable.bg_aqi_bottom_2;
        }
        //轻度
        else if (aqiValue <= 150) {
            return R.drawable.bg_aqi_bottom_3;
        }
        //中度
        else if (aqiValue <= 200) {
            return R.drawable.bg_aqi_bottom_4;
        }
        //重度
        else if (aqiValue <= 300) {
            return R.drawable.bg_aqi_bottom_5;
        }
        //严重
        else if (aqiValue <= 500) {
            return R.drawable.bg_aqi_bottom_6;
        }
        //爆表
        else {
            return R.drawable.bg_aqi_bottom_6;
        }
    }

    /**
     * Drawable variant for PM2.5: returnType 1 makes the shared chain return a
     * bg_aqi_pollution_level_* id.
     */
    public static int getAqiPm25LineDrawable(final Context context, final int aqiValue) {

        return getCommonAqiPm25LineDrawable(context, aqiValue, 1);
    }

    /**
     * PM2.5 chain with inclusive bounds 35, 75, 115, 150, 250 and 350. returnType 1 picks the
     * drawable id, and any other value picks the matching R.color.aqi_level_* id, which is not
     * resolved here. Only six pollution levels exist, so values above 350 repeat level 6. For
     * example 80 fails 35 and 75, passes 115 and gives level 3.
     */
    private static int getCommonAqiPm25LineDrawable(final Context context, final int aqiValue,
            final int returnType) {

        // Without a context the lowest level is returned in the requested form; apart from this
        // test the bounds never use the context.
        if (null == context) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }

        //健康
        if (aqiValue < 0) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        } else if (aqiValue <= 35) {
            // Negative readings and readings from 0 to 35 give the same level-1 result, so level 1
            // covers every value up to and including 35.
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }
        //良
        else if (aqiValue <= 75) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_2;
            } else {
                return R.color.aqi_level_2;
            }
        }
        //轻度
        else if (aqiValue <= 115) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_3;
            } else {
                return R.color.aqi_level_3;
            }
        }
        //中度
        else if (aqiValue <= 150) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_4;
            } else {
                return R.color.aqi_level_4;
            }
        }
        //重度
        else if (aqiValue <= 250) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_5;
            } else {
                return R.color.aqi_level_5;
            }
        }
        //严重
        else if (aqiValue <= 350) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
        //爆表
        else {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
    }


    /**
     * Drawable wrapper over the PM10 chain, whose bounds are listed on
     * getCommonAqiPm10LineDrawable.
     */
    public static int getAqiPm10LineDrawable(final Context context, final int aqiValue) {

        return getCommonAqiPm10LineDrawable(context, aqiValue, 1);
    }

    /**
     * The PM10 limits are 50, 150, 250, 350, 420 and 500.
     */
    public static int getCommonAqiPm10LineDrawable(final Context context, final int aqiValue,
            final int returnType) {

        // The null-context fallback and the negative branch both give level 1, so every value up
        // to 50 lands there. For example 400 passes the 420 test and gives level 5, and 501 falls
        // through to the repeated level 6.
        if (null == context) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }

        //健康
        if (aqiValue < 0) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        } else if (aqiValue <= 50) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }
        //良
        else if (aqiValue <= 150) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_2;
            } else {
                return R.color.aqi_level_2;
            }
        }
        //轻度
        else if (aqiValue <= 250) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_3;
            } else {
                return R.color.aqi_level_3;
            }
        }
        //中度
        else if (aqiValue <= 350) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_4;
            } else {
                return R.color.aqi_level_4;
            }
        }
        //重度
        else if (aqiValue <= 420) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_5;
            } else {
                return R.color.aqi_level_5;
            }
        }
        //严重
        else if (aqiValue <= 500) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
        //爆表
        else {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
    }

    /**
     * Drawable wrapper over the SO2 chain; returnType 1 selects the drawable id.
     */
    public static int getAqiSo2LineDrawable(final Context context, final int aqiValue) {

        return getCommonAqiSo2LineDrawable(context, aqiValue, 1);
    }

    /**
     * SO2 chain with inclusive bounds 50, 150, 475, 800, 1600 and 2100, much wider than the other
     * chains, so a reading of 400 reaches only level 3 and anything above 2100 repeats level 6.
     * Being private, it is reached only through getAqiSo2LineDrawable (returnType 1) and
     * getAqiSo2LineResColor (returnType 2).
     */
    private static int getCommonAqiSo2LineDrawable(final Context context, final int aqiValue,
            final int returnType) {

        if (null == context) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }

        //健康
        if (aqiValue < 0) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        } else if (aqiValue <= 50) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }
        //良
        else if (aqiValue <= 150) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_2;
            } else {
                return R.color.aqi_level_2;
            }
        }
        //轻度
        else if (aqiValue <= 475) {
            // The 151–475 band is the widest single step; a reading of 200 lands here and gives
            // level 3.
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_3;
            } else {
                return R.color.aqi_level_3;
            }
        }
        //中度
        else if (aqiValue <= 800) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_4;
            } else {
                return R.color.aqi_level_4;
            }
        }
        //重度
        else if (aqiValue <= 1600) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_5;
            } else {
                return R.color.aqi_level_5;
            }
        }
        //严重
        else if (aqiValue <= 2100) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
        //爆表
        else {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
    }

    /**
     * Picks an outdoor advice sentence from the overall AQI alone, with no context. It shares the
     * 50, 100, 150, 200 and 300 bounds of getAqiLevelText but has no 500 split, so 350 and 900
     * give the same sentence, and negative values reuse the 0–50 sentence.
     */
    public static String airSportsAdviseTip(final int aqiVal) {

        //健康
        if (aqiVal < 0) {
            return "空气很好，快去呼吸清新空气吧。";
        }
        //优
        else if (aqiVal <= 50) {
            return "空气很好，快去呼吸清新空气吧。";
        }
        //良
        else if (aqiVal <= 100) {
            return "空气不错，可以放心外出哦。";
        }
        //轻度
        else if (aqiVal <= 150) {
            return "敏感体质的朋友减少外出！";
        }
        //中度
        else if (aqiVal <= 200) {
            return "敏感体质的朋友尽量不要出门啦！";
        }
        //重度
        else if (aqiVal <= 300) {
            return "为了健康着想，尽量减少外出吧！";
        }
        //严重
        else {
            return "请避免外出，外面红绿灯都看不见呢！";
        }
    }

    /**
     * Drawable wrapper over the NO2 chain.
     */
    public static int getAqiNo2LineDrawable(final Context context, final int aqiValue) {

        return getCommonAqiNo2LineDrawable(context, aqiValue, 1);
    }

    /**
     * NO2 chain with inclusive bounds 40, 80, 180, 280, 565 and 750; for example 100 fails 40 and
     * 80, passes 180 and gives level 3, while anything above 750 repeats level 6. Its level-1
     * bound of 40 is also the exceed threshold used by both *StandardPollutantTip methods.
     */
    public static int getCommonAqiNo2LineDrawable(final Context context, final int aqiValue,
            final int returnType) {

        if (null == context) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }

        //健康
        if (aqiValue < 0) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        } else if (aqiValue <= 40) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }
        //良
        else if (aqiValue <= 80) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_2;
            } else {
                return R.color.aqi_level_2;
            }
        }
        //轻度
        else if (aqiValue <= 180) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_3;
            } else {
                return R.color.aqi_level_3;
            }
        }
        //中度
        else if (aqiValue <= 280) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_4;
            } else {
                return R.color.aqi_level_4;
            }
        }
        //重度
        else if (aqiValue <= 565) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_5;
            } else {
                return R.color.aqi_level_5;
            }
        }
        //严重
        else if (aqiValue <= 750) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
        //爆表
        else {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
    }

    /**
     * Drawable wrapper over the CO chain.
     */
    public static int getAqiCoLineDrawable(final Context context, final int aqiValue) {

        return getCommonAqiCoLineDrawable(context, aqiValue, 1);
    }

    /**
     * CO chain on the mg/m³ scale used by getCaiYunPollutantVal, with inclusive bounds 2, 4, 14,
     * 24, 36 and 48. Values reach it as ints, so a CaiYun reading with a fraction, such as 2.9,
     * has already become 2 and stays at level 1, while 5 gives level 3.
     */
    public static int getCommonAqiCoLineDrawable(final Context context, final int aqiValue,
            final int returnType) {

        if (null == context) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }

        //健康
        if (aqiValue < 0) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        } else if (aqiValue <= 2) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }
        //良
        else if (aqiValue <= 4) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_2;
            } else {
                return R.color.aqi_level_2;
            }
        }
        //轻度
        else if (aqiValue <= 14) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_3;
            } else {
                return R.color.aqi_level_3;
            }
        }
        //中度
        else if (aqiValue <= 24) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_4;
            } else {
                return R.color.aqi_level_4;
            }
        }
        //重度
        else if (aqiValue <= 36) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_5;
            } else {
                return R.color.aqi_level_5;
            }
        }
        //严重
        else if (aqiValue <= 48) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
        //爆表
        else {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
    }

    /**
     * Drawable wrapper over the O3 chain.
     */
    public static int getAqio3LineDrawable(final Context context, final int aqiValue) {

        return getCommonAqio3LineDrawable(context, aqiValue, 1);
    }

    /**
     * The O3 limits are the one-hour limits 160, 200, 300, 400, 800 and 1000.
     */
    public static int getCommonAqio3LineDrawable(final Context context, final int aqiValue,
            final int returnType) {

        // As in the other chains, a missing context or a negative value gives level 1; for example
        // 250 fails 160 and 200, passes 300 and gives level 3.
        if (null == context) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }

        //健康
        if (aqiValue < 0) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        } else if (aqiValue <= 160) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_1;
            } else {
                return R.color.aqi_level_1;
            }
        }
        //良
        else if (aqiValue <= 200) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_2;
            } else {
                return R.color.aqi_level_2;
            }
        }
        //轻度
        else if (aqiValue <= 300) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_3;
            } else {
                return R.color.aqi_level_3;
            }
        }
        //中度
        else if (aqiValue <= 400) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_4;
            } else {
                return R.color.aqi_level_4;
            }
        }
        //重度
        else if (aqiValue <= 800) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_5;
            } else {
                return R.color.aqi_level_5;
            }
        }
        //严重
        else if (aqiValue <= 1000) {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
        //爆表
        else {
            if (1 == returnType) {
                return R.drawable.bg_aqi_pollution_level_6;
            } else {
                return R.color.aqi_level_6;
            }
        }
    }


    /**
     * Maps a pollutant key to its description string resource. Keys are matched exactly and
     * case-sensitively, so "PM25" or any unknown key gets the PM2.5 text.
     */
    public static String getPollutantContent(final Context context, final String key) {

        // The context is used here without a null test, unlike in the level methods, so callers
        // must pass a non-null context.
        final Resources res = context.getResources();

        // A switch on a String calls hashCode on the key, so a null key throws
        // NullPointerException before any case is tried.
        switch (key) {
            case "pm25": {
                return res.getString(R.string.aqi_pollutant_pm25);
            }
            case "pm10": {
                return res.getString(R.string.aqi_pollutant_pm10);
            }
            case "no2": {
                return res.getString(R.string.aqi_pollutant_no2);
            }
            case "so2": {
                return res.getString(R.string.aqi_pollutant_so2);
            }
            case "co": {
                return res.getString(R.string.aqi_pollutant_co);
            }
            case "o3": {
                return res.getString(R.string.aqi_pollutant_o3);
            }
            default: {
                return res.getString(R.string.aqi_pollutant_pm25);
            }
        }
    }


    /**
     * Formats the current CaiYun reading for one pollutant as an integer followed by a unit. The
     * reading is fetched from the CaiYunManager singleton on every call, and nothing is cached
     * here.
     */
    public static String getCaiYunPollutantVal(final String key) {

        CaiYunLiveWeather value =
                CaiYunManager.getInstance()
                        .gainCaiYunRealTimeCondition();

        // With no realtime condition available, an empty string is returned rather than a number.
        if (null == value) {
            return "";
        }

        switch (key) {
            case "pm25": {
                // The (int) cast drops any fraction before the unit is appended, so a reading of
                // 35.8 prints as 35μg/m³.
                return ((int) value.getAirQualityPm25()) + "μg/m³";
            }
            case "pm10": {
                return ((int) value.getAirQualityPm10()) + "μg/m³";
            }
            case "no2": {
                return ((int) value.getAirQualityNo2()) + "μg/m³";
            }
            case "so2": {
                return ((int) value.getAirQualitySo2()) + "μg/m³";

            }
            case "co": {
                // Only CO is labelled in mg/m³ while the others use μg/m³, which is why the CO
                // chain's bounds are so much smaller.
                return ((int) value.getAirQualityCo()) + "mg/m³";
            }
            case "o3": {
                return ((int) value.getAirQualityO3()) + "μg/m³";
            }
            default: {
                // Unknown keys fall back to PM2.5, the same fallback getPollutantContent uses, so
                // a label and its value stay paired.
                return ((int) value.getAirQualityPm25()) + "μg/m³";
            }
        }
    }

    /**
     * Returns JSON where "s" holds the exceed text and "c" holds a color resource id. Each "超标"
     * threshold equals the level-1 upper limit of that pollutant's chain: 35, 50, 40, 50, 2 and
     * 160. So "超标" holds exactly when the color leaves level 1, and a limit must be changed in
     * both places together. The test is strict, so a value equal to the limit is "未超标".
     */
    public static JSONObject getCaiYunStandardPollutantTip(final Context context,
            final String key) {

        // The reading is fetched once and every branch reads from that one object, so the text and
        // the color describe the same snapshot.
        CaiYunLiveWeather value =
                CaiYunManager.getInstance()
                        .gainCaiYunRealTimeCondition();

        JSONObject jObj = new JSONObject();
        // With no data the result is 未超标 with the aqi_level_1_color id, a different resource name
        // from the aqi_level_1 id that the chains return for level 1.
        if (null == value) {
            jObj.put("s", "未超标");
            jObj.put("c", R.color.aqi_level_1_color);
            return jObj;
        }

        // These defaults survive only in the default branch, where an unknown key leaves the text
        // at 未超标 and recomputes just the color.
        String isStandard = "未超标";

        int caiProcessColor = R.color.aqi_level_1_color;
        switch (key) {
            case "pm25": {

                // The cast happens before both the threshold test and the chain. For example 35.9
                // becomes 35 and gives 未超标 with level 1, while 36 gives 超标 with level 2.
                int currentValue = (int) value.getAirQualityPm25();
                isStandard = currentValue > 35 ? "超标" : "未超标";
                caiProcessColor = AqiController.getAqiPm25LineResColor(context,
                        currentValue);
                break;
            }
            case "pm10": {

                int currentValue = (int) value.getAirQualityPm10();
                isStandard = currentValue > 50 ? "超标" : "未超标";
                caiProcessColor = AqiController.getAqiPm10LineResColor(context,
                        currentValue);
                break;
            }
            case "no2": {

                int currentValue = (int) value.getAirQualityNo2();
                isStandard = currentValue > 40 ? "超标" : "未超标";
                caiProcessColor = AqiController.getAqiNo2LineResColor(context,
                        currentValue);
                break;
            }
            case "so2": {

                int currentValue = (int) value.getAirQualitySo2();
                isStandard = currentValue > 50 ? "超标" : "未超标";
                caiProcessColor = AqiController.getAqiSo2LineResColor(context, currentValue);
                break;
            }
            case "co": {

                int currentValue = (int) value.getAirQualityCo();
                isStandard = currentValue > 2 ? "超标" : "未超标";
                caiProcessColor = AqiController.getAqiCoLineResColor(context,
                        currentValue);
                break;
            }
            case "o3": {

                int currentValue = (int) value.getAirQualityO3();
                isStandard = currentValue > 160 ? "超标" : "未超标";
                caiProcessColor = AqiController.getAqio3LineResColor(context,
                        currentValue);
                break;
            }
            default: {

                // Unknown keys get the PM2.5 color but keep the default 未超标 text, so a PM2.5
                // reading of 80 would pair a level-3 color with 未超标.
                int currentValue = (int) value.getAirQualityPm25();
                caiProcessColor = AqiController.getAqiPm25LineResColor(context,
                        currentValue);
                break;
            }
        }

        // "c" holds an unresolved color resource id, so callers must resolve it through a context
        // before using it as a color.
        jObj.put("s", isStandard);
        jObj.put("c", caiProcessColor);
        return jObj;
    }


    /**
     * The six *ResColor wrappers pass returnType 2, so the shared chains return an
     * R.color.aqi_level_* resource id rather than a drawable id or a resolved color.
     */
    public static int getAqio3LineResColor(final Context context, final int aqiValue) {

        return getCommonAqio3LineDrawable(context, aqiValue, 2);
    }

    public static int getAqiCoLineResColor(final Context context, final int aqiValue) {

        return getCommonAqiCoLineDrawable(context, aqiValue, 2);
    }

    public static int getAqiNo2LineResColor(final Context context, final int aqiValue) {

        return getCommonAqiNo2LineDrawable(context, aqiValue, 2);
    }

    public static int getAqiSo2LineResColor(final Context context, final int aqiValue) {

        return getCommonAqiSo2LineDrawable(context, aqiValue, 2);
    }

    public static int getAqiPm10LineResColor(final Context context, final int aqiValue) {

        return getCommonAqiPm10LineDrawable(context, aqiValue, 2);
    }

    public static int getAqiPm25LineResColor(final Context context, final int aqiValue) {

        // Besides the pm25 key, this wrapper also serves the default branch of
        // getCaiYunStandardPollutantTip.
        return getCommonAqiPm25LineDrawable(context, aqiValue, 2);
    }

    /**
     * Formats MoJi data like getCaiYunPollutantVal, but each getter's value is joined to the unit
     * exactly as returned, with no int conversion, so decimals or other text in it appear
     * unchanged.
     */
    public static String getMojiPollutantVal(final String key) {

        MoJiAqiInfo value = MoJiManager.getInstance().gainMojiRealAqiData();

        if (null == value) {
            return "";
        }

        switch (key) {
            case "pm25": {
                return value.getPm25() + "μg/m³";
            }
            case "pm10": {
                return value.getPm10() + "μg/m³";
            }
            case "no2": {
                return value.getNo2() + "μg/m³";
            }
            case "so2": {
                return value.getSo2() + "μg/m³";

            }
            case "co": {
                return value.getCo() + "mg/m³";
            }
            case "o3": {
                return value.getO3() + "μg/m³";
            }
            default: {
                return value.getPm25() + "μg/m³";
            }
        }
    }

    /**
     * Mirrors getCaiYunStandardPollutantTip over MoJi data, with the same thresholds, the same
     * strict greater-than tests and the same JSON keys, but each value is first parsed from a
     * string.
     */
    public static JSONObject getMojiStandardPollutantTip(final Context context,
            final String key) {

        // Fetched once per call, so every branch reads the same MoJi snapshot.
        MoJiAqiInfo value = MoJiManager.getInstance().gainMojiRealAqiData();

        JSONObject jObj = new JSONObject();
        if (null == value) {
            jObj.put("s", "未超标");
            jObj.put("c", R.color.aqi_level_1_color);
            return jObj;
        }

        String isStandard = "未超标";
        int mojiProcessColor = R.color.aqi_level_1_color;
        switch (key) {
            case "pm25": {

                // Integer.parseInt accepts only an optional sign followed by decimal digits, so a
                // value such as "35.5", an empty string or null throws NumberFormatException out
                // of this method instead of producing a default.
                int currentValue = Integer.parseInt(value.getPm25());
                isStandard = currentValue > 35 ? "超标" : "未超标";
                mojiProcessColor = AqiController.getAqiPm25LineResColor(context,
                        currentValue);
                break;
            }
            case "pm10": {

                int currentValue = Integer.parseInt(value.getPm10());
                isStandard = currentValue > 50 ? "超标" : "未超标";
                mojiProcessColor = AqiController.getAqiPm10LineResColor(context,
                        currentValue);
                break;
            }
            case "no2": {

                int currentValue = Integer.parseInt(value.getNo2());
                isStandard = currentValue > 40 ? "超标" : "未超标";
                mojiProcessColor = AqiController.getAqiNo2LineResColor(context,
                        currentValue);
                break;
            }
            case "so2": {

                int currentValue = Integer.parseInt(value.getSo2());
                isStandard = currentValue > 50 ? "超标" : "未超标";
                mojiProcessColor = AqiController.getAqiSo2LineResColor(context, currentValue);
                break;
            }
            case "co": {

                // A MoJi CO value with a decimal part fails to parse here, whereas the CaiYun path
                // truncates such a value to an int.
                int currentValue = Integer.parseInt(value.getCo());
                isStandard = currentValue > 2 ? "超标" : "未超标";
                mojiProcessColor = AqiController.getAqiCoLineResColor(context,
                        currentValue);
                break;
            }
            case "o3": {

                int currentValue = Integer.parseInt(value.getO3());
                isStandard = currentValue > 160 ? "超标" : "未超标";
                mojiProcessColor = AqiController.getAqio3LineResColor(context,
                        currentValue);
                break;
            }
            default: {

                // Unlike the CaiYun version, an unknown key keeps both defaults, so the result is
                // 未超标 with aqi_level_1_color whatever the data holds.
                break;
            }
        }

        jObj.put("s", isStandard);
        jObj.put("c", mojiProcessColor);
        return jObj;
    }
}
