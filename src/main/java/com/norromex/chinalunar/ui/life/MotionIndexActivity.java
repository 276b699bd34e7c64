/*
 * Shows a sports-index detail screen built from a JSON index in the "param" intent extra and the
 * current live weather. onCreate fills the tip, status label and suitability icon from the desc,
 * status and level fields. It then calls refreshMakeUpContentUI, which reads CaiYunManager's
 * real-time condition and writes the title and weather rows. The order matters, since that method
 * writes into view fields assigned earlier in onCreate.
 */
package com.norromex.chinalunar.ui.life;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.controller.LifeController;
import com.norromex.chinalunar.controller.WeatherConditionController;
import com.norromex.chinalunar.controller.WindController;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.manager.CaiYunManager;
import com.norromex.chinalunar.manager.model.CaiYunLiveWeather;

public class MotionIndexActivity extends BaseActivity
{
    /**
     * Written only when a live reading is available.
     */
    private TextView currTitleTv;

    private TextView windDirTv;

    private TextView tempTv;

    private TextView windLevelTv;

    private TextView aqiQualityTv;

    private TextView visTv;

    private TextView humidityTv;

    private TextView pressureTv;

    private TextView tipContentTv;

    /**
     * Holds the drawable picked by comparing level with 6.
     */
    private ImageView motionIconIv;

    private TextView statusTv;

    private TextView conditionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_life_motion_index);

        ImageView motionBackIv = findViewById(R.id.motion_index_back_iv);
        // The only click listener on this screen.
        motionBackIv.setOnClickListener(new FinishOnClickListener());

        currTitleTv = findViewById(R.id.motion_index_title_tv);

        // set the tip content
        String param = getIntent().getStringExtra("param");

        tipContentTv = findViewById(R.id.motion_index_content_tip_tv);
        // Requires "param" to be a JSON object string, because jsonParam is dereferenced without a
        // check.
        JSONObject jsonParam = JSON.parseObject(param);
        tipContentTv.setText(jsonParam.getString("desc"));

        motionIconIv = findViewById(R.id.motion_content_icon_iv);
        statusTv = findViewById(R.id.motion_content_status_iv);
        conditionTv = findViewById(R.id.motion_content_condition_tv);
        windDirTv = findViewById(R.id.motion_content_wind_dir_tv);
        windLevelTv = findViewById(R.id.motion_content_wind_level_tv);
        pressureTv = findViewById(R.id.motion_content_pressure_tv);
        tempTv = findViewById(R.id.motion_content_temp_tv);
        aqiQualityTv = findViewById(R.id.motion_content_aqi_quality_tv);
        visTv = findViewById(R.id.motion_content_vis_tv);
        humidityTv = findViewById(R.id.motion_content_humidity_tv);

        String status = jsonParam.getString("status");

        // A fixed Chinese suffix for sport is appended, so a missing status displays as "null"
        // plus that suffix.
        statusTv.setText(status + "运动");

        // getIntValue returns 0 when level is missing, giving the appropriate icon.
        int statusCode = jsonParam.getIntValue("level");
        // This screen is the most lenient: level 6 is appropriate, level 7 inappropriate.
        if (statusCode <= 6) {
            motionIconIv.setImageResource(R.drawable.cli_appropriate_src);
        } else {
            motionIconIv.setImageResource(R.drawable.cli_inappropriate_src);
        }

        // Must come after the lookups above, since it writes into those fields.
        refreshMakeUpContentUI();
    }

    /**
     * Fills the title, sky condition, wind, temperature, visibility, pressure with hPa, humidity
     * with % and the air-quality description from one live reading.
     */
    private void refreshMakeUpContentUI()
    {
        CaiYunManager caiYunManager = CaiYunManager.getInstance();
        CaiYunLiveWeather liveWeather = caiYunManager.gainCaiYunRealTimeCondition();

        // When no reading exists, the title and rows keep their layout text.
        if (liveWeather != null) {
            WeatherCityInfoBiz cityInfoBiz = WeatherCityInfoBiz.getInstance(this);
            String cityName = cityInfoBiz.gainCityNameByNationalCode();
            // The city name is followed by a fixed Chinese suffix for today's sports index.
            currTitleTv.setText(cityName + "今天运动指数");

            // set weather condition
            String weatherConditionStr = WeatherConditionController.getCaiYunWeatherConditionStr(this, liveWeather.getSkycon());
            conditionTv.setText(weatherConditionStr);

            // set wind status
            String lifeWindDir = WindController.getCaiYunWindDir(this, (long) liveWeather.getWindDirection());
            // The direction was truncated to long before the lookup; the colon sits between it and
            // the level text.
            windDirTv.setText(lifeWindDir + ":");

            String windSpeedVal = WindController.getCaiYunWindLevelStr(this, (long) liveWeather.getWindSpeed());
            // Speed is truncated to long first, so 4.6 is looked up as 4.
            windLevelTv.setText(windSpeedVal + "");

            String tempVal = String.valueOf((int) liveWeather.getTemperature());
            // Truncates toward zero, so 12.9 appears as 12℃.
            tempTv.setText(tempVal + "℃");

            // set vis value
            String visVal = LifeController.visibilityVal((int) liveWeather.getVisibility());
            // LifeController formats visibility from the value cast to int.
            visTv.setText(visVal);

            // set pressure value
            pressureTv.setText(String.valueOf(liveWeather.getPres()) + "hPa");

            // set humidity value
            humidityTv.setText(liveWeather.getHumidity() + "%");

            // set aqi value
            aqiQualityTv.setText(liveWeather.getDesChn());
        }
    }
}
