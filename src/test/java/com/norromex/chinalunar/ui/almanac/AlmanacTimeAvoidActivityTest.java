/*
 * Robolectric tests of the screen that lists a day's double-hours with their stem-branch pillar,
 * good or bad verdict, clash line and notes. The first test fetches a real day's almanac from the
 * local server, hands its data object to the activity as a JSON string extra and checks every row;
 * the second builds a sparse object by hand to check hours with missing lines.
 */
package com.norromex.chinalunar.ui.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlmanacTimeAvoidActivityTest {

    /**
     * Filled by the request callback and polled by the await loop.
     */
    private JSONObject day;

    /** The day's almanac as the almanac tab gets it from the server. */
    private JSONObject almanac(String date) {
        StandInServer.start();
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        // The almanac data sits two levels down, under almanac and then data.
        WeatherVolleyManager.getInstance().methodPost(RuntimeEnvironment.getApplication(), null, "almanac/gain_date_almanac", params,
                bean -> day = JSON.parseObject(bean.getContent()).getJSONObject("almanac").getJSONObject("data"));
        StandInServer.await(() -> day != null);
        return day;
    }

    private static RecyclerView open(JSONObject data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlmanacTimeAvoidActivity.class)
                .putExtra("dateJsonObj", data.toJSONString());
        AlmanacTimeAvoidActivity activity = Robolectric.buildActivity(AlmanacTimeAvoidActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.almanac_time_avoid_content_rv);
        // A layout 20000 pixels tall binds every row at once, so findViewHolderForAdapterPosition
        // finds each of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void twelveHoursWithPillarsVerdictsAndTheCurrentOneMarked() {
        JSONObject data = almanac("20240210");
        RecyclerView list = open(data);
        // Twelve hour rows plus one further item.
        assertEquals(13, list.getAdapter().getItemCount());
        // On a 甲 day the hour pillars begin at 甲子 and advance one stem and one branch per hour;
        // 2024-02-10 is a 甲辰 day.
        String[] pillars = {"甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉", "甲戌", "乙亥"};
        String[] keys = {"t23Zi", "t1Chou", "t3Yin", "t5Mao", "t7Chen", "t9Si", "t11Wu", "t13Wei", "t15Shen", "t17You", "t19Xu", "t21Hai"};
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Maps the clock hour to its double-hour index: 23 gives 24 / 2 % 12 = 0 (子), 0 gives 0, 1
        // and 2 give 1 (丑), and 22 gives 11 (亥).
        int current = (hour + 1) / 2 % 12;
        for (int i = 0; i < 12; i++) {
            assertEquals(pillars[i], text(list, i, R.id.almanac_time_avoid_item_one_shizhu_tv));
            String[] lines = data.getString(keys[i]).split("\r\n");
            // The expected verdict is derived from the server text: 吉 when its third line is
            // longer than its fourth, else 凶.
            String expected = lines[2].length() > lines[3].length() ? "吉" : "凶";
            assertEquals(keys[i], expected, text(list, i, R.id.almanac_time_avoid_item_one_jixiong_tv));
            TextView badge = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.almanac_time_avoid_item_one_jixiong_tv);
            // The badge must be wide enough for its padding plus the measured text, so the verdict
            // is not clipped.
            assertTrue(badge.getWidth() >= badge.getTotalPaddingLeft() + badge.getTotalPaddingRight() + badge.getPaint().measureText(expected));
            String chongSha = text(list, i, R.id.almanac_time_avoid_item_one_chongsha_tv);
            // Expects 冲, two characters in parentheses, then after a space 煞 followed by a compass
            // direction.
            assertTrue(chongSha, chongSha.matches("冲\\(..\\).[^煞]* 煞[东南西北]"));
            assertFalse(text(list, i, R.id.almanac_time_avoid_item_one_intro_tv).contains("null"));
            int background = shadowOf(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.almanac_time_avoid_item_one_name_tv).getBackground()).getCreatedFromResId();
            // Only the row for the current double-hour gets the highlighted background.
            assertEquals(keys[i], i == current ? R.drawable.almanac_time_current_bg : R.drawable.common_solid_white_stoke_grey_bg, background);
        }
        assertEquals("23:00 - 00:59", text(list, 0, R.id.almanac_time_avoid_item_one_time_tv));
    }

    @Test
    public void hourWithoutYiOrJiLineIsStillListed() {
        JSONObject data = new JSONObject();
        data.put("chineseDay", "丙午日");
        // A 丙 day starts its hours at 戊子, so the 丑 hour is 己丑; this hour has no 时忌 line and must
        // show "-".
        data.put("t1Chou", "吉凶：吉\r\n时宜：祭祀 祈福");
        data.put("t3Yin", "吉凶：凶\r\n时忌：出行");
        RecyclerView list = open(data);
        // Two hour rows plus the same extra item as in the full list.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("己丑", text(list, 0, R.id.almanac_time_avoid_item_one_shizhu_tv));
        assertEquals("吉", text(list, 0, R.id.almanac_time_avoid_item_one_jixiong_tv));
        assertEquals("-", text(list, 0, R.id.almanac_time_avoid_item_one_ji_tv));
        assertEquals("凶", text(list, 1, R.id.almanac_time_avoid_item_one_jixiong_tv));
    }
}
