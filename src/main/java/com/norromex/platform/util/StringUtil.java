/*
 * Null-tolerant string checks: empty, blank after trimming, e-mail shape, null-to-empty
 * replacement, and a substring counter.
 */
package com.norromex.platform.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static String replaceEmptyStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 统计sub在src中不重叠出现的次数
     */
    public static int countStr(String src, String sub) {
        // An empty sub is rejected up front, since indexOf would find it at every index without
        // the search moving on.
        if (isEmpty(src) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        // Each search resumes past the previous match: "aaaa" with "aa" finds 0 and 2, giving a
        // count of 2.
        for (int i = src.indexOf(sub); i >= 0; i = src.indexOf(sub, i + sub.length())) {
            count++;
        }
        return count;
    }
}
