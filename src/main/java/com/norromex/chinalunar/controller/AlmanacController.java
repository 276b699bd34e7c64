/*
 * Turns an almanac JSON object holding one text block per two-hour period into per-period models,
 * and then into simple display items. buildHourTabooInfoData calls buildAlmanacHourlyModelList.
 * That method reads twelve fixed keys, parses each block with buildAlmanacHourlyModel (which uses
 * itemVal for label values), and then adds the time range, branch name, index, hour pillar text
 * and whether the current clock time falls in that period. All methods are static and share no
 * state. The output follows the fixed key order, starting with the period that begins at 23:00.
 */
package com.norromex.chinalunar.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norromex.chinalunar.adapter.yellow.AlmanacHourlyModel;
import com.norromex.chinalunar.adapter.yellow.HourTabooInfo;
import com.norromex.platform.companent.micro.MicroLunarUtil;
import com.norromex.platform.util.StringUtil;
import com.norromex.platform.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AlmanacController {
    /**
     * Returns an empty list for a null almanac, which matters because buildAlmanacHourlyModelList
     * dereferences obj without a check. Each item has type 1 and a name made of the period's hour
     * pillar text followed by its 吉 or 凶 verdict, so items come out in the same order as the model
     * list.
     */
    public static List<HourTabooInfo> buildHourTabooInfoData(JSONObject almanac, String time) {
        List<HourTabooInfo> infoList = new ArrayList<>();
        if (almanac == null) {
            return infoList;
        }

        //十二时辰
        List<AlmanacHourlyModel> modelList = buildAlmanacHourlyModelList(time, almanac);
        for (AlmanacHourlyModel model : modelList) {
            HourTabooInfo info = new HourTabooInfo();
            info.setItemType(1);
            info.setItemName(model.getShizhu() + model.getJixiong());
            infoList.add(info);
        }

        return infoList;
    }



    /**
     * Each period is built only when its key is present, so a missing key drops that period. The
     * list can then hold fewer than twelve entries, and their index values have gaps. The index
     * passed to MicroLunarUtil.gainHourLunarStr runs from 0 to 11 in this fixed order, and the
     * same timeStr is used for every period.
     */
    public static List<AlmanacHourlyModel> buildAlmanacHourlyModelList(String timeStr, JSONObject obj) {
        List<AlmanacHourlyModel> list = new ArrayList<>();
        // fastjson's getString gives null for an absent key, which buildAlmanacHourlyModel passes
        // through as null, so the if below skips the period.
        AlmanacHourlyModel modelT23 = buildAlmanacHourlyModel(obj.getString("t23Zi"));
        if (modelT23 != null) {
            modelT23.setTimeTip("23:00 - 00:59");
            modelT23.setItemName("子");
            int index = 0;
            modelT23.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT23.setIndex(index);
            // The 子 period crosses midnight, so it needs two range checks, 23:00 to 23:59 and
            // 00:00 to 00:59, joined by OR.
            modelT23.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(23, 0, 23, 59)
                    || TimeUtils.betweenStarTimeAndFinishTime(0, 0, 0, 59));
            list.add(modelT23);
        }

        AlmanacHourlyModel modelT1 = buildAlmanacHourlyModel(obj.getString("t1Chou"));
        if (modelT1 != null) {
            modelT1.setItemName("丑");
            modelT1.setTimeTip("01:00 - 02:59");
            int index = 1;
            modelT1.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT1.setIndex(index);
            modelT1.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(1, 0, 2, 59));
            list.add(modelT1);
        }

        AlmanacHourlyModel modelT3 = buildAlmanacHourlyModel(obj.getString("t3Yin"));
        if (modelT3 != null) {
            modelT3.setItemName("寅");
            modelT3.setTimeTip("03:00 - 04:59");
            int index = 2;
            modelT3.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT3.setIndex(index);
            modelT3.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(3, 0, 4, 59));
            list.add(modelT3);
        }

        AlmanacHourlyModel modelT5 = buildAlmanacHourlyModel(obj.getString("t5Mao"));
        if (modelT5 != null) {
            modelT5.setItemName("卯");
            modelT5.setTimeTip("05:00 - 06:59");
            int index = 3;
            modelT5.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT5.setIndex(index);
            modelT5.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(5, 0, 6, 59));
            list.add(modelT5);
        }

        AlmanacHourlyModel modelT7 = buildAlmanacHourlyModel(obj.getString("t7Chen"));
        if (modelT7 != null) {
            modelT7.setItemName("辰");
            modelT7.setTimeTip("07:00 - 08:59");
            int index = 4;
            modelT7.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT7.setIndex(index);
            modelT7.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(7, 0, 8, 59));
            list.add(modelT7);
        }

        AlmanacHourlyModel modelT9 = buildAlmanacHourlyModel(obj.getString("t9Si"));
        if (modelT9 != null) {
            modelT9.setItemName("巳");
            modelT9.setTimeTip("09:00 - 10:59");
            int index = 5;
            modelT9.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT9.setIndex(index);
            modelT9.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(9, 0, 10, 59));
            list.add(modelT9);
        }

        AlmanacHourlyModel modelT11 = buildAlmanacHourlyModel(obj.getString("t11Wu"));
        if (modelT11 != null) {
            modelT11.setItemName("午");
            modelT11.setTimeTip("11:00 - 12:59");
            int index = 6;
            modelT11.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT11.setIndex(index);
            modelT11.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(11, 0, 12, 59));
            list.add(modelT11);
        }

        AlmanacHourlyModel modelT13 = buildAlmanacHourlyModel(obj.getString("t13Wei"));
        if (modelT13 != null) {
            modelT13.setItemName("未");
            modelT13.setTimeTip("13:00 - 14:59");
            int index = 7;
            modelT13.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT13.setIndex(index);
            modelT13.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(13, 0, 14, 59));
            list.add(modelT13);
        }

        AlmanacHourlyModel modelT15 = buildAlmanacHourlyModel(obj.getString("t15Shen"));
        if (modelT15 != null) {
            modelT15.setItemName("申");
            modelT15.setTimeTip("15:00 - 16:59");
            int index = 8;
            modelT15.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT15.setIndex(index);
            modelT15.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(15, 0, 16, 59));
            list.add(modelT15);
        }

        AlmanacHourlyModel modelT17 = buildAlmanacHourlyModel(obj.getString("t17You"));
        if (modelT17 != null) {
            modelT17.setItemName("酉");
            modelT17.setTimeTip("17:00 - 18:59");
            int index = 9;
            modelT17.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT17.setIndex(index);
            modelT17.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(17, 0, 18, 59));
            list.add(modelT17);
        }

        AlmanacHourlyModel modelT19 = buildAlmanacHourlyModel(obj.getString("t19Xu"));
        if (modelT19 != null) {
            modelT19.setItemName("戌");
            modelT19.setTimeTip("19:00 - 20:59");
            int index = 10;
            modelT19.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            modelT19.setIndex(index);
            modelT19.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(19, 0, 20, 59));
            list.add(modelT19);
        }

        AlmanacHourlyModel modelT21 = buildAlmanacHourlyModel(obj.getString("t21Hai"));
        if (modelT21 != null) {
            modelT21.setItemName("亥");
            modelT21.setTimeTip("21:00 - 22:59");
            int index = 11;
            modelT21.setShizhu(MicroLunarUtil.gainHourLunarStr(timeStr, index));
            // Only 亥 is flagged. If t21Hai is absent, no model in the returned list carries the
            // flag.
            modelT21.setLastItem(true);//亥时为最后一项
            modelT21.setIndex(index);
            modelT21.setCurrTimeState(TimeUtils.betweenStarTimeAndFinishTime(21, 0, 22, 59));
            list.add(modelT21);
        }

        System.out.println("========modelT21==========");
        System.out.println(JSON.toJSONString(modelT21));
        return list;
    }



    /**
     * Parses one hour's almanac text, a CRLF-separated list of "label：value" lines.
     *
     * @param str the hour's almanac text
     * @return the parsed model, or null if str is null
     */
    public static AlmanacHourlyModel buildAlmanacHourlyModel(String str) {
        if (str == null) {
            return null;
        }

        // A new model is returned even for empty text: "" splits to one empty line, which is
        // skipped, so every field stays unset except the verdict set after the loop.
        AlmanacHourlyModel model = new AlmanacHourlyModel();
        // Text separated only by \n is not split and is treated as one line, so only the first
        // matching label branch below applies to all of it.
        String[] arr = str.split("\r\n");
        for (String tmp : arr) {
            if (tmp == null || "".equals(tmp)) {
                continue;
            }

            // The branches are tested in order and the first label found wins, so each line fills
            // at most one field; when several lines hit the same field, the later line overwrites
            // it. In this branch a line holding two or more 吉 counts as 吉: "吉凶：吉" has two and
            // "吉凶：凶" has one, which gives 凶.
            if (tmp.contains("吉凶")) {
                if (StringUtil.countStr(tmp, "吉") >= 2) {
                    model.setJixiong("吉");
                } else {
                    model.setJixiong("凶");
                }
            } else if (tmp.contains("冲煞")) {
                model.setChongsha(itemVal(tmp));
            } else if (tmp.contains("冲：冲")) {
                model.setChongsha(itemVal(tmp));
            } else if (tmp.contains("正冲")) {
                model.setZhengchong(itemVal(tmp));
            } else if (tmp.contains("时宜")) {
                model.setShiyi(itemVal(tmp));
            } else if (tmp.contains("时忌")) {
                model.setShiji(itemVal(tmp));
            } else if (tmp.contains("吉神")) {
                model.setJishen(itemVal(tmp));
            } else if (tmp.contains("凶煞")) {
                model.setXiongsha(itemVal(tmp));
            } else if (tmp.contains("煞方")) {
                model.setXiongsha(itemVal(tmp));
            } else if (tmp.contains("财喜")) {
                model.setCaixi(itemVal(tmp));
            } else if (tmp.contains("星神")) {
                model.setXingshen(itemVal(tmp));
            }

        }

        // This always replaces any 吉凶 value set in the loop. The verdict is 吉 only when the 时宜
        // text is strictly longer than the 时忌 text, so equal lengths give 凶; a missing line counts
        // as empty.
        if (StringUtil.replaceEmptyStr(model.getShiyi()).length() > StringUtil.replaceEmptyStr(model.getShiji()).length()) {
            model.setJixiong("吉");
        } else {
            model.setJixiong("凶");
        }
        return model;
    }


    /**
     * Returns the text between the first and second full-width colon, so a value containing
     * another full-width colon is cut short at that colon. With no colon, or with nothing after it
     * (for example "时宜：", where split drops the trailing empty piece), the array has only one
     * element and the index error is caught, giving "无".
     */
    private static String itemVal(String val) {
        try {
            return val.split("：")[1];
        } catch (Exception e) {
            return "无";
        }
    }
}
