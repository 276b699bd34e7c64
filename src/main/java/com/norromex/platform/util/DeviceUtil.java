/*
 * Tells whether the device is a Samsung SM-N model, using the build brand and model strings.
 */
package com.norromex.platform.util;

import android.os.Build;

/**
 * 设备工具类
 */
public class DeviceUtil {
    /**
     * 判断是否为特殊机器（三星SM-N系列）
     */
    public static boolean specialEquipment() {
        // Both checks are case-sensitive, so the brand must be exactly lowercase "samsung".
        if(Build.BRAND.equals("samsung") && Build.MODEL.startsWith("SM-N")) {
            return true;
        }
        return false;
    }
}
