/*
 * Process-wide singleton that posts signed requests to the weather API and reports each outcome as
 * a VolleyBean through a VolleyInterface. methodPost checks connectivity and optionally shows a
 * LoadingDialog. It then calls method, which adds the common platform, package and version fields
 * to the caller's map, signs it with SignManager.signWeather and queues a VolleyRequest that
 * parses BackInfo. The success and error listeners close the dialog and translate the reply.
 * Failures that happen before queuing report back directly.
 */
package com.norromex.chinalunar.common.client;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.norromex.chinalunar.LoadingDialog;
import com.norromex.chinalunar.common.config.Constant;
import com.norromex.chinalunar.dialog.ToastUtil;
import com.norromex.platform.util.EquipmentUtil;
import com.norromex.platform.util.NetWorkUtil;

import java.util.Map;

public class WeatherVolleyManager {
    /**
     * Holds the most recently shown dialog; each listener copies it at construction, so a later
     * call replacing this field does not change which dialog an earlier request dismisses.
     */
    private LoadingDialog loadingDialog;

    /**
     * Holder-class idiom: the JVM creates the instance once, when VolleyToolBuilder is first
     * loaded by this call.
     */
    public static WeatherVolleyManager getInstance() {
        return VolleyToolBuilder._instance;
    }

    /**
     * Created lazily on the first request, from the application context, so it does not hold on to
     * the calling Activity.
     */
    private RequestQueue requestQueue = null;

    /**
     * 一般请求
     *
     * @param context         上下文
     * @param content         加载提示文字，为 null 时不显示
     * @param apiPath         地址
     * @param map             传递的键值对
     * @param volleyInterface 回调接口
     */
    public void methodPost(Context context, String content, String apiPath, Map<String, String> map, VolleyInterface volleyInterface) {
        if (NetWorkUtil.isNetworkConnected(context)) {
            // A null content means no dialog is shown; the listeners check the same value before
            // dismissing.
            if (null != content) {
                loadingDialog = new LoadingDialog(context, content);
                loadingDialog.show();
            }
            method(context, content, Request.Method.POST, apiPath, map, volleyInterface);
        } else {
            // When offline, the callback runs immediately with success false, without signing or
            // sending anything.
            VolleyBean backContent = new VolleyBean();
            backContent.setSuccess(false);
            backContent.setContent("出现异常");
            volleyInterface.gainData(backContent);
            // The cast fails for a non-Activity context; the toast is then skipped, while the
            // callback above has already run.
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.textToast(context, "网络连接不可用，请你稍后再试", ToastUtil.LENGTH_LONG);
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    class SuccessListener implements Response.Listener<BackInfo> {
        String content;
        /**
         * Captured when the listener is built, which happens right after methodPost may have
         * replaced the field for this call.
         */
        LoadingDialog loadingDialog = WeatherVolleyManager.this.loadingDialog;
        VolleyInterface volleyInterface;

        SuccessListener(String content, VolleyInterface volleyInterface) {
            this.content = content;
            this.volleyInterface = volleyInterface;
        }

        @Override
        public void onResponse(BackInfo response) {
            if (null != content) {
                loadingDialog.dismiss();
            }

            VolleyBean backContent = new VolleyBean();
            // A null parsed reply is treated as a server error.
            if (null == response) {
                backContent.setSuccess(false);
                backContent.setMessage("服务器忙！请您稍后再试");
            } else if ("200".equals(response.getApistatus())) {
                backContent.setSuccess(true);
                backContent.setContent(response.getApidata());
                backContent.setMessage("成功");
            } else {
                backContent.setSuccess(false);
                backContent.setMessage(response.getApimsg());
            }
            volleyInterface.gainData(backContent);
        }
    }

    class WrongListener implements Response.ErrorListener {

        String content;
        LoadingDialog loadingDialog = WeatherVolleyManager.this.loadingDialog;
        VolleyInterface volleyInterface;

        WrongListener(String content, VolleyInterface volleyInterface) {
            this.content = content;
            this.volleyInterface = volleyInterface;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (null != content) {
                loadingDialog.dismiss();
            }

            VolleyBean backContent = new VolleyBean();
            backContent.setSuccess(false);
            // Transport or parse failures carry Volley's error message after a fixed prefix.
            backContent.setMessage("服务器忙！请您稍后再试2:" + error.getMessage());

            volleyInterface.gainData(backContent);
        }
    }

    /**
     * 补充公共参数与签名后发送请求
     */
    private void method(Context context, String tag, int method, String apiPath, Map<String, String> map, VolleyInterface volleyInterface) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            String apiUrl = Constant.serverUrl(Constant.API_WEATHER_URL) + apiPath;

            // The common fields are written into the caller's own map, overwriting any entries
            // with the same names.
            map.put("platform", "YOUR_PLATFORM_ID");
            map.put("package", EquipmentUtil.getPackageName(context));
            map.put("version", String.valueOf(EquipmentUtil.getLocalVersion(context)));

            // Signed after the common fields are added and before sign is inserted, so the
            // signature covers every field except itself; for example, {city=x} is hashed as city,
            // package, platform, version in key order.
            String sign = SignManager.signWeather(map);
            map.put("sign", sign);

            // A pretty-printed copy used only for logging; the request itself sends the map.
            String param = JSON.toJSONString(map, true);

            System.out.println("服务URL:" + apiUrl);
            System.out.println("服务参数:" + param);

            VolleyRequest<BackInfo> volleyRequest = new VolleyRequest<BackInfo>(method, apiUrl, map, BackInfo.class,
                    new SuccessListener(tag, volleyInterface), new WrongListener(tag, volleyInterface));
            // Every request from this manager carries the same tag.
            volleyRequest.setTag("VOLLEY_API_URL");
            requestQueue.add(volleyRequest);
        } catch (Exception e) {
            // Exceptions thrown before queuing, such as a null map, still close the dialog, show a
            // toast and report failure, so the callback always fires.
            if (null != tag) {
                loadingDialog.dismiss();
            }
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.textToast(context, "服务器忙，请你稍后再试+" + e.getMessage(), ToastUtil.LENGTH_LONG);
                    }
                });
            } catch (Exception ignored) {
            }

            VolleyBean backContent = new VolleyBean();
            backContent.setSuccess(false);
            backContent.setMessage("出现异常");
            volleyInterface.gainData(backContent);
        }
    }

    private static class VolleyToolBuilder {
        static WeatherVolleyManager _instance = new WeatherVolleyManager();
    }
}
