package com.norromex.platform.companent.micro;

/**
 * 时辰干支
 */
public class MicroLunarUtil {

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    /**
     * 五鼠遁：由日干（chineseDay 的首字）起子时的天干，甲己起甲子，乙庚起丙子，丙辛起戊子，丁壬起庚子，戊癸起壬子
     *
     * @param chineseDay 日干支，如 甲子日
     * @param hourIndex  时辰序号，0 为子时，11 为亥时
     */
    public static String gainHourLunarStr(String chineseDay, int hourIndex) {
        int dayGan = GAN.indexOf(chineseDay.charAt(0));
        int ziGan = (dayGan % 5) * 2;
        return "" + GAN.charAt((ziGan + hourIndex) % 10) + ZHI.charAt(hourIndex);
    }
}
