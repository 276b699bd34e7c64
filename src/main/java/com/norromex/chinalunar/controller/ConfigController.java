/*
 * Builds static configuration lists for the app: a fixed list of hot cities, and twelve
 * constellation entries. Each constellation entry holds a date range, names, drawable resources
 * and a random star rating. buildCurrConstellationInfo builds the full constellation list, then
 * picks the entry whose currStarState flag was set. That flag comes from comparing today's local
 * midnight against that sign's range in the current year. Each call creates fresh objects, so the
 * random star values and the flags reflect the moment of that call, and nothing is cached or
 * shared between calls.
 */
package com.norromex.chinalunar.controller;

import android.content.Context;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.city.HotCity;
import com.norromex.chinalunar.adapter.constellation.ConstellationInfo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Config Builder 配置构建
 */
public class ConfigController {

    /**
     * Returns a new list on every call, in the insertion order below, so a caller can change it
     * without affecting later calls. Each HotCity pairs a four-digit code string with a Chinese
     * city name.
     */
    public static List<HotCity> buildHotCityList() {

        List<HotCity> list = new ArrayList<HotCity>();

        list.add(new HotCity("1101", "北京"));
        list.add(new HotCity("3101", "上海"));
        list.add(new HotCity("4401", "广州"));
        list.add(new HotCity("4403", "深圳"));
        list.add(new HotCity("5101", "成都"));
        list.add(new HotCity("3301", "杭州"));
        list.add(new HotCity("5001", "重庆"));
        list.add(new HotCity("4201", "武汉"));
        list.add(new HotCity("3205", "苏州"));
        list.add(new HotCity("6101", "西安"));
        list.add(new HotCity("1201", "天津"));
        list.add(new HotCity("3201", "南京"));
        list.add(new HotCity("4101", "郑州"));
        list.add(new HotCity("4301", "长沙"));
        list.add(new HotCity("2101", "沈阳"));
        list.add(new HotCity("3702", "青岛"));
        list.add(new HotCity("3302", "宁波"));
        list.add(new HotCity("4419", "东莞"));
        list.add(new HotCity("3202", "无锡"));
        return list;
    }

    /**
     * 构建12星座基本配置信息
     */
    public static List<ConstellationInfo> buildConstellationList(Context context) {

        // DateTime.now() uses the default time zone, and every boundary below is built in that
        // same zone, so the comparisons stay consistent.
        DateTime today = DateTime.now();
        // Truncating to midnight is what makes the inclusive boundary checks work, because every
        // range boundary is also built at 00:00. On 19 April at 10:00, currTime equals arisEnd and
        // matches isEqual. The raw current time would be after arisEnd instead, and the last day
        // of each range would be lost.
        DateTime currTime = new DateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), 0, 0);

        // Entries are added with astroid 1 to 12 in this order, starting with Aries.
        // buildCurrConstellationInfo relies on index 0 as its fallback.
        List<ConstellationInfo> list = new ArrayList<>();

        // 白羊座
        ConstellationInfo aries = new ConstellationInfo();
        // Each sign block follows the same pattern: id and name, a range in the current year
        // tested inclusively at both ends, display date strings, pinyin and English names,
        // drawables, and a random star count.
        aries.setAstroid(1);
        aries.setAstroname("白羊座");
        // Boundaries take their year from currTime, so the ranges always refer to the current
        // calendar year. For example, on 5 April the check compares against 21 March and 19 April
        // of that same year.
        DateTime arisStart = new DateTime(currTime.getYear(), 3, 21, 0, 0);
        DateTime arisEnd = new DateTime(currTime.getYear(), 4, 19, 0, 0);
        // Start and end days are both inclusive. The first branch covers the days strictly between
        // them, and the second covers the two boundary days themselves, such as 21 March and 19
        // April for Aries.
        if ((currTime.isAfter(arisStart)) && currTime.isBefore(arisEnd)) {
            aries.setCurrStarState(true);
        } else if (currTime.isEqual(arisStart) || currTime.isEqual(arisEnd)) {
            aries.setCurrStarState(true);
        } else {
            aries.setCurrStarState(false);
        }
        // The display strings are separate from the DateTime boundaries above, so changing a range
        // means updating both places by hand.
        aries.setDate("03/21~04/19");
        aries.setCnDate("03月21日-04月19日");
        aries.setStarPyName("baiyang");
        aries.setStarEnName("Aries");
        // Only int resource ids from R.drawable are stored here, not the images themselves.
        aries.setMenuBgResIcon(R.drawable.constellation_menu_bg_aries);
        aries.setThemeResIcon(R.drawable.constellation_aries_theme);
        aries.setCnNameResIcon(R.drawable.constellation_aries_cn);
        // Math.random() lies in [0,1), so the product plus one lies in [1,6), and the int cast
        // truncates it to a star count from 1 to 5. For example, 0.93 gives 5.65, which is stored
        // as 5. A new value is drawn on every build.
        aries.setStar((int) (Math.random() * 5 + 1));
        aries.setAstroResIcon(R.drawable.astro_slogan_baiyang);
        aries.setAstroBigResIcon(R.drawable.astro_slogan_baiyang_white_icon);
        list.add(aries);

        // 金牛座
        ConstellationInfo taurus = new ConstellationInfo();
        taurus.setAstroid(2);
        taurus.setAstroname("金牛座");
        // Taurus starts the day after Aries ends, so adjacent inclusive ranges do not overlap. The
        // same holds for each following pair of signs.
        DateTime taurusStart = new DateTime(currTime.getYear(), 4, 20, 0, 0);
        DateTime taurusEnd = new DateTime(currTime.getYear(), 5, 20, 0, 0);
        if ((currTime.isAfter(taurusStart)) && currTime.isBefore(taurusEnd)) {
            taurus.setCurrStarState(true);
        } else if (currTime.isEqual(taurusStart) || currTime.isEqual(taurusEnd)) {
            taurus.setCurrStarState(true);
        } else {
            taurus.setCurrStarState(false);
        }
        taurus.setDate("04/20~05/20");
        taurus.setCnDate("04月20日-05月20日");
        taurus.setStarPyName("jinniu");
        taurus.setStarEnName("Taurus");
        taurus.setMenuBgResIcon(R.drawable.constellation_menu_bg_taurus);
        taurus.setThemeResIcon(R.drawable.constellation_taurus_theme);
        taurus.setCnNameResIcon(R.drawable.constellation_taurus_cn);
        taurus.setStar((int) (Math.random() * 5 + 1));
        taurus.setAstroResIcon(R.drawable.astro_slogan_jinniu);
        taurus.setAstroBigResIcon(R.drawable.astro_slogan_jinniu_white_icon);
        list.add(taurus);

        // 双子座
        ConstellationInfo gemini = new ConstellationInfo();
        gemini.setAstroid(3);
        gemini.setAstroname("双子座");
        DateTime geminiStart = new DateTime(currTime.getYear(), 5, 21, 0, 0);
        DateTime geminiEnd = new DateTime(currTime.getYear(), 6, 21, 0, 0);
        if ((currTime.isAfter(geminiStart)) && currTime.isBefore(geminiEnd)) {
            gemini.setCurrStarState(true);
        } else if (currTime.isEqual(geminiStart) || currTime.isEqual(geminiEnd)) {
            gemini.setCurrStarState(true);
        } else {
            gemini.setCurrStarState(false);
        }
        gemini.setDate("05/21~06/21");
        gemini.setCnDate("05月21日-06月21日");
        gemini.setStarPyName("shuangzi");
        gemini.setStarEnName("Gemini");
        gemini.setMenuBgResIcon(R.drawable.constellation_menu_bg_gemini);
        gemini.setThemeResIcon(R.drawable.constellation_gemini_theme);
        gemini.setCnNameResIcon(R.drawable.constellation_gemini_cn);
        gemini.setStar((int) (Math.random() * 5 + 1));
        gemini.setAstroResIcon(R.drawable.astro_slogan_shuangzi);
        gemini.setAstroBigResIcon(R.drawable.astro_slogan_shuangzi_white_icon);

        list.add(gemini);

        // 巨蟹座
        ConstellationInfo cancer = new ConstellationInfo();
        cancer.setAstroid(4);
        cancer.setAstroname("巨蟹座");
        DateTime canceStart = new DateTime(currTime.getYear(), 6, 22, 0, 0);
        DateTime cancerEnd = new DateTime(currTime.getYear(), 7, 22, 0, 0);
        if ((currTime.isAfter(canceStart)) && currTime.isBefore(cancerEnd)) {
            cancer.setCurrStarState(true);
        } else if (currTime.isEqual(canceStart) || currTime.isEqual(cancerEnd)) {
            cancer.setCurrStarState(true);
        } else {
            cancer.setCurrStarState(false);
        }
        cancer.setDate("06/22~07/22");
        cancer.setCnDate("06月22日-07月22日");
        cancer.setStarPyName("juxie");
        cancer.setStarEnName("Cancer");
        cancer.setMenuBgResIcon(R.drawable.constellation_menu_bg_cancer);
        cancer.setThemeResIcon(R.drawable.constellation_cancer_theme);
        cancer.setCnNameResIcon(R.drawable.constellation_cancer_cn);
        cancer.setStar((int) (Math.random() * 5 + 1));
        cancer.setAstroResIcon(R.drawable.astro_slogan_juxie);
        cancer.setAstroBigResIcon(R.drawable.astro_slogan_juxie_white_icon);

        list.add(cancer);

        // 狮子座
        ConstellationInfo leo = new ConstellationInfo();
        leo.setAstroid(5);
        leo.setAstroname("狮子座");
        DateTime leoStart = new DateTime(currTime.getYear(), 7, 23, 0, 0);
        DateTime leoEnd = new DateTime(currTime.getYear(), 8, 22, 0, 0);
        if ((currTime.isAfter(leoStart)) && currTime.isBefore(leoEnd)) {
            leo.setCurrStarState(true);
        } else if (currTime.isEqual(leoStart) || currTime.isEqual(leoEnd)) {
            leo.setCurrStarState(true);
        } else {
            leo.setCurrStarState(false);
        }
        leo.setDate("07/23~08/22");
        leo.setCnDate("07月23日-08月22日");
        leo.setStarPyName("shizi");
        leo.setStarEnName("Leo");
        leo.setMenuBgResIcon(R.drawable.constellation_menu_bg_leo);
        leo.setThemeResIcon(R.drawable.constellation_leo_theme);
        leo.setCnNameResIcon(R.drawable.constellation_leo_cn);
        leo.setStar((int) (Math.random() * 5 + 1));
        leo.setAstroResIcon(R.drawable.astro_slogan_shizi);
        leo.setAstroBigResIcon(R.drawable.astro_slogan_shizi_white_icon);

        list.add(leo);

        // 处女座
        ConstellationInfo virgo = new ConstellationInfo();
        virgo.setAstroid(6);
        virgo.setAstroname("处女座");
        DateTime virgoStart = new DateTime(currTime.getYear(), 8, 23, 0, 0);
        DateTime virgoEnd = new DateTime(currTime.getYear(), 9, 22, 0, 0);
        if ((currTime.isAfter(virgoStart)) && currTime.isBefore(virgoEnd)) {
            virgo.setCurrStarState(true);
        } else if (currTime.isEqual(virgoStart) || currTime.isEqual(virgoEnd)) {
            virgo.setCurrStarState(true);
        } else {
            virgo.setCurrStarState(false);
        }
        virgo.setDate("08/23~09/22");
        virgo.setCnDate("08月23日-09月22日");
        virgo.setStarPyName("chunv");
        virgo.setStarEnName("Virgo");
        virgo.setMenuBgResIcon(R.drawable.constellation_menu_bg_virgo);
        virgo.setThemeResIcon(R.drawable.constellation_virgo_theme);
        virgo.setCnNameResIcon(R.drawable.constellation_virgo_cn);
        virgo.setStar((int) (Math.random() * 5 + 1));
        virgo.setAstroResIcon(R.drawable.astro_slogan_chunv);
        virgo.setAstroBigResIcon(R.drawable.astro_slogan_chunv_white_icon);
        list.add(virgo);

        // 天秤座
        ConstellationInfo libra = new ConstellationInfo();
        libra.setAstroid(7);
        libra.setAstroname("天秤座");
        DateTime libraStart = new DateTime(currTime.getYear(), 9, 23, 0, 0);
        DateTime libraEnd = new DateTime(currTime.getYear(), 10, 23, 0, 0);
        if ((currTime.isAfter(libraStart)) && currTime.isBefore(libraEnd)) {
            libra.setCurrStarState(true);
        } else if (currTime.isEqual(libraStart) || currTime.isEqual(libraEnd)) {
            libra.setCurrStarState(true);
        } else {
            libra.setCurrStarState(false);
        }
        libra.setDate("09/23~10/23");
        libra.setCnDate("09月23日-10月23日");
        libra.setStarPyName("tiancheng");
        libra.setStarEnName("Libra");
        libra.setMenuBgResIcon(R.drawable.constellation_menu_bg_libra);
        libra.setThemeResIcon(R.drawable.constellation_libra_theme);
        libra.setCnNameResIcon(R.drawable.constellation_libra_cn);
        libra.setStar((int) (Math.random() * 5 + 1));
        libra.setAstroResIcon(R.drawable.astro_slogan_tianping);
        libra.setAstroBigResIcon(R.drawable.astro_slogan_tianping_white_icon);
        list.add(libra);

        // 天蝎座
        ConstellationInfo scorpio = new ConstellationInfo();
        scorpio.setAstroid(8);
        scorpio.setAstroname("天蝎座");
        DateTime scorpioStart = new DateTime(currTime.getYear(), 10, 24, 0, 0);
        DateTime scorpioEnd = new DateTime(currTime.getYear(), 11, 22, 0, 0);
        if ((currTime.isAfter(scorpioStart)) && currTime.isBefore(scorpioEnd)) {
            scorpio.setCurrStarState(true);
        } else if (currTime.isEqual(scorpioStart) || currTime.isEqual(scorpioEnd)) {
            scorpio.setCurrStarState(true);
        } else {
            scorpio.setCurrStarState(false);
        }
        scorpio.setDate("10/24~11/22");
        scorpio.setCnDate("10月24日-11月22日");
        scorpio.setStarPyName("tianxie");
        scorpio.setStarEnName("Scorpio");
        scorpio.setMenuBgResIcon(R.drawable.constellation_menu_bg_scorpio);
        scorpio.setThemeResIcon(R.drawable.constellation_scorpio_theme);
        scorpio.setCnNameResIcon(R.drawable.constellation_scorpio_cn);
        scorpio.setStar((int) (Math.random() * 5 + 1));
        scorpio.setAstroResIcon(R.drawable.astro_slogan_tianxie);
        scorpio.setAstroBigResIcon(R.drawable.astro_slogan_tianxie_white_icon);
        list.add(scorpio);

        // 射手座
        ConstellationInfo sagittarius = new ConstellationInfo();
        sagittarius.setAstroid(9);
        sagittarius.setAstroname("射手座");
        DateTime sagittariusStart = new DateTime(currTime.getYear(), 11, 23, 0, 0);
        DateTime sagittariusEnd = new DateTime(currTime.getYear(), 12, 21, 0, 0);
        if ((currTime.isAfter(sagittariusStart)) && currTime.isBefore(sagittariusEnd)) {
            sagittarius.setCurrStarState(true);
        } else if (currTime.isEqual(sagittariusStart) || currTime.isEqual(sagittariusEnd)) {
            sagittarius.setCurrStarState(true);
        } else {
            sagittarius.setCurrStarState(false);
        }
        sagittarius.setDate("11/23~12/21");
        sagittarius.setCnDate("11月23日-12月21日");
        sagittarius.setStarPyName("sheshou");
        sagittarius.setStarEnName("Sagittarius");
        sagittarius.setMenuBgResIcon(R.drawable.constellation_menu_bg_sagittarius);
        sagittarius.setThemeResIcon(R.drawable.constellation_sagittarius_theme);
        sagittarius.setCnNameResIcon(R.drawable.constellation_sagittarius_cn);
        sagittarius.setStar((int) (Math.random() * 5 + 1));
        sagittarius.setAstroResIcon(R.drawable.astro_slogan_sheshou);
        sagittarius.setAstroBigResIcon(R.drawable.astro_slogan_sheshou_white_icon);
        list.add(sagittarius);

        // 摩羯座
        ConstellationInfo capricorn = new ConstellationInfo();
        capricorn.setAstroid(10);
        capricorn.setAstroname("摩羯座");

        // Capricorn spans the year change, so it cannot be one in-year range like the others.
        // Instead it is split into 22 to 31 December and 1 to 19 January of the same calendar year
        // as today.
        DateTime capricornStart = new DateTime(currTime.getYear(), 12, 22, 0, 0);
        // yearEnd acts only as an exclusive upper bound for the first branch, so 31 December
        // itself is not matched there.
        DateTime yearEnd = new DateTime(currTime.getYear(), 12, 31, 0, 0);

        DateTime yearStart = new DateTime(currTime.getYear(), 1, 1, 0, 0);
        // capricornEnd is 19 January of the current year, the last day of the January part of the
        // sign.
        DateTime capricornEnd = new DateTime(currTime.getYear(), 1, 19, 0, 0);
        // This boundary lies in the following year. It catches 31 December in the second branch,
        // since that day is after capricornStart and before this date.
        DateTime capricornEnd2 = new DateTime(currTime.getYear() + 1, 1, 19, 0, 0);

        // Covers 23 to 30 December, because both ends are exclusive here.
        if ((currTime.isAfter(capricornStart)) && currTime.isBefore(yearEnd)) {
            capricorn.setCurrStarState(true);
        } else if ((currTime.isAfter(capricornStart)) && currTime.isBefore(capricornEnd2)) {
            capricorn.setCurrStarState(true);
        } else if (currTime.isEqual(capricornStart) || currTime.isEqual(capricornEnd2)
                || currTime.isEqual(capricornEnd) || currTime.isEqual(yearStart)) {
            // Covers the exact boundary days 22 December, 1 January and 19 January.
            capricorn.setCurrStarState(true);
        } else {
            // Covers 2 to 18 January, strictly between the January boundaries; 10 January, for
            // example, passes here. Together with the branches above, this marks 22 December
            // through 19 January as current.
            if (currTime.isBefore(capricornEnd) && currTime.isAfter(yearStart)) {
                capricorn.setCurrStarState(true);
            } else {
                capricorn.setCurrStarState(false);
            }
        }
        // The display strings span the year change as 12/22~01/19, unlike the split range used for
        // the flag.
        capricorn.setDate("12/22~01/19");
        capricorn.setCnDate("12月22日-01月19日");
        capricorn.setStarPyName("mojie");
        capricorn.setStarEnName("Capricorn");
        capricorn.setMenuBgResIcon(R.drawable.constellation_menu_bg_capricornus);
        capricorn.setThemeResIcon(R.drawable.constellation_capricornus_theme);
        capricorn.setCnNameResIcon(R.drawable.constellation_capricornus_cn);
        capricorn.setStar((int) (Math.random() * 5 + 1));
        capricorn.setAstroResIcon(R.drawable.astro_slogan_mojie);
        capricorn.setAstroBigResIcon(R.drawable.astro_slogan_mojie_white_icon);
        list.add(capricorn);

        // 水瓶座
        ConstellationInfo aquarius = new ConstellationInfo();
        aquarius.setAstroid(11);
        aquarius.setAstroname("水瓶座");
        // Aquarius starts 20 January, the day after the January part of Capricorn ends.
        DateTime aquariusStart = new DateTime(currTime.getYear(), 1, 20, 0, 0);
        DateTime aquariusEnd = new DateTime(currTime.getYear(), 2, 18, 0, 0);
        if ((currTime.isAfter(aquariusStart)) && currTime.isBefore(aquariusEnd)) {
            aquarius.setCurrStarState(true);
        } else if (currTime.isEqual(aquariusStart) || currTime.isEqual(aquariusEnd)) {
            aquarius.setCurrStarState(true);
        } else {
            aquarius.setCurrStarState(false);
        }
        aquarius.setDate("01/20~02/18");
        aquarius.setCnDate("01月20日-02月18日");
        aquarius.setStarPyName("shuiping");
        aquarius.setStarEnName("Aquarius");
        aquarius.setMenuBgResIcon(R.drawable.constellation_menu_bg_aquarius);
        aquarius.setThemeResIcon(R.drawable.constellation_aquarius_theme);
        aquarius.setCnNameResIcon(R.drawable.constellation_aquarius_cn);
        aquarius.setStar((int) (Math.random() * 5 + 1));
        aquarius.setAstroResIcon(R.drawable.astro_slogan_shuiping);
        aquarius.setAstroBigResIcon(R.drawable.astro_slogan_shuiping_white_icon);
        list.add(aquarius);

        // 双鱼座
        ConstellationInfo pisces = new ConstellationInfo();
        pisces.setAstroid(12);
        pisces.setAstroname("双鱼座");
        // Pisces runs to 20 March, so 29 February in a leap year falls inside it. With these
        // twelve ranges, every calendar date belongs to exactly one sign.
        DateTime piscesStart = new DateTime(currTime.getYear(), 2, 19, 0, 0);
        DateTime piscesEnd = new DateTime(currTime.getYear(), 3, 20, 0, 0);
        if ((currTime.isAfter(piscesStart)) && currTime.isBefore(piscesEnd)) {
            pisces.setCurrStarState(true);
        } else if (currTime.isEqual(piscesStart) || currTime.isEqual(piscesEnd)) {
            pisces.setCurrStarState(true);
        } else {
            pisces.setCurrStarState(false);
        }
        pisces.setDate("02/19~03/20");
        pisces.setCnDate("02月19日-03月20日");
        pisces.setStarPyName("shuangyu");
        pisces.setStarEnName("Pisces");
        pisces.setMenuBgResIcon(R.drawable.constellation_menu_bg_pisces);
        pisces.setThemeResIcon(R.drawable.constellation_pisces_theme);
        pisces.setCnNameResIcon(R.drawable.constellation_pisces_cn);
        pisces.setStar((int) (Math.random() * 5 + 1));
        pisces.setAstroResIcon(R.drawable.astro_slogan_shuangyu);
        pisces.setAstroBigResIcon(R.drawable.astro_slogan_shuangyu_white_ion);
        list.add(pisces);

        return list;
    }

    /**
     * 构建当前星座的基本信息
     * 根据当前的日期，判断当前星座
     */
    public static ConstellationInfo buildCurrConstellationInfo(Context context) {

        // Builds the whole list anew, so the returned entry has freshly random stars and a flag
        // that reflects the current date.
        List<ConstellationInfo> astroList = buildConstellationList(context);
        ConstellationInfo currAstro = null;
        // The loop does not break, so if several entries were flagged the last one in list order
        // would win. With the ranges above, exactly one entry is flagged.
        for (ConstellationInfo astroItem : astroList) {
            if (astroItem.isCurrStarState()) {
                currAstro = astroItem;
            }
        }

        // Falls back to the first entry, Aries, so callers always receive a non-null result.
        if (currAstro == null) {
            currAstro = astroList.get(0);
        }

        return currAstro;
    }
}
