/*
 * Looks up region codes for a latitude/longitude pair with a GET to a coordinate lookup service
 * and reports the result through HttpCityInterface. All calls share one lazily created Volley
 * queue. The JSON reply's cityCode, with its last two characters cut, and its regionCode go to the
 * callback with status true. Any failure, whether a network error or a bad reply, leads to a
 * callback with false and two nulls.
 */
package com.norromex.chinalunar.common.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norromex.chinalunar.common.config.Constant;

public class HttpCityManager {

    /**
     * Shared by every call; created on first use under the class lock so concurrent first calls
     * can't build two queues.
     */
    private static RequestQueue sQueue;

    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            // Built on the application context so the long-lived queue does not keep an Activity
            // alive.
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    public static void gainHttpCityBack(Context context, String latitude, String longitude, final HttpCityInterface cityInterface) {
        RequestQueue mQueue = getQueue(context);
        // serverUrl rewrites only the fixed base; the coordinates are added afterwards, joined by
        // a comma.
        String url = Constant.serverUrl("https://whois.pconline.com.cn/ipAreaCoordJson.jsp?json=true&coords=") + latitude + ',' + longitude;
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject res = JSON.parseObject(response);
                    String proCode = res.getString("proCode");
                    String cityCode = res.getString("cityCode");
                    String regionCode = res.getString("regionCode");
                    if (cityInterface != null) {
                        // 去掉城市编码末两位
                        String citySubCode = cityCode.substring(0,cityCode.length()-2);
                        cityInterface.httpCityBack(true,citySubCode,regionCode);
                    }
                } catch (Exception e) {
                    if (cityInterface != null) {
                        // Also reached for an unparsable reply or a null JSON object, so the
                        // caller sees the same failure as for a network error.
                        cityInterface.httpCityBack(false, null,null);
                    }

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (cityInterface != null) {
                    cityInterface.httpCityBack(false, null,null);
                }
            }
        });

        mQueue.add(strReq);
    }
}
