/*
 * Shows the cold index: a suggestion from the JSON "param" extra, plus current weather. onCreate
 * parses desc, status and an integer level, and chooses the icon with a threshold of 3.
 * refreshColdContentUI then fills the condition, wind, temperature, visibility and pressure views
 * from CaiYunManager's live snapshot. Unlike the car wash and air pollution screens, it shows no
 * humidity or AQI quality.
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

public class ColdIndexActivity extends BaseActivity {

        private TextView uviTv;

        private TextView pressureTv;

        private TextView visTv;

        private TextView statusTv;

        private TextView conditionTv;

        private TextView windDirTv;

        private TextView windLevelTv;

        private ImageView coldIconIv;

        private TextView currTitleTv;

        private TextView tempTv;

        private TextView tipContentTv;

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_life_cold_index);

            currTitleTv = (TextView)findViewById(R.id.cold_index_title_tv);

            ImageView backIv = (ImageView)findViewById(R.id.cold_index_back_iv);
            backIv.setOnClickListener(new FinishOnClickListener());
            backIv.setOnClickListener(new FinishOnClickListener());

            Intent intent = getIntent();

            String param = intent.getStringExtra("param");

            tipContentTv = (TextView)findViewById(R.id.cold_index_content_tip_tv);

            // JSON.parseObject returns null for a null or empty param, so this screen needs the
            // extra to be a JSON object string.
            JSONObject suggestObj = JSON.parseObject(param);

            String desc = suggestObj.getString("desc");
            tipContentTv.setText(desc);

            coldIconIv = (ImageView)findViewById(R.id.cold_content_icon_iv);

            statusTv = (TextView)findViewById(R.id.cold_content_status_iv);

            conditionTv = (TextView)findViewById(R.id.cold_content_condition_tv);

            windDirTv = (TextView)findViewById(R.id.cold_content_wind_dir_tv);

            windLevelTv = (TextView)findViewById(R.id.cold_content_wind_level_tv);

            tempTv = (TextView)findViewById(R.id.cold_content_temp_tv);

            uviTv = (TextView)findViewById(R.id.cold_content_uvi_tv);

            visTv = (TextView)findViewById(R.id.cold_content_vis_tv);

            pressureTv = (TextView)findViewById(R.id.cold_content_pressure_tv);

            String status = suggestObj.getString("status");
            // The suffix is appended after the status text with no separator.
            status = status + "感冒";
            statusTv.setText(status);

            // getIntValue reads a missing level as 0.
            int level = suggestObj.getIntValue("level");

            // This threshold is lower than the car wash screen's: levels up to 3 get the
            // appropriate icon, so level 3 is appropriate and level 4 is not.
            if (level <= 3) {
                coldIconIv.setImageResource(R.drawable.cli_appropriate_src);

            } else {
                coldIconIv.setImageResource(R.drawable.cli_inappropriate_src);

            }

            refreshColdContentUI();

        }

    /**
     * Called once at the end of onCreate, after every view it writes has been looked up. A null
     * snapshot leaves those views and the title untouched.
     */
    private void refreshColdContentUI() {

        CaiYunManager caiYunManager = CaiYunManager.getInstance();

        CaiYunLiveWeather caiYunLiveWeather = caiYunManager.gainCaiYunRealTimeCondition();

        if (null != caiYunLiveWeather) {

            WeatherCityInfoBiz weatherCityInfoBiz = WeatherCityInfoBiz.getInstance(
                    ColdIndexActivity.this
            );
            String nationalCode = weatherCityInfoBiz.gainCityNameByNationalCode();

            String todayStr = nationalCode + "今天感冒指数";
            currTitleTv.setText(todayStr);

            String condition = WeatherConditionController.getCaiYunWeatherConditionStr(
                    ColdIndexActivity.this,
                    caiYunLiveWeather.getSkycon()
            );
            conditionTv.setText(condition);

            // Both wind values are truncated to long before lookup; for example, a speed of 12.8
            // is looked up as 12.
            String windDirVal = WindController.getCaiYunWindDir(
                    ColdIndexActivity.this,
                    (long)caiYunLiveWeather.getWindDirection()
            ) + ":";
            windDirTv.setText(windDirVal);

            windLevelTv.setText("" + WindController.getCaiYunWindLevelStr(
                    ColdIndexActivity.this,
                    (long)caiYunLiveWeather.getWindSpeed()
            ));

            // The cast truncates toward zero; for example, -3.6 shows as "-3℃".
            String temp = (int)caiYunLiveWeather.getTemperature() + "℃";
            tempTv.setText(temp);

            // Visibility goes through the same int truncation before LifeController formats it.
            String visibilityVal = LifeController.visibilityVal((int)caiYunLiveWeather.getVisibility());
            visTv.setText(visibilityVal);

            String pres = String.valueOf(caiYunLiveWeather.getPres()) + "hPa";
            pressureTv.setText(pres);

        }

    }
}
