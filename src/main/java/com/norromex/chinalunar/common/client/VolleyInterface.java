/*
 * Callback through which the request managers deliver each result, wrapped in a VolleyBean.
 */
package com.norromex.chinalunar.common.client;

/**
 * 回调接口
 */

public interface VolleyInterface {
    void gainData(VolleyBean backContent);
}
