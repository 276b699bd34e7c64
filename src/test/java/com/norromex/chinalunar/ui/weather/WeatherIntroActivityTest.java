/*
 * Tests that WeatherIntroActivity, opened with "4401" stored as the followed city, titles itself
 * "广州" and fills in the live humidity, wind, temperature and AQI values. It also checks that the
 * hourly list holds 24 entries.
 */
package com.norromex.chinalunar.ui.weather;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherIntroActivityTest {

    @Test
    public void cityIntroShowsLiveWeatherHoursAndLifeIndexes() {
        StandInServer.start();
        // The city table and followed code must exist before the activity opens, because the
        // screen reads them when it is created.
        WeatherCityInfoBiz.getInstance(RuntimeEnvironment.getApplication()).batchCreateCity();
        MMKV.mmkvWithID("city").encode("city_national_code", "4401");
        WeatherIntroActivity activity = Robolectric.setupActivity(WeatherIntroActivity.class);
        TextView humidity = activity.findViewById(R.id.city_w_child_life_humidity_tv);
        // Humidity is filled in only when the live data arrives, so a non-empty value means the
        // other fields can be read.
        StandInServer.await(() -> humidity.getText().length() > 0);
        assertEquals("广州", ((TextView) activity.findViewById(R.id.weather_intro_title_tv)).getText().toString());
        assertEquals("86%", humidity.getText().toString());
        assertEquals("南风", ((TextView) activity.findViewById(R.id.city_w_child_life_wind_dir_tv)).getText().toString());
        assertEquals("21", ((TextView) activity.findViewById(R.id.city_w_child_curr_temperature_tv)).getText().toString());
        assertEquals("35", ((TextView) activity.findViewById(R.id.city_w_child_aqi_quality_val_tv)).getText().toString());
        RecyclerView hours = activity.findViewById(R.id.container_main_twentyfour_card_trend_recyclerview);
        assertEquals(24, hours.getAdapter().getItemCount());
    }
}
