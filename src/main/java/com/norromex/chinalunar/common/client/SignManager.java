/*
 * Builds and checks request signatures for two backends, weather and Willis, each with its own app
 * key. The parameters are sorted by key and each key is joined with its value. The app key is then
 * appended, and the uppercase hex MD5 of that text is the signature. The sign methods produce it
 * for outgoing requests, and the valid methods recompute it and compare it with a received one.
 */
package com.norromex.chinalunar.common.client;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名
 */
public class SignManager {
    /**
     * Appended after all parameters in weather signatures, so changing it changes every weather
     * signature.
     */
    public static String SIGN_WEATHER_APP_KEY = "YOUR_WEATHER_SIGN_KEY";
    public static String SIGN_WILLIS_APP_KEY = "YOUR_APP_SIGN_KEY";

    /**
     * Returns true only if the recomputed signature equals reqSign exactly, case included; because
     * the result is uppercase, a lowercase reqSign never matches.
     */
    static public boolean validWeatherSign(Map<String, String> params, String reqSign) {
        StringBuffer dataTemp = new StringBuffer();
        Map<String, String> map = sortMapByKey(params);
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            // Each key is followed directly by its value with no separator; for example, {b=2,
            // a=1} yields "a1b2" before the app key is appended.
            dataTemp.append(stringStringEntry.getKey() + stringStringEntry.getValue());
        }
        dataTemp.append(SignManager.SIGN_WEATHER_APP_KEY);

        String resultSign = md5(dataTemp.toString()).toUpperCase();
        System.out.println(resultSign);
        return resultSign.equals(reqSign);
    }

    static public boolean validWillisSign(Map<String, String> params, String reqSign) {
        StringBuffer dataTemp = new StringBuffer();
        Map<String, String> map = sortMapByKey(params);
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            dataTemp.append(stringStringEntry.getKey() + stringStringEntry.getValue());
        }
        dataTemp.append(SignManager.SIGN_WILLIS_APP_KEY);

        String resultSign = md5(dataTemp.toString()).toUpperCase();
        System.out.println(resultSign);
        return resultSign.equals(reqSign);
    }

    /**
     * The caller must add the sign entry only after this returns, or the signature would be hashed
     * into itself.
     */
    static public String signWeather(Map<String, String> params) {
        StringBuffer dataTemp = new StringBuffer();
        Map<String, String> map = sortMapByKey(params);
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            dataTemp.append(stringStringEntry.getKey() + stringStringEntry.getValue());
        }
        dataTemp.append(SignManager.SIGN_WEATHER_APP_KEY);
        String resultSign = md5(dataTemp.toString()).toUpperCase();

        return resultSign;
    }

    static public String signWillis(Map<String, String> params) {
        StringBuffer dataTemp = new StringBuffer();
        Map<String, String> map = sortMapByKey(params);
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            dataTemp.append(stringStringEntry.getKey() + stringStringEntry.getValue());
        }
        dataTemp.append(SignManager.SIGN_WILLIS_APP_KEY);
        String resultSign = md5(dataTemp.toString()).toUpperCase();

        return resultSign;
    }

    /**
     * Returns null for a null or empty map; otherwise returns a new sorted copy and leaves the
     * input map unchanged.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        TreeMap<String, String> sortMap = new TreeMap<>(new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * Returns the lowercase hex of the MD5 digest of the UTF-8 bytes, 32 characters long, or an
     * empty string if the digest or encoding lookup throws.
     */
    static public String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // toHexString drops leading zeros, so single-digit bytes are padded; for example,
                // 0x0a becomes "0a" instead of "a".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
            return md5StrBuff.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 使用 Map按key进行排序
     */
    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            // Uses natural String order by UTF-16 code units, so uppercase keys sort before
            // lowercase ones, for example "Z" before "a".
            return str1.compareTo(str2);
        }
    }
}
