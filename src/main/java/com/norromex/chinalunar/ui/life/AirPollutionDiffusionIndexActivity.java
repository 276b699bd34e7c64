/*
 * Shows the air pollution diffusion index: a suggestion passed as a JSON string in the "param"
 * extra, plus current weather details. onCreate parses the desc, status and level fields and picks
 * an icon from the level text. It then calls refreshAirPollutionDiffusionContentUI, which reads
 * the live snapshot held by CaiYunManager and fills the weather views.
 */
package com.norromex.chinalunar.ui.life;

import android.content.Intent;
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

public class AirPollutionDiffusionIndexActivity extends BaseActivity {

    private TextView pressureTv;

    private TextView visTv;

    private TextView statusTv;


    private TextView conditionTv;

    private TextView windDirTv;

    private TextView windLevelTv;


    private ImageView tourIconIv;

    private TextView currTitleTv;

    private TextView aqiQualityTv;

    private TextView humidityTv;

    private TextView tempTv;

    private TextView tipContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_life_air_pollution_diffusion_index);

        ImageView backIv = (ImageView)findViewById(R.id.air_pollution_diff_index_back_iv);
        backIv.setOnClickListener(new FinishOnClickListener());

        currTitleTv = (TextView)findViewById(R.id.air_pollution_diff_index_title_tv);

        Intent intent = getIntent();

        String param = intent.getStringExtra("param");

        tipContentTv = (TextView)findViewById(R.id.air_pollution_diff_index_content_tip_tv);

        // JSON.parseObject returns null for a null or empty string, so this screen needs param to
        // be a JSON object string.
        JSONObject suggestObj = JSON.parseObject(param);

        String desc = suggestObj.getString("desc");
        tipContentTv.setText(desc);

        tourIconIv = (ImageView)findViewById(R.id.air_pollution_diff_content_icon_iv);

        statusTv = (TextView)findViewById(R.id.air_pollution_diff_content_status_iv);

        conditionTv = (TextView)findViewById(R.id.air_pollution_diff_content_condition_tv);

        windDirTv = (TextView)findViewById(R.id.air_pollution_diff_content_wind_dir_tv);

        windLevelTv = (TextView)findViewById(R.id.air_pollution_diff_content_wind_level_tv);

        pressureTv = (TextView)findViewById(R.id.air_pollution_diff_content_pressure_tv);

        tempTv = (TextView)findViewById(R.id.air_pollution_diff_content_temp_tv);

        aqiQualityTv = (TextView)findViewById(R.id.air_pollution_diff_content_aqi_quality_tv);

        visTv = (TextView)findViewById(R.id.air_pollution_diff_content_vis_tv);

        humidityTv = (TextView)findViewById(R.id.air_pollution_diff_content_humidity_tv);

        String status = suggestObj.getString("status");
        // The status is wrapped in parentheses before the fixed suffix; for example, status X
        // shows as "(X) " followed by the suffix.
        status = "(" + status + ") 空气污染扩散";
        statusTv.setText(status);

        // Unlike the other index screens, level is read as text here. A level containing 差 gets
        // the inappropriate icon, and any other value gets the appropriate one.
        String level = suggestObj.getString("level");
        if (level.contains("差")) {
            tourIconIv.setImageResource(R.drawable.cli_inappropriate_src);

        } else {
            tourIconIv.setImageResource(R.drawable.cli_appropriate_src);

        }

        refreshAirPollutionDiffusionContentUI();

    }

    /**
     * Fills the weather views from CaiYunManager's live snapshot. When the snapshot is null, the
     * title and every weather view keep the text inflated from the layout.
     */
    private void refreshAirPollutionDiffusionContentUI() {

        CaiYunManager caiYunManager = CaiYunManager.getInstance();

        CaiYunLiveWeather caiYunLiveWeather = caiYunManager.gainCaiYunRealTimeCondition();

        if (null != caiYunLiveWeather) {

            WeatherCityInfoBiz weatherCityInfoBiz = WeatherCityInfoBiz.getInstance(
                    AirPollutionDiffusionIndexActivity.this
            );
            String nationalCode = weatherCityInfoBiz.gainCityNameByNationalCode();

            // The string from WeatherCityInfoBiz is used as the title prefix.
            String todayStr = nationalCode + "今天空气污染扩散指数";
            currTitleTv.setText(todayStr);

            String condition = WeatherConditionController.getCaiYunWeatherConditionStr(
                    AirPollutionDiffusionIndexActivity.this,
                    caiYunLiveWeather.getSkycon()
            );
            conditionTv.setText(condition);

            // Wind direction and speed are cast to long before lookup, which drops any fraction.
            // The direction text gets a trailing colon so it sits before the level text.
            String windDirVal = WindController.getCaiYunWindDir(
                    AirPollutionDiffusionIndexActivity.this,
                    (long)caiYunLiveWeather.getWindDirection()
            ) + ":";
            windDirTv.setText(windDirVal);

            windLevelTv.setText("" + WindController.getCaiYunWindLevelStr(
                    AirPollutionDiffusionIndexActivity.this,
                    (long)caiYunLiveWeather.getWindSpeed()
            ));

            // The int cast truncates toward zero; for example, 23.7 shows "23℃" and -0.5 shows
            // "0℃".
            String temp = (int)caiYunLiveWeather.getTemperature() + "℃";
            tempTv.setText(temp);

            // Visibility is truncated to an int before LifeController formats it.
            String visibilityVal = LifeController.visibilityVal((int)caiYunLiveWeather.getVisibility());
            visTv.setText(visibilityVal);

            String pres = String.valueOf(caiYunLiveWeather.getPres()) + "hPa";
            pressureTv.setText(pres);

            String humidityVal = caiYunLiveWeather.getHumidity() + "%";
            humidityTv.setText(humidityVal);

            aqiQualityTv.setText(caiYunLiveWeather.getDesChn());

        }

    }

}
