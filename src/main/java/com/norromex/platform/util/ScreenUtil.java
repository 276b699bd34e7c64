/*
 * Reads the screen size in pixels from the context's display metrics and converts dp to whole
 * pixels.
 */
package com.norromex.platform.util;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtil {

    public static int screenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounds the result of DisplayUtils.dpToPx to the nearest int.
        return Math.round(DisplayUtils.dpToPx(context, dpValue));
    }
}
