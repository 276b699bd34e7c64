/*
 * Caches one JSON string per constellation code in the MMKV store "STAR" and reads back one
 * forecast period from it. saveStarConstellation writes the raw string under
 * KEY_STAR_CONSTELLATION_ plus the code. gainConstellationFortune reads the same key, parses it,
 * and returns the period object from its data member. A read finds something only after a save
 * with the same code.
 */
package com.norromex.chinalunar.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;

public class AstroManager {

    /**
     * The instance is built once, when the JVM first initializes this holder class, which happens
     * on the first getInstance call.
     */
    private static class AstroManagerBuilder {
        static AstroManager instance = new AstroManager();
    }

    public static AstroManager getInstance() {
        return AstroManager.AstroManagerBuilder.instance;
    }

    public void saveStarConstellation(Context ctx, String code, String starString) {
        MMKV mmKV = MMKV.mmkvWithID("STAR");
        String spKey = "KEY_STAR_CONSTELLATION_" + code;
        mmKV.encode(spKey, starString);
    }

    // mode: 1 day, 2 tomorrow, 3 week, 4 month, 5 year
    public JSONObject gainConstellationFortune(Context ctx, String code, int mode) {
        MMKV mmKV = MMKV.mmkvWithID("STAR");
        String spKey = "KEY_STAR_CONSTELLATION_" + code;
        // A missing key yields the empty-string default, which leads to the null result below.
        String json = mmKV.decodeString(spKey, "");

        JSONObject constellationJOStar;
        if (null != json && !"".equals(json)) {
            JSONObject constellationInfo = JSONObject.parseObject(json);

            constellationJOStar = constellationInfo.getJSONObject("data");

            if (1 == mode) {
                constellationJOStar = constellationJOStar.getJSONObject("day");
            } else if (2 == mode) {
                constellationJOStar = constellationJOStar.getJSONObject("tomorrow");
            } else if (3 == mode) {
                constellationJOStar = constellationJOStar.getJSONObject("week");
            } else if (4 == mode) {
                constellationJOStar = constellationJOStar.getJSONObject("month");
            } else if (5 == mode) {
                constellationJOStar = constellationJOStar.getJSONObject("year");
            } else {
                constellationJOStar = null;
            }
        } else {
            constellationJOStar = null;
        }

        System.out.println("=====star======");
        System.out.println(constellationJOStar);

        return constellationJOStar;
    }

}
