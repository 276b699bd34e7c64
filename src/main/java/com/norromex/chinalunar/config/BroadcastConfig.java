/*
 * Action strings for app broadcasts; the fields are static but not final, so they are read at run
 * time and a sender and its receivers match only while they see the same value.
 */
package com.norromex.chinalunar.config;

/**
 * @Description 广播通知
 **/
public class BroadcastConfig {

    public static String ACTION_NO_AD             = "android.intent.action.ad.NO_AD";

    public static String ACTION_YELLOW_CHANGE_DATE  = "android.intent.action.yellow.YELLOW_CHANGE_DATE";
    public static String ACTION_INDEX_CHANGE_DATE  = "android.intent.action.yellow.INDEX_CHANGE_DATE";

    public static String ACTION_TAB_BAR_INDEX        = "android.intent.action.main.TAB_BAR_INDEX";
}
