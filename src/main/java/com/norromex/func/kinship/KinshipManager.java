/*
 * Works out Chinese kinship terms for a phrase that chains relatives with 的. calcKinship drives
 * the flow. getSelectors turns the phrase into comma-separated key chains. selector2id prefixes
 * the subject's gender and hands each chain to functionGetId, which rewrites it with the
 * KinshipData rules and stores ids in matchResultList. getDataById or getChainById then turns each
 * id into terms or a readable chain. functionReverseId can first turn an id into the relation seen
 * from the other person. getInstance returns one shared instance, so its callers share
 * matchResultList.
 */
package com.norromex.func.kinship;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class KinshipManager {

    /**
     * Written by functionGetId and read back by selector2id. selector2id replaces it with a new
     * list before each run, so calls on the shared instance must not overlap.
     */
    private List<List<String>> matchResultList = new ArrayList<>();

    public static KinshipManager getInstance() {
        return KinshipManagerBuilder.instance;
    }

    private static class KinshipManagerBuilder {
        static KinshipManager instance = new KinshipManager();
    }

    /**
     * Drops repeated ids, keeps their order and skips null entries. For the check, an o or l
     * before s or b becomes x, and &o/&l suffixes are removed.
     */
    public List<String> functionUnique(List<String> arr) {
        List<String> newArr = new ArrayList<>();
        Map mapObj = new HashMap();
        for (int i = 0; i < arr.size(); i++) {
            String k = arr.get(i);
            if (k != null) {
                //原始数据
                String v = k;
                //用x暂代s、b前的o、l
                k = k.replaceAll("[ol](?=s|b)", "x");
                //去掉&ol
                k = k.replaceAll("&[ol]", "");
                // An entry is dropped if its original text or its normalized form equals an
                // earlier kept original; only originals are recorded. So [xb, ob&o] keeps only xb,
                // because ob&o normalizes to xb, while [ob, xb] keeps both.
                if (!(mapObj.get(v) != null || mapObj.get(k) != null)) {
                    newArr.add(arr.get(i));
                    mapObj.put(v, true);
                }
            }
        }
        return newArr;
    }

    /**
     * Turns a phrase into candidate key chains, one string per combination, each with a leading
     * comma. Rank numbers become x, so 二哥 becomes x哥. 我 or 我的 is removed and 家 or 家的 becomes 的.
     * The phrase is then split into one word per generation.
     */
    public List<String> getSelectors(String str) {
        //把二到十的排行数字替换为x
        str = str.replaceAll("[二|三|四|五|六|七|八|九|十]{1,2}", "x");
        //去掉"我的"
        str = str.replaceAll("我的?", "");
        //"家的"统一为"的"
        str = str.replaceAll("家的?", "的");
        //按"的"分割成逐代的称谓
        String[] arr = str.split("的");
        List<String> selectors = new ArrayList<>();
        //源数据
        List<KinshipItem> datList = KinshipData.buildKinshipDataList();
        // For each generation, tmp collects the key of every item whose appellation list contains
        // that exact word. A key is added once per matching list entry.
        for (int a = 0; a < arr.length; a++) {
            List<String> tmp = new ArrayList<>();
            for (KinshipItem kisn : datList) {
                List<String> relation = kisn.getAppellationList();
                if (relation != null) {
                    for (int j = 0, len2 = relation.size(); j < len2; j++) {
                        String key = kisn.getKey();
                        String p = relation.get(j);
                        if (p.equals(arr[a])
                                && (key.length() > 0 || arr[a].length() > 0)
                        ) {
                            tmp.add(key);
                        }
                    }
                }
            }
            //与已有的链条逐一组合
            if (a > 0) {
                // Every existing chain is extended by every key of this generation, so ,A and ,B
                // with keys C and D give ,A,C ,A,D ,B,C ,B,D. If any generation matched nothing,
                // the final list is empty.
                List<String> handleChains = new ArrayList<>();
                for (int x = 0; x < selectors.size(); x++) {
                    for (int y = 0; y < tmp.size(); y++) {
                        handleChains.add(selectors.get(x) + "," + tmp.get(y));
                    }
                }
                selectors = handleChains;
            } else {
                for (int x = 0; x < tmp.size(); x++) {
                    selectors.add("," + tmp.get(x));
                }
            }
        }
        return selectors;
    }

    /**
     * Resolves one selector to distinct ids: it prefixes the subject's gender, runs functionGetId
     * and joins each stored match with commas. For example ,f with gender 1 is rewritten starting
     * from ,1,f.
     */
    public List<String> selector2id(String selector, int gender) {
        String str = selector;
        // A negative gender is taken from the first key: ,w gives 1 and ,h gives 0. Any other
        // start leaves it negative, so no gender prefix is added.
        if (gender < 0) {
            if (selector.indexOf(",w") == 0) {
                gender = 1;
            } else if (selector.indexOf(",h") == 0) {
                gender = 0;
            }
        }
        //gender>-1时在链首加上性别标签
        if (gender > -1) {
            str = "," + gender + str;
        }
        matchResultList = new ArrayList<>();
        //合成的id以,作为分割，可进行反向解析
        functionGetId(str);
        List<String> idList = new ArrayList<>();
        for (int a = 0; a < matchResultList.size(); a++) {
            //每组匹配结果用,拼接成一个id
            List<String> idGroupList = matchResultList.get(a);
            String id = listToString(idGroupList, ',');
            idList.add(id);
        }
        idList = functionUnique(idList);
        return idList;
    }

    public List<String> getDataById(String id) {
        List<String> result = new ArrayList<>();
        Map<String, String> kinMapObj = KinshipData.buildKinshipDatMap();
        if (kinMapObj.get(id) != null) {
            if ("".equals(kinMapObj.get(id))) {
                result.add("自己");
            } else {
                result.add(JSON.parseArray(kinMapObj.get(id), String.class).get(0));
            }
        } else {
            System.out.println("----测试22---" + id);
            // Fallback order: the id as given, then without &o/&l, then with every o and l turned
            // into x, and last with each x read as l and then as o, the two results combined. For
            // ob,s the last step queries lb,s and ob,s.
            result = functionGetData(id);
            System.out.println("----测试50---" + result);
            if (result.size() <= 0) {
                //去掉&ol后缀
                id = id.replaceAll("&[ol]", "");
                System.out.println("----测试23---" + id);
                result = functionGetData(id);
            }

            if (result.size() <= 0) {
                //将o、l写成x
                id = id.replaceAll("[ol]", "x");
                System.out.println("----测试24---" + id);
                result = functionGetData(id);
            }

            if (result.size() <= 0) {
                //x分别按l和o查找
                String lId = id.replaceAll("x", "l");
                System.out.println("----测试25---" + id);
                result = functionGetData(lId);
                String oId = id.replaceAll("x", "o");
                System.out.println("----测试26---" + id);
                result.addAll(functionGetData(oId));

            }
        }
        return result;
    }

    /**
     * 根据id取对应的称谓
     *
     * @param id
     * @return 匹配到的称谓
     */
    public List<String> functionGetData(String id) {
        System.out.println("----测试20-----" + id);
        List<KinshipItem> datList = KinshipData.buildKinshipDataList();
        List<String> result = new ArrayList<>();
        for (KinshipItem kisn : datList) {
            // Item keys are compared with any &o, &l or &x removed. Every matching item adds its
            // first appellation, so one id can yield several terms.
            if (id.equals(kisn.getKey().replaceAll("&[olx]", ""))) {
                result.add(kisn.getAppellationList().get(0));
            }
        }
        return result;
    }

    /**
     * id可能落在多个kid中，或多出匹配多个
     *
     * @param id
     */
    public void functionGetId(String id) {
        // Each call stores at most one id, in its own list, because matchResult is added to only
        // just before the loop exits.
        List<String> matchResult = new ArrayList<>();
        Map<String, Boolean> mapObj = new HashMap<>();
        List<KinshipRegular> regularList = KinshipData.buildKinshipRegularList();
        boolean sign = true;
        if (mapObj.get(id) == null || !mapObj.get(id)) {
            mapObj.put(id, true);
            // Runs the rules in passes until a full pass leaves the string unchanged. Within a
            // pass, each rule works on the output of the one before, so rule order matters.
            while (true) {
                String oldRes = id;
                for (int i = 0; i < regularList.size(); i++) {
                    String exp = regularList.get(i).getExp();
                    String str = regularList.get(i).getStr();
                    oldRes = oldRes.replaceAll(exp, str);
                    if (oldRes.indexOf("#") > -1) {
                        //出现#表示有多个分支，逐个递归求解
                        String[] oldResArr = oldRes.split("#");
                        for (int k = 0; k < oldResArr.length; k++) {
                            functionGetId(oldResArr[k]);
                        }
                        // This call then stores nothing, since each branch stores its own result.
                        sign = false;
                        break;
                    }
                }
                //已经没有更多的变换了，表示这段匹配过程结束了
                if (id.equals(oldRes)) {
                    if (sign) {
                        // Whole results ,0,w ,w,w ,1,h and ,h,h are dropped.
                        if (!oldRes.matches(",[w0],w|,[h1],h")) {
                            // Example: ,1,f,ob loses its gender marker to give ,f,ob, then its
                            // leading comma to give f,ob.
                            oldRes = oldRes.replaceAll(",[01]", "");
                            //去掉开头的,
                            oldRes = oldRes.length() > 0 ? oldRes.substring("1".length()) : oldRes;
                            matchResult.add(oldRes);
                        }
                    }

                    break;
                }

                //将oldRes交给id，使id转到下一循环中
                id = oldRes;
            }
        }

        if (matchResult.size() > 0) {
            matchResultList.add(matchResult);
        }
    }

    /**
     * 将key串从后向前读取，推导:主角与目标人的关系
     *
     * @param id
     * @param gendar
     * @return
     */
    public String functionReverseId(String id, int gendar) {
        // Each key maps to a JSON array of two reverse keys. The gender of the generation before
        // it picks one: 0 gives the first, 1 the second.
        Map<String, String> basicMap = new HashMap<>();
        basicMap.put("f", "['d','s']");
        basicMap.put("m", "['d','s']");
        basicMap.put("h", "['w','']");
        basicMap.put("w", "['','h']");
        basicMap.put("s", "['m','f']");
        basicMap.put("d", "['m','f']");
        basicMap.put("lb", "['os','ob']");
        basicMap.put("ob", "['ls','lb']");
        basicMap.put("xb", "['xs','xb']");
        basicMap.put("ls", "['os','ob']");
        basicMap.put("os", "['ls','lb']");
        basicMap.put("xs", "['xs','xb']");

        // The suffix is swapped, &o to &l and &l to &o, and is empty when the id has neither.
        String oc = "&o";
        if (id.indexOf("&o") > -1) {
            oc = "&l";
        } else if (id.indexOf("&l") <= -1) {
            oc = "";
        }
        if (id.length() > 0) {
            id = id.replaceAll("&[ol]", "");
            //在链首加上主角性别，再把每一代替换为该代人物的性别:1男，0女
            String genderStr = ("," + (gendar > 0 ? 1 : 0) + "," + id)
                    .replaceAll(",[fhs]|,[olx]b", ",1")
                    .replaceAll(",[mwd]|,[olx]s", ",0");
            //去掉最后一代的性别
            genderStr = genderStr.substring(0, genderStr.lastIndexOf(","));
            // Example with id f,ob and gendar 1: genderStr goes ,1,f,ob to ,1,1,1 to ,1,1, so
            // genderArr is [, 1, 1] against idArr [f, ob]. The leading empty entry lines the
            // indexes up.
            String[] idArr = id.split(",");
            String[] genderArr = genderStr.split(",");
            List<String> pArr = new ArrayList<>();
            //从后往前逐代取反向称谓，由上一代的性别决定取哪一个
            for (int i = 0; i < idArr.length; i++) {
                // Reading from the end, ob takes genderArr[2]=1 and gives lb, then f takes
                // genderArr[1]=1 and gives s, so the result is lb,s.
                String key = idArr[idArr.length - 1 - i];
                int genderIndex = Integer.parseInt(genderArr[genderArr.length - 1 - i]);
                pArr.add(JSON.parseArray(basicMap.get(key), String.class).get(genderIndex));
            }
            // With the swapped suffix appended, f,ob&o gives lb,s&l.
            id = listToString(pArr, ',') + oc;
        }

        return id;
    }

    /**
     * Builds a readable chain such as A的B from a comma id. Each key loses its &o/&l suffix and is
     * looked up in the map. An empty value reads 自己, and keys not in the map are skipped.
     */
    public String getChainById(String str) {
        String[] arr = str.split(",");
        List<String> chainArr = new ArrayList<>();
        Map<String, String> kinMapObj = KinshipData.buildKinshipDatMap();
        for (int i = 0; i < arr.length; i++) {
            String name = arr[i];
            name = name.replaceAll("&[ol]", "");
            String current = kinMapObj.get(name);
            if ("".equals(current)) {
                chainArr.add("自己");
            } else if (current != null) {
                chainArr.add(JSON.parseArray(current, String.class).get(0));
            }
        }
        StringBuffer chain = new StringBuffer();
        for (String s : chainArr) {
            chain.append(s).append("的");
        }
        //去掉最后的的
        String realResult = chain.toString();
        if (realResult.endsWith("的")) {
            realResult = realResult.substring(0, realResult.length() - 1);
        }
        return realResult;
    }

    /**
     * @param selector   亲属链条描述信息
     * @param gender     主角的性别，注意这里是主角，不是目标角色
     * @param type       计算模式,type有
     * result 返回最终计算之后的称谓
     * chain  返回链条之间的关系类型
     * @param considerOL 是否反向推导称谓
     * @return
     */
    public List<String> calcKinship(String selector, int gender, String type, boolean considerOL) {

        // Each selector can yield several ids and each id several terms, all gathered in one list.
        List<String> selectors = getSelectors(selector);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < selectors.size(); i++) {
            String str = selectors.get(i);
            List<String> rs = selector2id(str, gender);
            for (int x = 0; x < rs.size(); x++) {
                String id = rs.get(x);
                if ("chain".equals(type)) {
                    String chain = getChainById(id);
                    if (chain != null && chain.length() > 0) {
                        result.add(chain);
                    }
                } else {
                    if (considerOL) {
                        id = functionReverseId(id, gender);
                    }

                    List<String> kn = getDataById(id);
                    if (kn.size() > 0) {
                        result.addAll(kn);
                    } else {
                        //去掉开头的"w,"或"h,"再查
                        if (id.indexOf("w") == 0 || id.indexOf("h") == 0) {
                            // substring(2) drops a one-letter leading key and its comma, so w,f is
                            // retried as f.
                            kn = getDataById(id.substring(2));
                            if (kn.size() > 0) {
                                result.addAll(kn);
                            }
                        }
                    }
                }
            }
        }

        // 同一称谓只保留一次
        return new ArrayList<>(new LinkedHashSet<>(result));
    }

    /**
     * Joins elements with the separator, so [a, b] with ',' gives a,b, and null gives an empty
     * string. The trailing separator is cut with substring, so a non-null list needs at least one
     * element.
     */
    public static String listToString(List list, char separator) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
