/*
 * Shows the car wash index: a suggestion from the JSON "param" extra, plus the current weather.
 * onCreate parses desc, status and an integer level, and chooses the icon by a level threshold.
 * refreshCarWashContentUI then copies CaiYunManager's live snapshot into the weather views,
 * converting temperature, wind and visibility on the way.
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

public class CarWashIndexActivity extends BaseActivity {

    private TextView pressureTv;

    private TextView visTv;

    private TextView statusTv;

    private TextView conditionTv;

    private TextView windDirTv;

    private TextView windLevelTv;

    private ImageView tourIconIv;

    private TextView currTitleTv;

    private TextView aqiQualityTv;

    private TextView tempTv;

    private TextView humidityTv;

    private TextView tipContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_life_car_wash_index);

        currTitleTv = (TextView)findViewById(R.id.car_wash_content_title_tv);

        ImageView backIv = (ImageView)findViewById(R.id.car_wash_index_back_iv);
        backIv.setOnClickListener(new FinishOnClickListener());

        Intent intent = getIntent();

        String param = intent.getStringExtra("param");

        tipContentTv = (TextView)findViewById(R.id.car_wash_index_content_tip_tv);

        // JSON.parseObject returns null for a null or empty param, so a missing extra fails at the
        // getString call below.
        JSONObject suggestObj = JSON.parseObject(param);

        String desc = suggestObj.getString("desc");
        tipContentTv.setText(desc);

        tourIconIv = (ImageView)findViewById(R.id.car_wash_content_icon_iv);

        statusTv = (TextView)findViewById(R.id.car_wash_content_status_iv);

        conditionTv = (TextView)findViewById(R.id.car_wash_content_condition_tv);

        windDirTv = (TextView)findViewById(R.id.car_wash_content_wind_dir_tv);

        windLevelTv = (TextView)findViewById(R.id.car_wash_content_wind_level_tv);

        pressureTv = (TextView)findViewById(R.id.car_wash_content_pressure_tv);

        tempTv = (TextView)findViewById(R.id.car_wash_content_temp_tv);

        aqiQualityTv = (TextView)findViewById(R.id.car_wash_content_aqi_quality_tv);

        visTv = (TextView)findViewById(R.id.car_wash_content_vis_tv);

        humidityTv = (TextView)findViewById(R.id.car_wash_content_humidity_tv);

        String status = suggestObj.getString("status");
        // The fixed suffix is appended directly, with no separator.
        status += "洗车";
        statusTv.setText(status);

        // getIntValue gives 0 when level is absent, and 0 falls into the appropriate branch.
        int level = suggestObj.getIntValue("level");

        // Levels up to 5 count as appropriate: level 5 shows the appropriate icon and level 6 the
        // inappropriate one.
        if (level <= 5) {
            tourIconIv.setImageResource(R.drawable.cli_appropriate_src);

        } else {
            tourIconIv.setImageResource(R.drawable.cli_inappropriate_src);

        }

        refreshCarWashContentUI();

    }

    /**
     * Runs once from onCreate, after every view it writes has been looked up. If the live snapshot
     * is null, the title and all weather views keep their layout text.
     */
    private void refreshCarWashContentUI() {

        CaiYunManager caiYunManager = CaiYunManager.getInstance();

        CaiYunLiveWeather caiYunLiveWeather = caiYunManager.gainCaiYunRealTimeCondition();

        if (null != caiYunLiveWeather) {

            WeatherCityInfoBiz weatherCityInfoBiz = WeatherCityInfoBiz.getInstance(
                    CarWashIndexActivity.this
            );
            String nationalCode = weatherCityInfoBiz.gainCityNameByNationalCode();

            String todayStr = nationalCode + "今天洗车指数";
            currTitleTv.setText(todayStr);

            String condition = WeatherConditionController.getCaiYunWeatherConditionStr(
                    CarWashIndexActivity.this,
                    caiYunLiveWeather.getSkycon()
            );
            conditionTv.setText(condition);

            // Direction and speed are truncated to long before the WindController lookups. The
            // colon separates the direction from the level text beside it.
            String windDirVal = WindController.getCaiYunWindDir(
                    CarWashIndexActivity.this,
                    (long)caiYunLiveWeather.getWindDirection()
            ) + ":";
            windDirTv.setText(windDirVal);

            windLevelTv.setText("" + WindController.getCaiYunWindLevelStr(
                    CarWashIndexActivity.this,
                    (long)caiYunLiveWeather.getWindSpeed()
            ));

            // The cast drops the fraction; for example, 18.9 becomes "18℃".
            String temp = (int)caiYunLiveWeather.getTemperature() + "℃";
            tempTv.setText(temp);

            String visibilityVal = LifeController.visibilityVal((int)caiYunLiveWeather.getVisibility());
            visTv.setText(visibilityVal);

            // Pressure is shown exactly as String.valueOf renders the getter's value, followed by
            // the hPa unit.
            String pres = String.valueOf(caiYunLiveWeather.getPres()) + "hPa";
            pressureTv.setText(pres);

            String humidityVal = caiYunLiveWeather.getHumidity() + "%";
            humidityTv.setText(humidityVal);

            // The quality view shows getDesChn unchanged.
            aqiQualityTv.setText(caiYunLiveWeather.getDesChn());

        }

    }

}
