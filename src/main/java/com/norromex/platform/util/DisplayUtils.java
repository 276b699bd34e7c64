/*
 * Converts dp and sp values to pixels using the context's display metrics, and reads the default
 * display's density.
 */
package com.norromex.platform.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 160 dpi is the baseline, so at 480 dpi the factor is 3.0 and 10 dp gives 30 px. The
        // result is a float and is not rounded.
        return valueInDp * (metrics.densityDpi / 160f);
    }

    public static float spToPx(Context context, int sp) {
        // scaledDensity also includes the user's font size setting, so sp sizes follow it.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    //获取屏幕密度
    public static float getScreenDensity(Context context) {
        float mDensity = 1.0f;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the window manager's default display, not the resources, and the
        // density below always replaces the 1.0 start value.
        wm.getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;

        return mDensity;
    }
}
