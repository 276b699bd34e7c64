/*
 * Extracts the alpha, red, green and blue bytes from a packed ARGB int by masking and shifting.
 */
package com.norromex.platform.util;

/**
 * 色彩工具类
 */
public class ColorUtils {

    public static void changeArgb(int color) {
    }
    //透明度A (ARGB模式 A +R+G+B)
    public static int alphaBySixteenColor(int color){
        // The unsigned shift keeps alpha in 0 to 255 even when the masked int is negative:
        // 0x80FF0000 gives 128, where >> would give -128.
        return (color & 0xff000000) >>> 24;
    }
    //红色R
    public static int redBySixteenColor(int color){
        // For these bytes the mask already leaves the sign bit clear, so a signed shift is enough.
        return (color & 0x00ff0000) >> 16;
    }
    //绿色G
    public static int greenBySixteenColor(int color){
        return (color & 0x0000ff00) >> 8;
    }
    //蓝色B
    public static int blueBySixteenColor(int color){
        return color & 0x000000ff;
    }


}
