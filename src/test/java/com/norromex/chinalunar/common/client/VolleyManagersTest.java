/*
 * Robolectric tests of the two request managers against the local server: a successful call
 * returns a bean whose content is JSON, a refused request or a wrong signing key gives a failed
 * bean carrying the server's message, and an unreachable host gives a failed bean with a fixed
 * prefix. Each request helper clears the shared answer field, posts, and waits on the main looper
 * until the callback fills it.
 */
package com.norromex.chinalunar.common.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norromex.chinalunar.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VolleyManagersTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private VolleyBean answer;

    @Before
    public void startServer() {
        StandInServer.start();
    }

    @After
    public void restore() {
        // Undoes the two changes tests make: the signing key here, and the server address property
        // through start.
        SignManager.SIGN_WEATHER_APP_KEY = "YOUR_WEATHER_SIGN_KEY";
        StandInServer.start();
    }

    private VolleyBean willis(String path, Map<String, String> params) {
        answer = null;
        WillisVolleyManager.getInstance().methodPost(ctx, path, params, bean -> answer = bean);
        StandInServer.await(() -> answer != null);
        return answer;
    }

    private VolleyBean weather(String path, Map<String, String> params) {
        answer = null;
        WeatherVolleyManager.getInstance().methodPost(ctx, null, path, params, bean -> answer = bean);
        StandInServer.await(() -> answer != null);
        return answer;
    }

    @Test
    public void requestIsAnsweredWithData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", "3");
        params.put("calcTime", "0");
        VolleyBean bean = willis("joke/page_joke_list", params);
        assertTrue(bean.getMessage(), bean.isSuccess());
        JSONArray jokes = JSON.parseArray(bean.getContent());
        // 301 here and 多云 below are the values the server's data holds for these requests.
        assertEquals(301, jokes.getJSONObject(0).getLongValue("jokeId"));

        Map<String, String> city = new HashMap<>();
        city.put("nationalCode", "3101");
        bean = weather("live/aliyun_moji_real_weather", city);
        assertTrue(bean.getMessage(), bean.isSuccess());
        assertEquals("多云", JSON.parseObject(bean.getContent()).getString("condition"));
    }

    @Test
    public void refusedRequestGivesAFailedBean() {
        VolleyBean bean = willis("feedback/create_feed_back", new HashMap<>());
        assertFalse(bean.isSuccess());
        assertEquals("缺少参数content", bean.getMessage());

        // A key that differs from the one the server checks makes it reply 签名错误.
        SignManager.SIGN_WEATHER_APP_KEY = "not the key";
        Map<String, String> city = new HashMap<>();
        city.put("nationalCode", "1101");
        bean = weather("live/aliyun_moji_real_weather", city);
        assertFalse(bean.isSuccess());
        assertEquals("签名错误", bean.getMessage());
    }

    @Test
    public void unreachableServerGivesAFailedBean() {
        // Port 9 on loopback is expected to have no listener, so the request fails before the
        // server can answer.
        System.setProperty("chinalunar.server", "http://127.0.0.1:9");
        VolleyBean bean = willis("rainbow/random_rainbow_ist", new HashMap<>());
        assertFalse(bean.isSuccess());
        assertTrue(bean.getMessage(), bean.getMessage().startsWith("服务器忙！请您稍后再试2:"));
    }
}
