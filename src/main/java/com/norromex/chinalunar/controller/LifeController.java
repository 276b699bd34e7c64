/*
 * Turns MoJi life-index data into clothing and weather tips, icon IDs, grade labels and a grid
 * menu. Level strings and temperatures are parsed with Integer.parseInt and sent through if-else
 * chains to Chinese text or drawable IDs, while integer UV and visibility values map to Chinese
 * grade labels. buildJggData reads the life-index list from the MoJiManager singleton, makes one
 * MenuJggModel per entry, then appends fixed tool and game entries identified by numeric codes.
 * The methods keep no state of their own.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.life.MenuJggModel;
import com.norromex.chinalunar.adapter.zodiac.ZodiacTermInfo;
import com.norromex.chinalunar.manager.MoJiManager;
import com.norromex.chinalunar.manager.model.MoJiLifeIndex;

import java.util.ArrayList;
import java.util.List;

public class LifeController {

    /**
     * Returns the first life-index entry whose code equals the argument, or null when none
     * matches; the list is iterated without a null check, so the manager must return a non-null
     * list.
     */
    public static MoJiLifeIndex dressingModel(int count) {
        MoJiLifeIndex dressingModel = null;

        List<MoJiLifeIndex> moJiLifeIndexList = MoJiManager.getInstance().gainMojiLifeIndexData();

        for(MoJiLifeIndex model: moJiLifeIndexList) {
            if(count==model.getCode() ){
                dressingModel = model;
                break;
            }
        }


        return dressingModel;
    }


    /**
     * Bands use strict lower bounds checked from hottest down, so the first threshold the value
     * exceeds wins: 30 passes >28 and gives the short-sleeve tip, while exactly 28 falls to the
     * >25 band. Values of -10 or lower, null and empty input return an empty string; non-integer
     * text throws NumberFormatException.
     */
    public static String dressingFeelTip(String str) {
        String tipStr = "";
        if (!"".equals(str) && null != str) {

            int tmp = Integer.parseInt(str);
            if (tmp > 33) {
                tipStr = "建议穿薄型T恤短裤等夏装";
            } else if (tmp > 28) {
                tipStr = "建议穿短袖七分裤等夏装";
            } else if (tmp > 25) {
                tipStr = "建议穿长袖牛仔裤等服装";
            } else if (tmp > 20) {
                tipStr = "建议穿薄型套装等服装";
            } else if (tmp > 15) {
                tipStr = "建议穿夹衣或西服套装";
            } else if (tmp > 10) {
                tipStr = "建议穿厚外套加毛衣";
            } else if (tmp > 0) {
                tipStr = "建议穿棉衣加羊毛衫等冬装";
            } else if (tmp > -10) {
                tipStr = "建议穿厚羽绒服等隆冬装";
            }
        }
        return tipStr;
    }

    /**
     * Gives the same eight tips as dressingFeelTip, chosen by level instead of temperature: 1
     * gives the lightest summer tip and 8 the heavy winter one. Any other level, null or empty
     * input returns an empty string.
     */
    public static String dressingLevelTip(String str) {
        String tipStr = "";
        if (!"".equals(str) && null != str) {
            int tmp = Integer.parseInt(str);

            if (tmp == 1) {
                tipStr = "建议穿薄型T恤短裤等夏装";
            } else if (tmp == 2) {
                tipStr = "建议穿短袖七分裤等夏装";
            } else if (tmp == 3) {
                tipStr = "建议穿长袖牛仔裤等服装";
            } else if (tmp == 4) {
                tipStr = "建议穿薄型套装等服装";
            } else if (tmp == 5) {
                tipStr = "建议穿夹衣或西服套装";
            } else if (tmp == 6) {
                tipStr = "建议穿厚外套加毛衣";
            } else if (tmp == 7) {
                tipStr = "建议穿棉衣加羊毛衫等冬装";
            } else if (tmp == 8) {
                tipStr = "建议穿厚羽绒服等隆冬装";
            }

        }

        return tipStr;
    }

    /**
     * Levels 1 to 8 run from hot to cold weather text; other levels, null and empty input give an
     * empty string, and non-integer text throws NumberFormatException.
     */
    public static String weatherDegreeLevelTip(String str) {
        String tipStr = "";
        if (!"".equals(str) && null != str) {
            int tmp = Integer.parseInt(str);

            if (tmp == 1) {
                tipStr = "天气较热";
            } else if (tmp == 2) {
                tipStr = "天气偏热";
            } else if (tmp == 3) {
                tipStr = "天气温暖";
            } else if (tmp == 4) {
                tipStr = "天气舒适";
            } else if (tmp == 5) {
                tipStr = "天气凉爽";
            } else if (tmp == 6) {
                tipStr = "天气偏凉";
            } else if (tmp == 7) {
                tipStr = "天气偏冷";
            } else if (tmp == 8) {
                tipStr = "天气寒冷";
            }

        }

        return tipStr;
    }

    /**
     * Starts from the comfortable icon, which also covers null, empty and out-of-range levels.
     * Levels 1 and 2 have their own icons, while the rest share in pairs: 3 and 4 comfortable, 5
     * and 6 cool, 7 and 8 very cool.
     */
    public static int weatherDegreeLevelResDrawable(String str) {
        int iconId = R.drawable.life_menu_icon_comfortable;
        if (!"".equals(str) && null != str) {
            int tmp = Integer.parseInt(str);

            if (tmp == 1) {
                iconId = R.drawable.life_menu_icon_very_hot;
            } else if (tmp == 2) {
                iconId = R.drawable.life_menu_icon_hot;
            } else if (tmp == 3) {
                iconId = R.drawable.life_menu_icon_comfortable;
            } else if (tmp == 4) {
                iconId = R.drawable.life_menu_icon_comfortable;
            } else if (tmp == 5) {
                iconId = R.drawable.life_menu_icon_cool;
            } else if (tmp == 6) {
                iconId = R.drawable.life_menu_icon_cool;
            } else if (tmp == 7) {
                iconId = R.drawable.life_menu_icon_very_cool;
            } else if (tmp == 8) {
                iconId = R.drawable.life_menu_icon_very_cool;
            }

        }

        return iconId;
    }

    /**
     * Upper bounds are inclusive and checked in ascending order, so zero and negatives read 最弱;
     * for integers the ≤10 band holds only 10, and 8, for example, gives 强.
     * UviController.getUviLevelStr uses other cutoffs, so 2 reads 最弱 here but 弱 there.
     */
    public static String uvIntensityVal(int val) {
        String uvIntensityValStr = "最弱";

        if (val <= 2) {
            uvIntensityValStr = "最弱";
        } else if (val <= 4) {
            uvIntensityValStr = "弱";
        } else if (val <= 6) {
            uvIntensityValStr = "中等";
        } else if(val <= 9){
            uvIntensityValStr = "强";
        } else if (val <= 10) {
            uvIntensityValStr = "较强";
        }else {
            uvIntensityValStr = "很强";
        }

        return uvIntensityValStr;
    }

    /**
     * Upper bounds are inclusive and checked in ascending order. The ≤100 and ≤300 bands share one
     * label, so everything up to 300 reads 极差; 12000 falls in the ≤15000 band, and anything above
     * 25000 reads 极好.
     */
    public static String visibilityVal(int val) {
        String visibilityValStr = "极差";

        if (val <= 100) {
            visibilityValStr = "极差";
        } else if (val <= 300) {
            visibilityValStr = "极差";
        } else if (val <= 1000) {
            visibilityValStr = "很差";
        } else if(val <= 10000){
            visibilityValStr = "差";
        } else if (val <= 15000) {
            visibilityValStr = "较差";
        } else if (val <= 20000) {
            visibilityValStr = "一般";
        } else if (val <= 25000) {
            visibilityValStr = "好";
        } else {
            visibilityValStr = "极好";
        }

        return visibilityValStr;
    }


    public static List<MenuJggModel> buildJggData(Context context){
        List<MenuJggModel> jggModelList = new ArrayList<>();

        // Life-index entries come first in manager order, followed by the fixed entries in the
        // order added below; this list is also iterated without a null check.
        List<MoJiLifeIndex> moJiLifeIndexList = MoJiManager.getInstance().gainMojiLifeIndexData();

        // 生活服务数据
        for (MoJiLifeIndex moJiLifeIndex: moJiLifeIndexList) {
            MenuJggModel menuJggModel = new MenuJggModel();
            menuJggModel.setCode(moJiLifeIndex.getCode());
            menuJggModel.setMenuName(moJiLifeIndex.getMenuName());
            menuJggModel.setMenuIcon(moJiLifeIndex.getResDrawable());
            menuJggModel.setDesc(moJiLifeIndex.getDesc());
            // The whole index entry is serialized with fastjson into the menu parameter, so the
            // complete entry travels with the menu item, not only the fields copied above.
            menuJggModel.setParam(JSON.toJSONString(moJiLifeIndex));
            jggModelList.add(menuJggModel);
        }


        /*
          以下为娱乐功能
         */
        // 2048小游戏
        MenuJggModel game2048MenuModel = new MenuJggModel();
        game2048MenuModel.setMenuName("2048");
        game2048MenuModel.setMenuIcon(R.drawable.jgg_menu_game_2048_blue_icon);
        // The fixed entries are told apart by code: 1001, 2001, 3001, 3002, 4001, 4002 and 5002.
        // The 2048 entry is the only one without a description.
        game2048MenuModel.setCode(1001);
        jggModelList.add(game2048MenuModel);

        /*
          以下为实用工具
         */
        // 贷款计算器
        MenuJggModel morgageCalcModel = new MenuJggModel();
        morgageCalcModel.setMenuName("贷款计算器");
        morgageCalcModel.setDesc("算一算房贷");
        morgageCalcModel.setMenuIcon(R.drawable.jgg_menu_func_mortgage_icon);
        morgageCalcModel.setCode(2001);
        jggModelList.add(morgageCalcModel);


        // 那年今日
        MenuJggModel yearTodayModel = new MenuJggModel();
        yearTodayModel.setMenuName("那年今日");
        yearTodayModel.setDesc("铭记历史");
        yearTodayModel.setMenuIcon(R.drawable.jgg_menu_func_year_today_icon);
        yearTodayModel.setCode(3001);
        jggModelList.add(yearTodayModel);

        // 亲戚计算器
        MenuJggModel kinshipModel = new MenuJggModel();
        kinshipModel.setMenuName("亲戚计算器");
        kinshipModel.setDesc("亲戚称呼换算");
        kinshipModel.setMenuIcon(R.drawable.jgg_menu_func_kinship_icon);
        kinshipModel.setCode(3002);
        jggModelList.add(kinshipModel);

        //十二生肖
        ZodiacTermInfo randomZodiac = ZodiacController.gainRandomZodiac(context);
        MenuJggModel zodiacModel = new MenuJggModel();
        zodiacModel.setMenuName("十二生肖");
        zodiacModel.setDesc(randomZodiac.getTermName());
        zodiacModel.setMenuIcon(randomZodiac.getJggResId());
        zodiacModel.setCode(4001);
        jggModelList.add(zodiacModel);

        // 彩虹屁
        MenuJggModel rainbowModel = new MenuJggModel();
        rainbowModel.setMenuName("彩虹屁");
        rainbowModel.setDesc("花式吹捧自己");
        rainbowModel.setMenuIcon(R.drawable.jgg_menu_func_rainbow_icon);
        rainbowModel.setCode(4002);
        jggModelList.add(rainbowModel);

        // 去广告，仅在非华为、非荣耀设备上显示
        MenuJggModel withoutAdModel = new MenuJggModel();
        withoutAdModel.setMenuName("去广告");
        withoutAdModel.setDesc("一键去广告");
        withoutAdModel.setMenuIcon(R.drawable.jgg_menu_func_ad_icon);
        withoutAdModel.setCode(5002);

        // Build.MANUFACTURER is compared case-insensitively, so "Huawei" matches as well. The
        // model is built either way but added only on other devices.
        if (!Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && !Build.MANUFACTURER.equalsIgnoreCase("HONOR")) {
            jggModelList.add(withoutAdModel);
        }

        return jggModelList;
    }
}
