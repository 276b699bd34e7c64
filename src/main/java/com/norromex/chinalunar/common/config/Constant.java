/*
 * Holds the base addresses, relative endpoint paths and page addresses the app requests, plus
 * serverUrl, which moves an absolute address onto another server. The endpoint paths have no
 * leading slash while API_WILLIS_URL ends with one, so joining the two gives a single slash. The
 * HTML_URL_ values are built from OSS_WILLIS_URL by constant concatenation, so they are
 * compile-time constants inlined into the classes that use them; changing a base means recompiling
 * those classes too.
 */
package com.norromex.chinalunar.common.config;

/**
 * @Description 常量
 **/
public final class Constant {

    /**
     * 接口地址
     */
    public static final String API_WILLIS_URL = "http://tapi.calendar-app.example:8082/main-api/";

    /**
     * 图片、文件地址
     */
    public static final String OSS_WILLIS_URL = "http://oss.calendar-app.example/";

    /**
     * No comment in the code names this base; it shares the scheme-plus-host form of the other OSS
     * bases and ends in a slash.
     */
    public static final String OSS_CHUANGWAI_URL = "http://outside-oss.calendar-app.example/";


    /**
     * 每日一言：获取本周名言
     */
    public static final String MOTTO_GAIN_WEEK_MOTTO_LIST = "motto/gain_week_motto_list";

    /**
     * 每日笑话 页面获取笑话列表
     */
    public static final String JOKE_PAGE_JOKE_LIST = "joke/page_joke_list";

    /**
     * 留言墙 列表
     */
    public static final String COMMON_GUEST_BOOK_LIST = "common/guest_book_list";

    /**
     * 留言 提交
     */
    public static final String COMMON_ADD_GUEST_BOOK = "common/add_guest_book";


    /**
     * 历史上的今天 字典方式获取
     */
    public static final String HISTORY_YEAR_TODAY_LIST = "history/year_today_list";

    /**
     * 随机彩虹列表
     */
    public static final String WILLIS_RAINBOW_RANDOM_LIST = "rainbow/random_rainbow_ist";

    /**
     * 阿里云接口Moji 实况天气
     */
    public static final String LIVE_ALYUN_MOJI_REAL_WEATHER = "live/aliyun_moji_real_weather";


    /**
     * 阿里云接口Moji 24小时预报
     */
    public static final String TWENTY_HOUR_ALIYUN_MOJI_24HOUR = "twenty_four/aliyun_moji_24_hour";


    /**
     * 天气
     * 阿里云接口Moji Aqi 空气质量
     */
    public static final String AQI_ALIYUN_MOJI_REAL_AQI = "aqi/aliyun_moji_real_aqi";

    /**
     * 阿里云接口Moji 生活指数
     */
    public static final String LIFE_ALIYUN_MOJI_LIFE_INDEX = "life/aliyun_moji_life_index";

    /**
     * 彩云 实时天气
     */
    public static final String AIR_SOYOUNG_V1_HOME_CONDITION = "soyoung/v1_home_condition";


    /**
     * 天气V1接口
     */
    public static final String V1_WEATHER_INTRO = "chinalunar/v1_weather_intro";

    /**
     * 主页（日历）富信息
     */
    public static final String V1_INDEX_CONDITION = "chinalunar/v1_index_condition";

    /**
     * 获取新闻列表
     */
    public static final String NEWS_CATNEWS_LIST = "news/cat_news_list";


    /**
     * 运势 获取星座运势
     */
    public static final String STAR_GAIN_CONSTELLATION_FORTUNE = "star/gain_constellation_fortune";

    /**
     * 日历 按日期获取基础日历数据
     */
    public static final String LUNAR_GAIN_DATE_LUNAR_INFO = "lunar/gain_date_lunar_info";

    /**
     * 皇历 按日期获取皇历数据
     */
    public static final String ALMANAC_GAIN_DATE_ALMANAC = "almanac/gain_date_almanac";

    /**
     * 央视 获取央视视频列表
     */
    public static final String GAIN_CCTV_VIDEO_LIST = "cctv/gain_cctv_video_list";

    /**
     * 文档 数据说明
     */
    public static final String HTML_URL_DATA_EXPLAIN = OSS_WILLIS_URL + "xieyi/chinalunar/data_explain.html";

    /**
     * 文档 隐私协议
     */
    public static final String HTML_URL_PRIVACY = OSS_WILLIS_URL + "xieyi/chinalunar/chinalunar_privacy.html";


    /**
     * 文档 用户协议
     */
    public static final String HTML_URL_USER_AGREE = OSS_WILLIS_URL + "xieyi/chinalunar/user_agree.html";

    /**
     * 文档 SDK列表
     */
    public static final String HTML_URL_SDK_LIST = OSS_WILLIS_URL + "xieyi/chinalunar/chinalunar_sdk_list.html";

    /**
     * 意见反馈
     */
    public static final String FEED_BACK_CREATE_MODEL = "feedback/create_feed_back";

    /**
     * 天气接口地址
     */
    public static final String API_WEATHER_URL = "http://weather.calendar-app.example:8081/weather-api/";

    /**
     * 文档  聚合段子首页
     */
    public static final String HTML_URL_JOKE_COMPREHENSIVE = "https://jokes.partner-app.example/joke/index.html#/";
    /**
     * Same form as the other OSS bases: scheme, host and a trailing slash.
     */
    public static final String OSS_CHINA_LUNAR_URL = "http://lunar-oss.calendar-app.example/";

    /**
     * 服务地址设置：系统属性 chinalunar.server（如 http://127.0.0.1:8090）给出时，接口地址的协议、主机与端口换成它，
     * 路径不变；未设置时地址保持原样
     */
    public static String serverUrl(String url) {
        // Read on every call, so setting or clearing the property at run time takes effect on the
        // next call.
        String server = System.getProperty("chinalunar.server");
        // Both unset and empty values keep the address as given, so without the property callers
        // reach the original hosts.
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + url.replaceFirst("^https?://[^/]+", "");
    }

}
