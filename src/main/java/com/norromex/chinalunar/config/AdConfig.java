/*
 * Gathers the ad slot IDs and the two app IDs for the app's ad SDKs as compile-time string
 * constants, which the compiler inlines wherever they are used. The nested enum declares no
 * values.
 */
package com.norromex.chinalunar.config;

/**
 * @Description 广告配置
 **/
public final class AdConfig {

    /**
     * 穿山甲广告ID 欢迎页开屏
     */
    public static final String AD_OCEANENGINE_WELCOME_SCREEN_AD = "YOUR_WELCOME_SCREEN_AD_ID";
    /**
     * 穿山甲广告ID 信息流
     */
    public static final String AD_OCEANENGINE_FLOW_AD = "YOUR_FLOW_AD_ID";

    /**
     * 穿山甲广告ID 信息流
     */
    public static final String AD_OCEANENGINE_HOME_MESSAGE_AD = "YOUR_HOME_MESSAGE_AD_ID";


    /**
     * 穿山甲广告ID 首页中部广告位
     */
    public static final String AD_OCEANENGINE_HOME_CENTER_BANNER = "YOUR_HOME_CENTER_BANNER_ID";


    /**
     * 穿山甲广告ID 口播
     */
    public static final String AD_OCEANENGINE_MESSAGE_EXPRESS_AD = "YOUR_MESSAGE_EXPRESS_AD_ID";

    /**
     * 穿山甲广告ID 首页侧滑菜单
     */
    public static final String AD_OCEANENGINE_HOME_LEFT_MENU_BANNER = "YOUR_HOME_LEFT_MENU_BANNER_ID";

    /**
     * 穿山甲广告ID 插屏
     */
    public static final String AD_OCEANENGINE_CHAPING_AD = "YOUR_CHAPING_AD_ID";

    /**
     * 穿山甲广告ID 老黄历功能
     */
    public static final String AD_OCEANENGINE_LX_LUNAR_FLOW_AD = "YOUR_LX_LUNAR_FLOW_AD_ID";
    /**
     * 穿山甲 广告APPID
     */
    public static final String OCEANENGINE_APP_ID = "YOUR_OCEANENGINE_APP_ID";

    /**
     * GDT 腾讯广告 AppID
     */
    public static final String GDTAD_APP_ID = "YOUR_GDT_APP_ID";


    /**
     * No constants are listed, so values() returns an empty array and no instance can exist.
     */
    public enum OceanEngineAd{
        /**
         * This semicolon ends the empty constant list; any fields or methods would follow it.
         */
        ;

    }
}
