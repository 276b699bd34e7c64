/*
 * Robolectric tests of the air-quality screen: with a followed city code stored, it loads that
 * city's pollutant readings from the local server, and tapping a pollutant card opens a tip popup
 * with its explanation and a verdict against its standard. An unknown city code must leave the
 * readings empty.
 */
package com.norromex.chinalunar.ui.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AqiIntroActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void followedCityReadingsAndAPollutantExplained() {
        StandInServer.start();
        // The city code is stored before setup, so the screen requests readings for 3101; 28, 45
        // and 62 are the server's values for it.
        MMKV.mmkvWithID("city").encode("city_national_code", "3101");
        AqiIntroActivity activity = Robolectric.setupActivity(AqiIntroActivity.class);
        StandInServer.await(() -> "28".equals(text(activity.getWindow().getDecorView(), R.id.air_info_pm25_index_tv)));
        assertEquals("28", text(activity.getWindow().getDecorView(), R.id.air_info_pm25_index_tv));
        assertEquals("45", text(activity.getWindow().getDecorView(), R.id.air_info_pm10_index_tv));
        assertEquals("62", text(activity.getWindow().getDecorView(), R.id.air_info_o3_index_tv));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.air_sports_advise_tip_content_tv).length() > 0);

        activity.findViewById(R.id.air_menu_pm25_content_card_view).performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The tip popup is the decor view's newest child.
        View bubble = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(activity.getString(R.string.aqi_pollutant_pm25), text(bubble, R.id.aqi_tip_intro_tv));

        // 45 μg/m³ of PM10 and 62 μg/m³ of O3 are within their first bands (up to 50 and 160).
        for (int card : new int[]{R.id.air_menu_pm10_content_card_view, R.id.air_menu_o3_content_card_view}) {
            activity.findViewById(card).performClick();
            // Each click adds a popup, so the newest child is looked up again after every click.
            assertEquals("未超标", text(decor.getChildAt(decor.getChildCount() - 1), R.id.aqi_tip_standard_tv));
        }
    }

    @Test
    public void unknownCityLeavesTheReadingsEmpty() {
        StandInServer.start();
        MMKV.mmkvWithID("city").encode("city_national_code", "9999");
        AqiIntroActivity activity = Robolectric.setupActivity(AqiIntroActivity.class);
        // A condition that never holds makes await run its full 400 rounds of 10 ms, giving any
        // answer time to arrive before the empty text is checked.
        StandInServer.await(() -> false);
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.air_info_pm25_index_tv));
    }
}
