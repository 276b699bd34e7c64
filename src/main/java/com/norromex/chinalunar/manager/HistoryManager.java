/*
 * Caches day-based history JSON in the MMKV store HISTORY, one entry per date under
 * KEY_HISTORY_YEAR_TODAY_ plus the date string. In every method, a date of "0" means today as
 * formatted by TimeUtils.millisecondsToYmd, so a save and a read that both pass "0" on the same
 * day share a key. An explicit date must be spelled the same way when saving and reading.
 * gainHistoryYearTodayData turns data.history into items, while gainHistoryChiefYearTodayData
 * returns the whole data object.
 */
package com.norromex.chinalunar.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.manager.model.HistoryYearTodayItem;
import com.norromex.platform.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager {
    public static HistoryManager getInstance() {
        return HistoryManagerBuilder.instance;
    }

    private static class HistoryManagerBuilder {
        static HistoryManager instance = new HistoryManager();
    }

    public void saveYearTodayData(Context ctx, String historyStr, String date) {
        if ("0".equals(date)) {
            date = TimeUtils.millisecondsToYmd(System.currentTimeMillis());
        }
        MMKV mmKV = MMKV.mmkvWithID("HISTORY");
        String spKey = "KEY_HISTORY_YEAR_TODAY_" + date;
        mmKV.encode(spKey, historyStr);
    }

    public List<HistoryYearTodayItem> gainHistoryYearTodayData(String dateStr) {
        List<HistoryYearTodayItem> list = new ArrayList<>();

        MMKV mmKV = MMKV.mmkvWithID("HISTORY");
        String sContent = "";
        // The label defaults to today's month-day. For a given date, the month-day comes from
        // yyyyMMddToMMdd, so the label matches the date being read.
        String monthDay = TimeUtils.milliSecondsMMddDian(System.currentTimeMillis());
        if ("0".equals(dateStr)) {
            dateStr = TimeUtils.millisecondsToYmd(System.currentTimeMillis());
        } else {
            monthDay = TimeUtils.yyyyMMddToMMdd(dateStr);
        }

        String spKey = "KEY_HISTORY_YEAR_TODAY_" + dateStr;
        sContent = mmKV.decodeString(spKey, "");

        if (null != sContent && !"".equals(sContent)) {
            // Content shorter than 20 characters counts as no usable data and returns null rather
            // than an empty list.
            if (sContent.length() < 20) {
                return null;
            }

            JSONObject jDataO = JSONObject.parseObject(sContent);
            jDataO = jDataO.getJSONObject("data");

            if (null == jDataO) {
                return null;
            }

            JSONArray jaHistory = jDataO.getJSONArray("history");
            JSONObject jtemp = null;
            HistoryYearTodayItem historyYearTodayItem = null;
            String tempStr = "";
            // Walks the array from last to first, so the list is in reverse of the stored order.
            // Each title gets "." and the month-day appended.
            for (int i = jaHistory.size() - 1; i >= 0; i--) {
                historyYearTodayItem = new HistoryYearTodayItem();
                jtemp = jaHistory.getJSONObject(i);

                tempStr = jtemp.getString("title");
                tempStr += ("." + monthDay);
                historyYearTodayItem.setTitle(tempStr);
                historyYearTodayItem.setContent(jtemp.getString("content"));
                list.add(historyYearTodayItem);
            }

            return list;
        } else {
            return null;
        }
    }

    public JSONObject gainHistoryChiefYearTodayData(String dateStr) {
        MMKV mmKV = MMKV.mmkvWithID("HISTORY");
        String sContent = "";
        if ("0".equals(dateStr)) {
            dateStr = TimeUtils.millisecondsToYmd(System.currentTimeMillis());
        }

        String spKey = "KEY_HISTORY_YEAR_TODAY_" + dateStr;
        sContent = mmKV.decodeString(spKey, "");

        if (null != sContent && !"".equals(sContent)) {
            // Returns the parsed data member, or null when no content is cached or the content has
            // no data member.
            return JSONObject.parseObject(sContent).getJSONObject("data");
        } else {
            return null;
        }

    }
}
