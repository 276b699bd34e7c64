/*
 * Volley request that posts a string map as a UTF-8 form body and parses the reply text as JSON
 * into the given class using fastjson. The parsed object goes to the response listener; errors go
 * to the error listener passed to the base Request.
 */
package com.norromex.chinalunar.common.client;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class VolleyRequest<T> extends Request<T> {
    private final Response.Listener<T> responseListener;
    private Class<T> mClass;
    private Map<String, String> mapParam;
    /**
     * Initial timeout is 10 seconds with one retry; with a backoff multiplier of 1.0, Volley
     * doubles the timeout to 20 seconds for that retry.
     */
    private final RetryPolicy mRetryPolicy = new DefaultRetryPolicy(10 * 1000, 1, 1.0f);

    public VolleyRequest(int method, String url, Map<String, String> map,
                         Class<T> mClass, Response.Listener<T> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.mClass = mClass;
        this.responseListener = listener;
        mapParam = map;

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }

    @Override
    protected String getParamsEncoding() {
        return "UTF-8";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes this map with getParamsEncoding into the form body declared by
        // getBodyContentType.
        return mapParam;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Overwriting Content-Type makes parseCharset return UTF-8 whatever the server sent,
            // so the body is always decoded as UTF-8.
            response.headers.put("Content-Type", "application/json;charset=UTF-8");
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            System.out.println("服务端：" + jsonStr);
            return Response.success(JSON.parseObject(jsonStr, mClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset is rejected: a fixed JSON with result "false" is delivered
        // as a success, so the listener has to inspect the parsed fields to notice the failure.
        return Response.success(JSON.parseObject("{\"result\":\"false\",\"msg\":\"请求超时\"}", mClass),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        responseListener.onResponse(response);
    }

    /**
     * 设置超时重试时间
     */
    @Override
    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

}
