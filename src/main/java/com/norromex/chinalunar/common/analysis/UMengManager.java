/*
 * Sends analytics events through MobclickAgent, either by name alone or with string attributes.
 * For the attribute form, it also prints an ad error line to standard output.
 */
package com.norromex.chinalunar.common.analysis;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计工具类
 */
public class UMengManager {

    public static void eventClick(Context context, String eventName) {
        MobclickAgent.onEvent(context, eventName);
    }

    public static void eventClick(Context context, String eventId, Map<String, String> eventMap) {
        // A null map is replaced by an empty one, so the copy and the key checks below need no
        // null handling.
        if (null == eventMap) {
            eventMap = new HashMap<>();
        }
        Map<String, String> map = new HashMap<>();
        map.putAll(eventMap);
        MobclickAgent.onEvent(context, eventId, map);
            // This line is printed for every event; codeId and codeMes are appended only when
            // present, and otherwise just the prefix is printed.
            StringBuffer codeMsg = new StringBuffer("广告错误信息:");
            if (eventMap.containsKey("codeId")) {
                codeMsg.append(eventMap.get("codeId"));
            }
            if (eventMap.containsKey("codeMes")) {
                codeMsg.append(" ");
                codeMsg.append(eventMap.get("codeMes"));
            }
            System.out.println(codeMsg.toString());
    }
}
