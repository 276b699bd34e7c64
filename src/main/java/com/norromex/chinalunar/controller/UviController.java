/*
 * Maps an integer UV level to a label, a leaf drawable, a background resource ID and a color, each
 * through its own ascending if-else chain. Labels split at below 2, up to 4, up to 7, up to 9 and
 * above. Leaf and color use seven resource levels with identical cutoffs, while the background
 * chain splits at 8 and 9 instead of 9 and 10. A level of 9 therefore gets the level-6 background
 * but the level-5 leaf and color.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;

/**
 * 紫外线指数等级对应的文字、图标、背景与颜色
 */
public class UviController {
    /**
     * A null Context returns 弱, the same text as levels 2 to 4; levels 5, 6 and 7 are tested
     * separately but all read 中等.
     */
    public static String getUviLevelStr(Context context, int uviLevel) {
        if (null == context) {
            return "弱";
        }

        if (uviLevel < 2) {
            return "最弱";
        } else if (uviLevel <= 4) {
            return "弱";
        } else if (uviLevel <= 5) {
            return "中等";
        } else if (uviLevel <= 6) {
            return "中等";
        } else if (uviLevel <= 7) {
            return "中等";
        } else if (uviLevel <= 9) {
            return "强";
        } else {
            return "很强";
        }

    }

    /**
     * A null Context returns null, so callers must check before using the drawable; levels 2 to 4
     * reuse the leaf for levels below 2.
     */
    public static Drawable getUviLeafDrawable(Context context, int uviLevel) {
        if (null == context) {
            return null;
        }

        if (uviLevel < 2) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_1);  // 最弱
        } else if (uviLevel <= 4) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_1);  // 弱
        } else if (uviLevel <= 5) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_2);  // 中等
        } else if (uviLevel <= 6) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_3);  // 中等
        } else if (uviLevel <= 7) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_4);  // 中等
        } else if (uviLevel <= 9) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_5);
        } else if (uviLevel <= 10) {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_6);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.aqi_leaf_level_7);
        }
    }

    /**
     * Returns a resource ID, so the Context is never used and no null check is needed; a level of
     * 10 falls to the else branch and gets level 7.
     */
    public static int getUviLevelBgResIcon(Context context, int uivLevel) {

        if (uivLevel < 2) {
            return R.drawable.aqi_level_1_solid_bg;  // 最弱
        } else if (uivLevel <= 4) {
            return R.drawable.aqi_level_1_solid_bg;  // 弱
        } else if (uivLevel <= 5) {
            return R.drawable.aqi_level_2_solid_bg;  // 中等
        } else if (uivLevel <= 6) {
            return R.drawable.aqi_level_3_solid_bg;  // 中等
        } else if (uivLevel <= 7) {
            return R.drawable.aqi_level_4_solid_bg;  // 中等
        } else if (uivLevel <= 8) {
            return R.drawable.aqi_level_5_solid_bg;
        } else if (uivLevel <= 9) {
            return R.drawable.aqi_level_6_solid_bg;
        } else {
            return R.drawable.aqi_level_7_solid_bg;
        }
    }

    /**
     * A null Context returns Color.TRANSPARENT; a level of 10 gives level 6 here, matching its
     * leaf.
     */
    public static int getUviLevelColor(Context context, int uviLevel) {
        if (null == context) {
            return Color.TRANSPARENT;
        }

        if (uviLevel < 2) {
            return ContextCompat.getColor(context, R.color.aqi_level_1_color);  // 最弱
        } else if (uviLevel <= 4) {
            return ContextCompat.getColor(context, R.color.aqi_level_1_color);  // 弱
        } else if (uviLevel <= 5) {
            return ContextCompat.getColor(context, R.color.aqi_level_2_color);  // 中等
        } else if (uviLevel <= 6) {
            return ContextCompat.getColor(context, R.color.aqi_level_3_color);  // 中等
        } else if (uviLevel <= 7) {
            return ContextCompat.getColor(context, R.color.aqi_level_4_color);  // 中等
        } else if (uviLevel <= 9) {
            return ContextCompat.getColor(context, R.color.aqi_level_5_color);
        } else if (uviLevel <= 10) {
            return ContextCompat.getColor(context, R.color.aqi_level_6_color);
        } else {
            return ContextCompat.getColor(context, R.color.aqi_level_7_color);
        }
    }
}
