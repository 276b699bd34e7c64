/*
 * Integer codes that tag event bus messages by kind, such as location or city picks and tab bar
 * results. All nine values are distinct, so a receiver can tell events apart by the code alone.
 */
package com.norromex.chinalunar.bridge;

public class EventBusConfig {
    //选择住所返回
    public static final int EVENT_CHOOSE_LOCATION_RESULT = 1000;
    //选择市返回
    public static final int EVENT_CHOOSE_HOTCITY_RESULT = 2000;
    public static final int EVENT_CHOOSE_TOWN_RESULT = 3000;
    //定位成功后获得地址
    public static final int EVENT_AUTO_LOCATION_RESULT = 7000;
    //模糊搜索后选择城市返回
    public static final int EVENT_CHOOSE_SEARCH_CITY_RESULT = 5000;

    public static final int EVENT_TABBAR_AQI_RESULT = 2;
    public static final int EVENT_TABBAR_HOURLY_RESULT = 100;
    public static final int EVENT_TABBAR_HOURLY_CHILD_TOMORROW_RESULT = 102;
    public static final int EVENT_TABBAR_HOURLY_CHILD_AFTERTOMORROW_RESULT = 103;

}
