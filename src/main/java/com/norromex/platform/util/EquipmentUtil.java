/*
 * Reads this app's package name, version code and version name from the package manager.
 */
package com.norromex.platform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包名与版本工具类
 */
public class EquipmentUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getLocalVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Asks for this app's own package with no flags; a NameNotFoundException yields null, which
     * the callers turn into 0 or an empty string.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
