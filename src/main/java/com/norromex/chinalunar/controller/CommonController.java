/*
 * Builds fixed in-memory lists of display data: news menu categories, home grid entries, the
 * twenty-four solar-term records, and one randomly chosen month animation scene. It also maps a
 * month number to a spaced English abbreviation. Every method is static and builds its objects
 * from literals and resource ids on each call. No state is shared between calls, so they can be
 * made in any order and as often as needed.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.base.CurrencyInfo;
import com.norromex.chinalunar.adapter.home.MenuInformation;
import com.norromex.chinalunar.adapter.lunar.solarterm.SolarTermInfo;
import com.norromex.chinalunar.db.bean.LottieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and declares no fields, so an instance would carry no data; callers
 * use the class name directly.
 */
public class CommonController {

    /**
     * Returns eight category entries, all with item type 1, in the fixed order they are added. A
     * new ArrayList is created per call, so a caller may reorder or remove entries without
     * affecting later calls.
     */
    public static List<MenuInformation> buildMenuNewsData() {
        List<MenuInformation> menuList = new ArrayList<>();

        // Each entry gets its own MenuInformation because the list stores references. Reusing one
        // object with different setter calls would leave every position showing the last name set.
        MenuInformation tuijian = new MenuInformation();
        tuijian.setItemName("推荐");
        tuijian.setItemType(1);
        menuList.add(tuijian);

        MenuInformation jiankang = new MenuInformation();
        jiankang.setItemName("健康");
        jiankang.setItemType(1);
        menuList.add(jiankang);

        MenuInformation youxi = new MenuInformation();
        youxi.setItemName("游戏");
        youxi.setItemType(1);
        menuList.add(youxi);

        MenuInformation xingzuo = new MenuInformation();
        xingzuo.setItemName("星座");
        xingzuo.setItemType(1);
        menuList.add(xingzuo);

        MenuInformation xiaohua = new MenuInformation();
        xiaohua.setItemName("笑话");
        xiaohua.setItemType(1);
        menuList.add(xiaohua);

        MenuInformation mryiyan = new MenuInformation();
        mryiyan.setItemName("每日一言");
        mryiyan.setItemType(1);
        menuList.add(mryiyan);

        MenuInformation meiwen = new MenuInformation();
        meiwen.setItemName("美文");
        meiwen.setItemType(1);
        menuList.add(meiwen);

        MenuInformation meishi = new MenuInformation();
        meishi.setItemName("美食");
        meishi.setItemType(1);
        menuList.add(meishi);

        return menuList;
    }

    /**
     * Returns a list of size four in which every position holds the same CurrencyInfo with one
     * name and one drawable id.
     */
    public static List<CurrencyInfo> buildHomeMenuCurrencyInfoData() {
        List<CurrencyInfo> list = new ArrayList<>();

        CurrencyInfo currencyInfo = new CurrencyInfo();
        currencyInfo.setItemName("今日星座");
        currencyInfo.setResIconId(R.drawable.jgg_menu_airpollutiondiffusion_green_icon);
        list.add(currencyInfo);
        // The same instance is added again here and twice more, so the four entries share one
        // object. A setter called on any entry changes what all four positions return.
        list.add(currencyInfo);
        list.add(currencyInfo);
        list.add(currencyInfo);
        return list;
    }

    /**
     * Returns all twenty-four terms in calendar order, starting with 立春. List position i holds
     * term number i + 1, which is the same number used in its video path, drawable name and color
     * name; for example, index 0 uses 24_01 and index 23 uses 24_24. The constructor takes the
     * display name, the relative mp4 path and a drawable id, and the intro text and theme color
     * are set afterwards.
     */
    public static List<SolarTermInfo> build24SolarTermList(Context context) {
        List<SolarTermInfo> list = new ArrayList<>();

        // 立春
        SolarTermInfo lichun = new SolarTermInfo("立春",
                "24jieqi/24_01_lichun.mp4", R.drawable.solar_term_1_lichun);
        // Adjacent string literals joined with + form one compile-time constant, so splitting the
        // intro across lines adds no runtime cost.
        lichun.setIntro("立春，正月节。宜，建始也，五行之气，往者过，来者续。" +
                "于此而春木之气始至，故谓之宜也。");
        // The argument is an R.color resource id, not a resolved ARGB value. Code that paints with
        // it must first resolve it through a Context or Resources.
        lichun.setThemeColor(R.color.jieqi_24_01_lichun);
        list.add(lichun);

        // 雨水
        SolarTermInfo yushui = new SolarTermInfo("雨水",
                "24jieqi/24_02_yushui.mp4", R.drawable.solar_term_2_yushui);
        yushui.setIntro("正月中，天一生水。春始署木，然生木者必水也，故宜春后继之雨水。" +
                "且东风既解冻，则散而为雨矣。");
        yushui.setThemeColor(R.color.jieqi_24_02_yushui);
        list.add(yushui);

        // 惊蛰
        SolarTermInfo jingzhe = new SolarTermInfo("惊蛰",
                "24jieqi/24_03_jingzhe.mp4", R.drawable.solar_term_3_jingzhe);
        // The intro strings are stored verbatim, including ellipses and full-width punctuation, so
        // whatever text appears here is exactly what gets displayed.
        jingzhe.setIntro("二月节......万物出乎震，震为雷，故曰惊蛰，是蜇虫惊而出走矣。");
        jingzhe.setThemeColor(R.color.jieqi_24_03_jingzhe);
        list.add(jingzhe);

        // 春分
        SolarTermInfo chunfen = new SolarTermInfo("春分",
                "24jieqi/24_04_chunfen.mp4", R.drawable.solar_term_4_chunfen);
        chunfen.setIntro("二月中，分者半也，此当九十日之半，故谓之分。");
        chunfen.setThemeColor(R.color.jieqi_24_04_chunfen);
        list.add(chunfen);

        // 清明
        SolarTermInfo qingming = new SolarTermInfo("清明",
                "24jieqi/24_05_qingming.mp4", R.drawable.solar_term_5_qingming);
        qingming.setIntro("清明，叁月节。万物生长此时，皆清洁而明净，故谓之清明。");
        qingming.setThemeColor(R.color.jieqi_24_05_qingming);
        list.add(qingming);

        // 谷雨
        SolarTermInfo guyu = new SolarTermInfo("谷雨",
                "24jieqi/24_06_guyu.mp4", R.drawable.solar_term_6_guyu);
        guyu.setIntro("“叁月中，自雨水后，土膏脉动，今又雨其谷于水也.......盖谷以此时播种，" +
                "自上而下也");
        guyu.setThemeColor(R.color.jieqi_24_06_guyu);
        list.add(guyu);

        // 立夏
        SolarTermInfo lixia = new SolarTermInfo("立夏",
                "24jieqi/24_07_lixia.mp4", R.drawable.solar_term_7_lixia);
        lixia.setIntro("立夏，四月节。立字解见春。夏，假也。物至此时皆假大也。");
        lixia.setThemeColor(R.color.jieqi_24_07_lixia);
        list.add(lixia);

        // 小满
        SolarTermInfo xiaoman = new SolarTermInfo("小满",
                "24jieqi/24_08_xiaoman.mp4", R.drawable.solar_term_8_xiaoman);
        xiaoman.setIntro("四月中,小满者，物致于此小得盈满。");
        xiaoman.setThemeColor(R.color.jieqi_24_08_xiaoman);
        list.add(xiaoman);

        // 芒种
        SolarTermInfo mangzhong = new SolarTermInfo("芒种",
                "24jieqi/24_09_mangzhong.mp4", R.drawable.solar_term_9_mangzhong);
        mangzhong.setIntro("五月节，谓之芒之种谷可稼种矣。");
        mangzhong.setThemeColor(R.color.jieqi_24_09_mangzhong);
        list.add(mangzhong);

        // 夏至
        SolarTermInfo xiazhi = new SolarTermInfo("夏至",
                "24jieqi/24_10_xiazhi.mp4", R.drawable.solar_term_10_xiazhi);
        xiazhi.setIntro("曰北至，曰长之至，曰影短至，故曰夏至。至者，极也。");
        xiazhi.setThemeColor(R.color.jieqi_24_10_xiazhi);
        list.add(xiazhi);

        // 小暑
        SolarTermInfo xiaoshu = new SolarTermInfo("小暑",
                "24jieqi/24_11_xiaoshu.mp4", R.drawable.solar_term_11_xiaoshu);
        xiaoshu.setIntro("六月节......署，热也，就热之中分为大小，月初为小，月中为大，" +
                "今则热气犹小也。");
        xiaoshu.setThemeColor(R.color.jieqi_24_11_xiaoshu);
        list.add(xiaoshu);

        // 大暑
        SolarTermInfo dashu = new SolarTermInfo("大暑",
                "24jieqi/24_12_dashu.mp4", R.drawable.solar_term_12_dashu);
        dashu.setIntro("小暑后十五日斗指未为大暑，六月中。小大者，就极热之中，分为大小，" +
                "初后为小，望后为大也。");
        dashu.setThemeColor(R.color.jieqi_24_12_dashu);
        list.add(dashu);

        // 立秋
        SolarTermInfo liqiu = new SolarTermInfo("立秋",
                "24jieqi/24_13_liqiu.mp4", R.drawable.solar_term_13_liqiu);
        liqiu.setIntro("立秋，七月节。立字解见春。秋，揫也，物于此而揫敛也。");
        liqiu.setThemeColor(R.color.jieqi_24_13_liqiu);
        list.add(liqiu);

        // 处暑
        SolarTermInfo chushu = new SolarTermInfo("处署",
                "24jieqi/24_14_chushu.mp4", R.drawable.solar_term_14_chushu);
        chushu.setIntro("处署，七月中。处，止也，署气至此而止矣。");
        chushu.setThemeColor(R.color.jieqi_24_14_chushu);
        list.add(chushu);

        // 白露
        SolarTermInfo bailu = new SolarTermInfo("白露",
                "24jieqi/24_15_bailu.mp4", R.drawable.solar_term_15_bailu);
        bailu.setIntro("八月节，秋属金，金色白，阴气渐重露凝而白也。");
        bailu.setThemeColor(R.color.jieqi_24_15_bailu);
        list.add(bailu);

        // 秋分
        SolarTermInfo qiufen = new SolarTermInfo("秋分",
                "24jieqi/24_16_qiufen.mp4", R.drawable.solar_term_16_qiufen);
        qiufen.setIntro("八月中，分者，半也。此当九十曰之半，故谓之分。");
        qiufen.setThemeColor(R.color.jieqi_24_16_qiufen);
        list.add(qiufen);

        // 寒露
        SolarTermInfo hanlu = new SolarTermInfo("寒露",
                "24jieqi/24_17_hanlu.mp4", R.drawable.solar_term_17_hanlu);
        hanlu.setIntro("九月节，露气寒冷，将凝结也。");
        hanlu.setThemeColor(R.color.jieqi_24_17_hanlu);
        list.add(hanlu);

        // 霜降
        SolarTermInfo lujiang = new SolarTermInfo("霜降",
                "24jieqi/24_18_lujiang.mp4", R.drawable.solar_term_18_shuangjiang);
        lujiang.setIntro("气肃而霜降，阴始凝也。");
        lujiang.setThemeColor(R.color.jieqi_24_18_lujiang);
        list.add(lujiang);

        // 立冬
        SolarTermInfo lidong = new SolarTermInfo("立冬",
                "24jieqi/24_19_lidong.mp4", R.drawable.solar_term_19_lidong);
        lidong.setIntro("立，建始也；冬，终也，万物收藏也。");
        lidong.setThemeColor(R.color.jieqi_24_19_lidong);
        list.add(lidong);

        // 小雪
        SolarTermInfo xiaoxue = new SolarTermInfo("小雪",
                "24jieqi/24_20_xiaoxue.mp4", R.drawable.solar_term_20_xiaoxue);
        xiaoxue.setIntro("十月中，雨下而为寒气所薄，故凝而为雪。小者未盛之辞。虹藏不见。");
        xiaoxue.setThemeColor(R.color.jieqi_24_20_xiaoxue);
        list.add(xiaoxue);

        // 大雪
        SolarTermInfo daxue = new SolarTermInfo("大雪",
                "24jieqi/24_21_daxue.mp4", R.drawable.solar_term_21_daxue);
        daxue.setIntro("大雪，十一月节。大者，盛也。至此而雪盛矣。");
        daxue.setThemeColor(R.color.jieqi_24_21_daxue);
        list.add(daxue);

        // 冬至
        SolarTermInfo dongzhi = new SolarTermInfo("冬至",
                "24jieqi/24_22_dongzhi.mp4", R.drawable.solar_term_22_dongzhi);
        dongzhi.setIntro("阴极之至，阳气始生，日南至，日短之至，日影长之至，故曰“冬至”");
        dongzhi.setThemeColor(R.color.jieqi_24_22_dongzhi);
        list.add(dongzhi);

        // 小寒
        SolarTermInfo xiaohan = new SolarTermInfo("小寒",
                "24jieqi/24_23_xiaohan.mp4", R.drawable.solar_term_23_xiaohan);
        xiaohan.setIntro("小寒，十二月节。月初寒尚小，故云。月半则大矣。");
        xiaohan.setThemeColor(R.color.jieqi_24_23_xiaohan);
        list.add(xiaohan);

        // 大寒
        SolarTermInfo dahan = new SolarTermInfo("大寒",
                "24jieqi/24_24_dahan.mp4", R.drawable.solar_term_24_dahan);
        dahan.setIntro("十二月中,解见前。寒气之逆极，故谓大寒。");
        dahan.setThemeColor(R.color.jieqi_24_24_dahan);
        list.add(dahan);

        // Callers reach a term only by its position in this list, so inserting or removing an
        // entry above would shift every later term's index.
        return list;
    }

    /**
     * Builds all twelve month scenes on each call and returns one of them. Each LottieInfo takes
     * three relative paths: an image folder, a data.json animation file and a zip archive, all
     * named after the same month. List index 0 is January and index 11 is December.
     */
    public static LottieInfo randomMonthSceneLottie() {
        List<LottieInfo> list = new ArrayList<>();

        // The add order must stay January through December. The random index below is only a
        // position in this list, so reordering these calls changes which month each index picks.
        list.add(new LottieInfo("lottie/month/january/images/",
                "lottie/month/january/data.json", "lottie/yearmonth/january.zip"));
        list.add(new LottieInfo("lottie/month/february/images/",
                "lottie/month/february/data.json", "lottie/yearmonth/february.zip"));
        list.add(new LottieInfo("lottie/month/march/images/",
                "lottie/month/march/data.json", "lottie/yearmonth/march.zip"));
        list.add(new LottieInfo("lottie/month/april/images/",
                "lottie/month/april/data.json", "lottie/yearmonth/april.zip"));
        list.add(new LottieInfo("lottie/month/may/images/",
                "lottie/month/may/data.json", "lottie/yearmonth/may.zip"));
        list.add(new LottieInfo("lottie/month/june/images/",
                "lottie/month/june/data.json", "lottie/yearmonth/june.zip"));
        list.add(new LottieInfo("lottie/month/july/images/",
                "lottie/month/july/data.json", "lottie/yearmonth/july.zip"));
        list.add(new LottieInfo("lottie/month/august/images/",
                "lottie/month/august/data.json", "lottie/yearmonth/august.zip"));
        list.add(new LottieInfo("lottie/month/september/images/",
                "lottie/month/september/data.json", "lottie/yearmonth/september.zip"));
        list.add(new LottieInfo("lottie/month/october/images/",
                "lottie/month/october/data.json", "lottie/yearmonth/october.zip"));
        list.add(new LottieInfo("lottie/month/november/images/",
                "lottie/month/november/data.json", "lottie/yearmonth/november.zip"));
        list.add(new LottieInfo("lottie/month/december/images/",
                "lottie/month/december/data.json", "lottie/yearmonth/december.zip"));
        //随机选取一个月份场景
        int what = (int) (Math.random() * 12);

        // Math.random() returns a value in [0, 1), and multiplying by 12 gives [0, 12). The int
        // cast then truncates toward zero, so the index is 0 to 11 and always valid. For example,
        // 0.05 × 12 = 0.6 becomes 0 (January), and 0.999 × 12 = 11.988 becomes 11 (December). Each
        // month is equally likely, and two calls can return the same month.
        return list.get(what);
    }

    /**
     * 月份英文表达
     */
    public static String convertMonthEn(int month) {

        // Slot 0 is a placeholder so that month numbers 1 to 12 index the array directly without
        // subtracting one. Each abbreviation has spaces between its letters, for example, month 3
        // gives "M A R".
        String [] enArray = {"", "J A N", "F E B", "M A R", "A P R", "M A Y", "J U N", "J U L", "A U G",
                        "S E P", "O C T", "N O V", "D E C"};

        // There is no range check. A month below 0 or above 12 throws
        // ArrayIndexOutOfBoundsException, and month 0 returns the placeholder in slot 0.
        return enArray[month];
    }

}
