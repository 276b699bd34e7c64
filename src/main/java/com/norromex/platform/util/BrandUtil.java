/*
 * Matches the device brand or manufacturer, ignoring case, against fixed brand names; one of the
 * checks accepts either of two names.
 */
package com.norromex.platform.util;

import android.os.Build;

/**
 * 手机品牌工具类
 */
public class BrandUtil {

    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi") || isBrand("redmi");
    }

    public static boolean isBrandOppo() {
        return isBrand("oppo");
    }

    private static boolean isBrand(String brand) {
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
