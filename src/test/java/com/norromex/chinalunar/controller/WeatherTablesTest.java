/*
 * Robolectric tests of the tables that turn weather readings into what the screens show: condition
 * codes into sky animation types and icon drawables, wind speed into a wind level name, UV index
 * into a strength name, and AQI into a level name and colour. Most assertions sit on a boundary or
 * a sample value, so moving a threshold in the controllers shows up here.
 */
package com.norromex.chinalunar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.DefaultType;
import com.norromex.platform.companent.dynamic.HailType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungFineDayType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungMediumHazeType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSeriousHazeType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungSmallRainType;
import com.norromex.platform.companent.dynamic.soyoung.SoYoungThunderRainTYpe;
import com.norromex.platform.util.AqiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherTablesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void conditionCodeGivesItsSkyAndIcon() {
        // Each code is checked by runtime class only, so the settings inside the animation object
        // are not covered.
        assertTrue(WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, "1") instanceof SoYoungFineDayType);
        assertTrue(WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, "51") instanceof SoYoungSmallRainType);
        assertTrue(WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, "83") instanceof SoYoungMediumHazeType);
        assertTrue(WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, "84") instanceof SoYoungSeriousHazeType);
        assertTrue(WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, "40") instanceof SoYoungThunderRainTYpe);
        assertTrue(WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, "46") instanceof HailType);
        // A code outside the table falls back to DefaultType.
        assertTrue(WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, "999") instanceof DefaultType);
        assertEquals(R.drawable.mate_weather_light_rain, WeatherConditionController.gainResDrawableByMoJiWeatherType(ctx, "51"));
        assertEquals(R.drawable.mate_weather_cloundy, WeatherConditionController.gainResDrawableByMoJiWeatherType(ctx, "13"));
    }

    @Test
    public void windAndUvLevels() {
        assertEquals("无风", WindController.getMoJiWindLevelStr(ctx, 0.1));
        // 3.3 and 3.4 sit on either side of the boundary between 轻风 and 微风.
        assertEquals("轻风", WindController.getMoJiWindLevelStr(ctx, 3.3));
        assertEquals("微风", WindController.getMoJiWindLevelStr(ctx, 3.4));
        assertEquals("暴风", WindController.getMoJiWindLevelStr(ctx, 30));
        // 1, 4, 7, 9 and 10 each land in a different one of five levels.
        assertEquals("最弱", UviController.getUviLevelStr(ctx, 1));
        assertEquals("弱", UviController.getUviLevelStr(ctx, 4));
        assertEquals("中等", UviController.getUviLevelStr(ctx, 7));
        assertEquals("强", UviController.getUviLevelStr(ctx, 9));
        assertEquals("很强", UviController.getUviLevelStr(ctx, 10));
    }

    @Test
    public void aqiLevelsAndColours() {
        // 50 and 51 sit on either side of the boundary between 优 and 良.
        assertEquals("优", AqiController.getAqiLevelText(ctx, 50));
        assertEquals("良", AqiController.getAqiLevelText(ctx, 51));
        // Colours are compared as resolved ints, so the test follows the colour resources rather
        // than their ids.
        assertEquals(ContextCompat.getColor(ctx, R.color.aqi_level_1), AqiController.getQqiLevelColor(ctx, 50));
        assertEquals(ContextCompat.getColor(ctx, R.color.aqi_level_4), AqiController.getQqiLevelColor(ctx, 200));
        assertEquals(ContextCompat.getColor(ctx, R.color.aqi_level_7), AqiController.getQqiLevelColor(ctx, 501));
        // AqiUtils and AqiController must give the same colour for the same value.
        assertEquals(AqiController.getQqiLevelColor(ctx, 120), AqiUtils.getQqiLevelColor(ctx, 120));
    }
}
