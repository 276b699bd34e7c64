/*
 * Builds a fixed table of the twelve Chinese zodiac signs and offers three ways to read it: a
 * random pick, a lookup by id, and the whole list with one sign flagged as selected. Every public
 * method calls buildZodiacList afresh, so each call gets its own new list and new ZodiacTermInfo
 * objects, and no state is shared between calls. The entries are added in id order 1 to 12, and
 * the random pick relies on that order to turn an id into a list index.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.zodiac.ZodiacTermInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static helpers; every method rebuilds the table, so callers may change the
 * objects they get back without affecting later calls.
 */
public class ZodiacController {


    // 随机获取一个生肖
    public static ZodiacTermInfo gainRandomZodiac(Context context) {
        // A fresh table of twelve entries, where the entry with id n sits at index n-1.
        List<ZodiacTermInfo> zodiacTermInfos = buildZodiacList(context);
        // Math.random() lies in [0, 1), so the product lies in [1, 13) and the int cast truncates
        // it to 1..12. For example, 0.5 gives 7.0, which becomes r = 7.
        int r = (int)(Math.random() * 12 + 1);
        // Clamps r to the highest id so the index below cannot go past the last entry.
        if(r>12) {
            r = 12;
        }
        // Converts the 1-based id to a 0-based index. With r = 7 this reads index 6, the 午马 entry
        // whose id is 7.
        return zodiacTermInfos.get(r-1);
    }

    /**
     * Returns a new mutable list of twelve entries with ids 1 to 12 in ascending order, each with
     * state false. Nothing is cached, so the cost of building it is paid on every call to any
     * method here.
     */
    public static List<ZodiacTermInfo> buildZodiacList(Context context) {
        // A new list is created per call, so the caller owns it and any changes to it stay local.
        List<ZodiacTermInfo> zodiacTermInfos = new ArrayList<ZodiacTermInfo>();

        // Each entry gets the same fields in the same order: id, video URL, name, unselected
        // state, intro text, icon, nine-grid image, theme colour, character traits and banner.
        ZodiacTermInfo renzi = new ZodiacTermInfo();
        renzi.setId(1);
        renzi.setVideoUrl("http://media.example/12shengxiao/shengxiao_01_shu.mp4");
        renzi.setTermName("子鼠");
        // Every entry starts unselected. gainZodiacList is the only method here that sets one
        // entry's state to true.
        renzi.setState(false);
        renzi.setIntro("象征意义:被视为机警应变，善处逆境，子孙繁衍，家业兴旺的象征。有生生不息，繁盛不衰之吉祥寓意。");
        // These R values are Android resource ids rather than loaded images, so they must be
        // resolved through a Context or view when displayed.
        renzi.setIconResId(R.drawable.zodiac_item_01_shu);
        renzi.setJggResId(R.drawable.jgg_zodiac_child_01_shu);
        // The theme colour is stored as a colour resource id, not as an ARGB value, so it must be
        // resolved before it is used as a colour.
        renzi.setThemeColor(R.color.zodiac_item_01_shu);
        renzi.setCharacter("吸引力，社交能力，影响力，智力，俭省，魅力，紧张，权力欲，赘言，狡计，贪得，干预");
        renzi.setBannerResId(R.drawable.zodiac_banner_01_shu);
        zodiacTermInfos.add(renzi);


        ZodiacTermInfo xinchou = new ZodiacTermInfo();
        xinchou.setId(2);
        xinchou.setVideoUrl("http://media.example/12shengxiao/shengxiao_02_niu.mp4");
        xinchou.setTermName("丑牛");
        xinchou.setState(false);
        xinchou.setIntro("象征意义:被视为勤奋朴实，诚挚忠厚，忍辱负重，勇武倔强的象征。有勤劳致富，风调雨顺之吉祥寓意。");
        xinchou.setIconResId(R.drawable.zodiac_item_02_niu);
        xinchou.setJggResId(R.drawable.jgg_zodiac_child_02_niu);
        xinchou.setThemeColor(R.color.zodiac_item_02_shu);
        xinchou.setCharacter("正直，创新，有目的，勤勉，稳定，善言，固执，冷漠，偏见，缓慢，报复");
        xinchou.setBannerResId(R.drawable.zodiac_banner_02_niu);
        zodiacTermInfos.add(xinchou);

        ZodiacTermInfo gengyin = new ZodiacTermInfo();
        gengyin.setId(3);
        gengyin.setVideoUrl("http://media.example/12shengxiao/shengxiao_03_hu.mp4");
        gengyin.setTermName("寅虎");
        gengyin.setState(false);
        gengyin.setIntro("象征意义:被视为威武勇猛，豪爽正义，文彩华美，气宇轩昂的象征。有辟邪降魅，四方安康之吉祥寓意。");
        gengyin.setIconResId(R.drawable.zodiac_item_03_hu);
        gengyin.setJggResId(R.drawable.jgg_zodiac_child_03_hu);
        gengyin.setThemeColor(R.color.zodiac_item_03_hu);
        gengyin.setCharacter("热诚，好运，勇敢，慈善，魅力，权威，冲动，吹嘘，易怒，放纵，不服从，飘荡");
        gengyin.setBannerResId(R.drawable.zodiac_banner_03_hu);
        zodiacTermInfos.add(gengyin);


        ZodiacTermInfo xinmao = new ZodiacTermInfo();
        xinmao.setId(4);
        xinmao.setVideoUrl("http://media.example/12shengxiao/shengxiao_04_tu.mp4");
        xinmao.setTermName("卯兔");
        xinmao.setState(false);
        xinmao.setIntro("象征意义:被视为温柔文静，纯洁高雅，机智灵敏，忠厚善良的象征。有自然超脱，长生不老之吉祥寓意。");
        xinmao.setIconResId(R.drawable.zodiac_item_04_tu);
        xinmao.setJggResId(R.drawable.jgg_zodiac_child_04_tu);
        xinmao.setThemeColor(R.color.zodiac_item_04_tu);
        xinmao.setCharacter("机智，谨慎，技巧，长寿，德行，野心，秘密，业余，过于拘谨，忧郁，自炫，复杂");
        xinmao.setBannerResId(R.drawable.zodiac_banner_04_tu);
        zodiacTermInfos.add(xinmao);

        ZodiacTermInfo renchen = new ZodiacTermInfo();
        renchen.setId(5);
        renchen.setVideoUrl("http://media.example/12shengxiao/shengxiao_05_long.mp4");
        renchen.setTermName("辰龙");
        renchen.setState(false);
        renchen.setIntro("象征意义:被视为尊贵神圣，志趣高远，能屈能伸，通达旷放的象征。有惩邪镇恶，国泰民安之吉祥寓意。");
        renchen.setIconResId(R.drawable.zodiac_item_05_long);
        renchen.setJggResId(R.drawable.jgg_zodiac_child_05_long);
        renchen.setThemeColor(R.color.zodiac_item_05_long);
        renchen.setCharacter("力量，热心，成功，胆量，健康，多情，僵直，迷惑，不信任，自夸，不满，多言");
        renchen.setBannerResId(R.drawable.zodiac_banner_05_long);
        zodiacTermInfos.add(renchen);



        ZodiacTermInfo guisi = new ZodiacTermInfo();
        guisi.setId(6);
        guisi.setVideoUrl("http://media.example/12shengxiao/shengxiao_06_she.mp4");
        guisi.setTermName("巳蛇");
        guisi.setState(false);
        guisi.setIntro("象征意义:被视为美丽多姿，痴情重义，豁达大度，灵活应变的象征。有以柔克刚，百折不挠之吉祥寓意。");
        guisi.setIconResId(R.drawable.zodiac_item_06_she);
        guisi.setJggResId(R.drawable.jgg_zodiac_child_06_she);
        guisi.setThemeColor(R.color.zodiac_item_06_she);
        guisi.setCharacter("直觉，睿智，吸引力，机敏，谨慎，同情，掩饰，贪得，奢侈，傲慢，懒惰，孤芳自赏");
        guisi.setBannerResId(R.drawable.zodiac_banner_06_she);
        zodiacTermInfos.add(guisi);



        ZodiacTermInfo jiawu = new ZodiacTermInfo();
        jiawu.setId(7);
        jiawu.setVideoUrl("http://media.example/12shengxiao/shengxiao_07_ma.mp4");
        jiawu.setTermName("午马");
        jiawu.setState(false);
        jiawu.setIntro("象征意义:被视为矫健雄伟，忠实诚信，傲岸不羁，勇敢坚定的象征。有勇往直前，生命不息之吉祥寓意。");
        jiawu.setIconResId(R.drawable.zodiac_item_07_ma);
        jiawu.setJggResId(R.drawable.jgg_zodiac_child_07_ma);
        jiawu.setThemeColor(R.color.zodiac_item_07_ma);
        jiawu.setCharacter("说服力，时尚，自治力，灵敏，受人欢迎，成就，自私，急促，狂妄，急躁，反抗，自负");
        jiawu.setBannerResId(R.drawable.zodiac_banner_07_ma);
        zodiacTermInfos.add(jiawu);



        ZodiacTermInfo yiwei = new ZodiacTermInfo();
        yiwei.setId(8);
        yiwei.setVideoUrl("http://media.example/12shengxiao/shengxiao_08_yang.mp4");
        yiwei.setTermName("未羊");
        yiwei.setState(false);
        yiwei.setIntro("象征意义:被视为温文善良，仁慈和睦，顺天随人，纯洁高尚的象征。有丰年富庶，和气生财之吉祥寓意。");
        yiwei.setIconResId(R.drawable.zodiac_item_08_yang);
        yiwei.setJggResId(R.drawable.jgg_zodiac_child_08_yang);
        yiwei.setThemeColor(R.color.zodiac_item_08_yang);
        yiwei.setCharacter("发明，奇想，敏感，有礼，毅力，品味，依附，悲观，缺乏远见，不实际，迟缓，担忧");
        yiwei.setBannerResId(R.drawable.zodiac_banner_08_yang);
        zodiacTermInfos.add(yiwei);


        ZodiacTermInfo bingshen = new ZodiacTermInfo();
        bingshen.setId(9);
        bingshen.setVideoUrl("http://media.example/12shengxiao/shengxiao_09_hou.mp4");
        bingshen.setTermName("申猴");
        bingshen.setState(false);
        // Unlike the other intro texts, this one has no closing phrase about an auspicious
        // meaning. It is shown as written.
        bingshen.setIntro("象征意义:机智灵活，聪明机警的象征，而且“猴”“侯”同音，从唐、宋开始，传统民俗便常以猴作为吉祥、显贵、驱邪纳福的象征");
        bingshen.setIconResId(R.drawable.zodiac_item_09_hou);
        bingshen.setJggResId(R.drawable.jgg_zodiac_child_09_hou);
        bingshen.setThemeColor(R.color.zodiac_item_09_hou);
        bingshen.setCharacter("幽默、机智、活泼、人缘好、聪明、狡猾、坚韧、机智、精明、圆滑、灵巧、好动、聪明、没耐心、不稳定");
        bingshen.setBannerResId(R.drawable.zodiac_banner_09_hou);
        zodiacTermInfos.add(bingshen);



        ZodiacTermInfo dingyou = new ZodiacTermInfo();
        dingyou.setId(10);
        dingyou.setVideoUrl("http://media.example/12shengxiao/shengxiao_10_ji.mp4");
        dingyou.setTermName("酉鸡");
        dingyou.setState(false);
        dingyou.setIntro("象征意义:被视为勇武好斗，锐意进取，化解百毒，平安祥瑞的象征。有家园安定，夫妇和谐之吉祥寓意。");
        dingyou.setIconResId(R.drawable.zodiac_item_10_ji);
        dingyou.setJggResId(R.drawable.jgg_zodiac_child_10_ji);
        dingyou.setThemeColor(R.color.zodiac_item_10_ji);
        dingyou.setCharacter("弹性、保守、热心、漂亮、坦诚、幽默、傲慢、自炫、夸耀、盲目崇拜、放荡");
        dingyou.setBannerResId(R.drawable.zodiac_banner_10_ji);
        zodiacTermInfos.add(dingyou);


        ZodiacTermInfo wuxu = new ZodiacTermInfo();
        wuxu.setId(11);
        wuxu.setVideoUrl("http://media.example/12shengxiao/shengxiao_11_gou.mp4");
        wuxu.setTermName("戌狗");
        wuxu.setState(false);
        wuxu.setIntro("象征意义:被视为机智聪慧，赤诚勇敢，尽职守信，舍身重义的象征。有四季康泰，和平安宁之吉祥寓意。");
        wuxu.setIconResId(R.drawable.zodiac_item_11_gou);
        wuxu.setJggResId(R.drawable.jgg_zodiac_child_11_gou);
        wuxu.setThemeColor(R.color.zodiac_item_11_gou);
        wuxu.setCharacter("持久，责任，英雄气息，聪颖，可敬，道德感，不安，嘲讽，批评，不善，社交，自以为是，圆滑");
        wuxu.setBannerResId(R.drawable.zodiac_banner_11_gou);
        zodiacTermInfos.add(wuxu);




        ZodiacTermInfo jihai = new ZodiacTermInfo();
        jihai.setId(12);
        jihai.setVideoUrl("http://media.example/12shengxiao/shengxiao_12_zhu.mp4");
        jihai.setTermName("亥猪");
        jihai.setState(false);
        jihai.setIntro("象征意义:被视为豪放谦和，朴拙憨厚，随遇而安，与世无争的象征。有安居乐业，丰衣足食之吉祥寓意。");
        jihai.setIconResId(R.drawable.zodiac_item_12_zhu);
        jihai.setJggResId(R.drawable.jgg_zodiac_child_12_zhu);
        jihai.setThemeColor(R.color.zodiac_item_12_zhu);
        jihai.setCharacter("审慎，逸乐，勇敢，文化，真挚，诚实，轻信，重物质，愤怒，犹豫，愚顽");
        jihai.setBannerResId(R.drawable.zodiac_banner_12_zhu);
        zodiacTermInfos.add(jihai);






        // The list ends with exactly twelve entries, so index 0 and index 11 both exist for the
        // other methods.
        return zodiacTermInfos;

    }

    // 根据Id查找生肖对象，找不到时返回第一个
    public static ZodiacTermInfo selectZodiacInfo(Context context, int Id) {
        // Builds a fresh table, so the returned entry is a new object that no other caller shares.
        List<ZodiacTermInfo> zodiacTermInfoList = buildZodiacList(context);

        ZodiacTermInfo selectZodiacInfo = null;

        // The loop does not stop at the first match. Because the ids are unique, at most one entry
        // can match.
        for(ZodiacTermInfo zodiacTermInfo : zodiacTermInfoList) {

            if(Id == zodiacTermInfo.getId()) {
                selectZodiacInfo = zodiacTermInfo;
            }

        }

        // An id outside 1..12, such as 0 or 13, matches nothing and falls back to the first entry,
        // 子鼠 with id 1. Callers can therefore never receive null.
        if(selectZodiacInfo == null) {
            selectZodiacInfo = zodiacTermInfoList.get(0);
        }

        return selectZodiacInfo;
    }


    // 根据ID获取生肖列表，并标记选中项
    public static List<ZodiacTermInfo> gainZodiacList(Context context, int Id) {
        // Builds a fresh list so the selection flag set below belongs only to this caller's copy.
        List<ZodiacTermInfo> zodiacTermInfoList = buildZodiacList(context);

        // Sets every entry's state explicitly. With an id from 1 to 12 exactly one entry is true,
        // for example Id 3 marks only 寅虎. With any other id, every entry stays false.
        for(int i=0; i<zodiacTermInfoList.size(); i++) {
            if(Id == zodiacTermInfoList.get(i).getId()) {
                zodiacTermInfoList.get(i).setState(true);
            } else {
                zodiacTermInfoList.get(i).setState(false);
            }
        }
        // The list keeps id order, so the selected entry for Id n is at index n-1.
        return zodiacTermInfoList;
    }



}
