/*
 * Shows detailed weather for the city whose national code is stored in the "city" MMKV store.
 * onCreate binds the views, installs empty adapters for the hourly chart and the life-index grid,
 * sets the title from the local city database, and posts the code to
 * "chinalunar/v1_weather_intro". The inner callback parses the response, saves its "realtime",
 * "lifeindex" and "hourly72" sections through the CaiYun and MoJi managers, then reads data back
 * through the managers and controllers to fill the current-conditions, air-quality, life-index and
 * 24-hour views. No view is filled before the response arrives.
 */
package com.norromex.chinalunar.ui.weather;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.hourly.TwentyFourHourWeatherModel;
import com.norromex.chinalunar.adapter.hourly.TwentyFourTemperatureAdapter;
import com.norromex.chinalunar.adapter.life.JggMenuAdapter;
import com.norromex.chinalunar.adapter.life.MenuJggModel;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;
import com.norromex.chinalunar.controller.AqiController;
import com.norromex.chinalunar.controller.HourlyController;
import com.norromex.chinalunar.controller.LifeController;
import com.norromex.chinalunar.controller.WeatherConditionController;
import com.norromex.chinalunar.controller.WindController;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;
import com.norromex.chinalunar.manager.CaiYunManager;
import com.norromex.chinalunar.manager.MoJiManager;
import com.norromex.chinalunar.manager.model.CaiYunLiveWeather;
import com.norromex.chinalunar.manager.model.MoJiLifeIndex;
import com.norromex.platform.companent.gridview.SpreadGridView;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherIntroActivity extends BaseActivity {

    /**
     * Background image whose resource is chosen from the real-time sky condition.
     */
    private ImageView sceneIv;
    private TextView titleTv;

    /**
     * Current-conditions views, bound in initCurrDayView and filled only when the real-time
     * condition is available.
     */
    private TextView currWeatherConditionTv;
    private TextView currTemperatureTv;
    private TextView currLifeWindDirTv;
    private TextView currLifeWindLevelTv;
    private TextView currLifeHumidityTv;
    private TextView currLifePressureTv;
    /**
     * Air-quality views, bound in initCurrAirQualityView; all three are driven by the same
     * truncated AQI value.
     */
    private ImageView currAqiQualityIconIv;
    private TextView currAqiQualityLevelTv;
    private TextView currAqiQualityValTv;

    /**
     * Horizontal list for the 24-hour trend; its layout manager is set before the adapter.
     */
    private RecyclerView twentyHourlyRecyclerView;

    /**
     * Life-index tip views, filled only when the dressing model is found.
     */
    private TextView lifeTipsTv;
    private TextView lifeProposalTv;
    private TextView lifeDegreeTipTv;
    private ImageView lifeDegreeTipIv;
    private SpreadGridView jggGv;

    /**
     * Adapters start with empty lists and receive data only from the network callback.
     */
    private TwentyFourTemperatureAdapter temperatureAdapter;
    private JggMenuAdapter jggAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_intro);
        sceneIv = findViewById(R.id.weather_type_scene_bg_iv);
        ImageView backIv = findViewById(R.id.weather_intro_back_iv);
        backIv.setOnClickListener(new BaseActivity.FinishOnClickListener());
        titleTv = findViewById(R.id.weather_intro_title_tv);
        MMKV storeCity = MMKV.mmkvWithID("city");
        // If no code has been stored, a fixed default code is used, so the screen always has a
        // city to request.
        String nationalCode = storeCity.decodeString("city_national_code", "1101");

        // These helpers assign the fields that the response callback writes to, so they must run
        // before any response can be handled.
        initCurrDayView();
        initCurrAirQualityView();
        twentyHourlyRecyclerView = findViewById(R.id.container_main_twentyfour_card_trend_recyclerview);
        twentyHourlyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lifeTipsTv = findViewById(R.id.home_child_life_tips_tv);
        lifeProposalTv = findViewById(R.id.home_child_life_proposal_tv);
        lifeDegreeTipTv = findViewById(R.id.home_child_life_degree_tip_tv);
        lifeDegreeTipIv = findViewById(R.id.home_child_life_degree_tip_iv);
        jggGv = findViewById(R.id.home_today_life_index_jgg_recyclerview);

        List<TwentyFourHourWeatherModel> temperatureData = new ArrayList<>();
        // The chart's maximum width is 228dp in pixels, for example 684px at density 3, passed to
        // the adapter as a float.
        float maxWidth = (float) ScreenUtil.dip2px(this,228.0f)*1.0f;
        temperatureAdapter = new TwentyFourTemperatureAdapter(this,maxWidth,temperatureData);
        twentyHourlyRecyclerView.setAdapter(temperatureAdapter);
        List<MenuJggModel> jggData = new ArrayList<>();
        jggAdapter = new JggMenuAdapter(this,jggData);
        jggGv.setAdapter(jggAdapter);

        // The title comes from the local database lookup, not from the network response.
        WeatherCityInfo cityModel =  WeatherCityInfoBiz.getInstance(this).gainCityInfoByNationalCode(nationalCode);
        titleTv.setText(cityModel.getCityName());
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("nationalCode",nationalCode);
        // The response arrives in WeatherIntroDateVolleyReal, which fills every data view.
        WeatherVolleyManager.getInstance().methodPost(this,null,
                "chinalunar/v1_weather_intro",paramsMap,new WeatherIntroDateVolleyReal());
    }

    /**
     * Binds the current-condition text views used by the callback.
     */
    private void initCurrDayView(){
        currWeatherConditionTv = findViewById(R.id.city_w_child_weather_condition_tv);
        currTemperatureTv = findViewById(R.id.city_w_child_curr_temperature_tv);
        currLifeWindDirTv = findViewById(R.id.city_w_child_life_wind_dir_tv);
        currLifeWindLevelTv = findViewById(R.id.city_w_child_life_wind_level_tv);
        currLifeHumidityTv = findViewById(R.id.city_w_child_life_humidity_tv);
        currLifePressureTv = findViewById(R.id.city_w_child_life_pressure_tv);
    }

    /**
     * Binds the AQI icon, level and value views used by the callback.
     */
    private void initCurrAirQualityView(){
        currAqiQualityIconIv = findViewById(R.id.city_w_child_aqi_quality_icon_iv);
        currAqiQualityLevelTv = findViewById(R.id.city_w_child_aqi_quality_level_tv);
        currAqiQualityValTv = findViewById(R.id.city_w_child_aqi_quality_val_tv);
    }

    /**
     *   天气数据请求回调
     */
    class WeatherIntroDateVolleyReal implements VolleyInterface {

        /**
         * Handles the request result. A failed result changes nothing, so the views keep their
         * layout defaults.
         */
        @Override
        public void gainData(VolleyBean volleyBean) {
            // 保存天气数据并更新UI
            if (volleyBean.isSuccess()) {
                // All three sections are saved before anything is read back, so the following
                // reads come after this response has been stored.
                JSONObject jsonObject = JSON.parseObject(volleyBean.getContent());
                CaiYunManager.getInstance().saveCaiYunRealTimeCondition(WeatherIntroActivity.this,
                        jsonObject.getJSONObject("realtime").toJSONString());
                MoJiManager.getInstance().saveMojiLifeIndexData(WeatherIntroActivity.this,
                        jsonObject.getJSONObject("lifeindex").toJSONString());
                CaiYunManager.getInstance().saveCaiYunSeventyTwoCondition(
                        jsonObject.getJSONObject("hourly72").toJSONString());
                CaiYunLiveWeather caiYunRealTimeCondition =
                        CaiYunManager.getInstance().gainCaiYunRealTimeCondition();
                // With no real-time condition, the scene, current conditions and AQI views are
                // left unchanged.
                if (caiYunRealTimeCondition != null) {
                    int currWeatherSceneResId =
                            WeatherConditionController.gainSceneResDrawableByCaiYunWeatherType(WeatherIntroActivity.this,
                                    caiYunRealTimeCondition.getSkycon());
                    sceneIv.setImageResource(currWeatherSceneResId);

                    String currWeatherCondition = WeatherConditionController.
                            getCaiYunWeatherConditionStr(WeatherIntroActivity.this, caiYunRealTimeCondition.getSkycon());
                    currWeatherConditionTv.setText(currWeatherCondition);

                    // The cast drops the fraction toward zero, so 23.7 shows as 23 and -2.6 shows
                    // as -2.
                    int disTemperature = (int) caiYunRealTimeCondition.getTemperature();
                    currTemperatureTv.setText(String.valueOf(disTemperature));

                    String currLifeWindDir =
                            WindController.getCaiYunWindDir(WeatherIntroActivity.this, (long) caiYunRealTimeCondition.getWindDirection());
                    currLifeWindDirTv.setText(currLifeWindDir);

                    String currLifeWindLevel =
                            WindController.getCaiYunWindLevel(WeatherIntroActivity.this, (long) caiYunRealTimeCondition.getWindSpeed());
                    currLifeWindLevelTv.setText(currLifeWindLevel);
                    int humidity = caiYunRealTimeCondition.getHumidity();
                    currLifeHumidityTv.setText(humidity+"%");
                    int pres = caiYunRealTimeCondition.getPres();
                    currLifePressureTv.setText(String.valueOf(pres));
                    // The truncated AQI drives the number, the leaf icon and the level text, so
                    // the three always agree.
                    int aqi = (int) caiYunRealTimeCondition.getAqiChn();
                    currAqiQualityValTv.setText(String.valueOf(aqi));
                    Drawable qualityIcon = AqiController.getQqiLeafDrawable(WeatherIntroActivity.this,aqi);
                    currAqiQualityIconIv.setImageDrawable(qualityIcon);
                    String qualityTxt = AqiController.getAqiLevelText(WeatherIntroActivity.this,aqi);
                    currAqiQualityLevelTv.setText(qualityTxt);
                }

                // The grid data is built by LifeController from the application's context, not
                // from this response object.
                List<MenuJggModel> currJggData =LifeController.buildJggData(WeatherIntroActivity.this);
                jggAdapter.addModelList(currJggData);
                MoJiLifeIndex lifeIndex = LifeController.dressingModel(20);
                // A missing dressing model leaves all four life-tip views unchanged.
                if (lifeIndex != null) {
                    lifeTipsTv.setText(lifeIndex.getDesc());
                    String lifeDegreeLevel = lifeIndex.getLevel();
                    // The same level string selects the proposal text, the degree tip and its
                    // icon.
                    String currLifeDegreeLevelTips = LifeController.dressingLevelTip(lifeDegreeLevel);
                    lifeProposalTv.setText(currLifeDegreeLevelTips);

                    String weatherDegreeTipTxt = LifeController.weatherDegreeLevelTip(lifeDegreeLevel);
                    lifeDegreeTipTv.setText(weatherDegreeTipTxt);

                    int weatherDegreeTipIconResId =
                            LifeController.weatherDegreeLevelResDrawable(lifeDegreeLevel);
                    lifeDegreeTipIv.setImageResource(weatherDegreeTipIconResId);
                }

                List<TwentyFourHourWeatherModel> temperatureList =
                        HourlyController.gainCaiYunTodayTwentyFourHourData(WeatherIntroActivity.this);
                // A null list leaves the hourly chart with its initial empty data.
                if (temperatureList != null) {
                    temperatureAdapter.addCurrModelList(temperatureList);
                }
            }
        }
    }
}
