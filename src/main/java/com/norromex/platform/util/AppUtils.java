/*
 * Returns the application's label, as the package manager resolves it, as a String.
 */
package com.norromex.platform.util;

import android.content.Context;

/**
 * 应用信息工具类
 */
public class AppUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
