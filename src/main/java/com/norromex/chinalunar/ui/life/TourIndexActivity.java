/*
 * Shows a travel-index detail screen: onCreate binds the layout's views and fills the tip, status
 * and icon from a JSON string passed in the intent extra "param", then calls refreshTourContentUI
 * to fill the weather rows from the live reading held by CaiYunManager. The view fields are
 * assigned in onCreate before that call, because the refresh writes to them. When no live reading
 * is available, the weather rows keep whatever the layout gives them.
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

/**
 * 带功能的容器Activity
 */
public class TourIndexActivity extends BaseActivity {

  /**
   * View references bound once in onCreate; each is written at most once, either from the intent
   * JSON or from the live weather reading.
   */
  private ImageView tourIconIv;
  private TextView statusTv;
  private TextView windDirTv;
  private TextView windLevelTv;
  private TextView tempTv;
  private TextView aqiQualityTv;
  private TextView visTv;
  private TextView humidityTv;
  private TextView pressureTv;
  private TextView conditionTv;
  private TextView currTitleTv;
  private TextView tipContentTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_life_tour_index);
    /**
     * 初始化控件
     */

    currTitleTv = findViewById(R.id.tour_content_title_tv);
    ImageView finishIv = findViewById(R.id.tour_index_back_iv);
    finishIv.setOnClickListener(new FinishOnClickListener());

    //接收参数
    String param = getIntent().getStringExtra("param");
    tipContentTv = findViewById(R.id.tour_index_content_tip_tv);
    // The extra must hold a JSON object string; desc, status and level are all read from this one
    // parsed object, and fastjson's getIntValue gives 0 when level is absent.
    JSONObject jsonObject = JSON.parseObject(param);
    tipContentTv.setText(jsonObject.getString("desc"));
    tourIconIv = findViewById(R.id.tour_content_icon_iv);
    statusTv = findViewById(R.id.tour_content_status_iv);
    conditionTv = findViewById(R.id.tour_content_condition_tv);
    windDirTv = findViewById(R.id.tour_content_wind_dir_tv);
    windLevelTv = findViewById(R.id.tour_content_wind_level_tv);
    pressureTv = findViewById(R.id.tour_content_pressure_tv);
    tempTv = findViewById(R.id.tour_content_temp_tv);
    aqiQualityTv = findViewById(R.id.tour_content_aqi_quality_tv);
    visTv = findViewById(R.id.tour_content_vis_tv);
    humidityTv = findViewById(R.id.tour_content_humidity_tv);
    String status = jsonObject.getString("status");
    statusTv.setText(status + "旅游");
    // Levels up to and including 5 get the appropriate icon: level 5 shows cli_appropriate_src,
    // level 6 shows cli_inappropriate_src.
    int level = jsonObject.getIntValue("level");
    if (level <= 5) {
      tourIconIv.setImageResource(R.drawable.cli_appropriate_src);
    } else {
      tourIconIv.setImageResource(R.drawable.cli_inappropriate_src);
    }
    refreshTourContentUI();
  }

  /**
   * 刷新旅游UI指数
   */
  private void refreshTourContentUI() {
    CaiYunLiveWeather caiYunLiveWeather = CaiYunManager.getInstance().gainCaiYunRealTimeCondition();
    // A null reading skips every row, the city title included, so this method changes nothing
    // until CaiYunManager holds a reading.
    if (caiYunLiveWeather != null) {
      //显示所在城市名称
      String cityName = WeatherCityInfoBiz.getInstance(this).gainCityNameByNationalCode();
      currTitleTv.setText(cityName + "今天旅游指数");
      //天气状况
      String realTimeConditionIcon = caiYunLiveWeather.getSkycon();
      String realTimeCondition = WeatherConditionController.getCaiYunWeatherConditionStr(this, realTimeConditionIcon);
      conditionTv.setText(realTimeCondition);
      //风速方向
      long windDerictVal = (long) caiYunLiveWeather.getWindDirection();
      String windDerictName = WindController.getCaiYunWindDir(this, windDerictVal);
      windDirTv.setText(windDerictName + ":");
      //风速等级
      long airSpeedVal = (long) caiYunLiveWeather.getWindSpeed();
      String windLevels = WindController.getCaiYunWindLevelStr(this, airSpeedVal);
      windLevelTv.setText("" + windLevels);
      //温度
      String temp = String.valueOf((int) caiYunLiveWeather.getTemperature());
      tempTv.setText(temp + "℃");
      //生活指数-能见度
      int visibility = (int) caiYunLiveWeather.getVisibility();
      String visibilityVal = LifeController.visibilityVal(visibility);
      visTv.setText(visibilityVal);
      //气压
      pressureTv.setText(caiYunLiveWeather.getPres() + "hPa");
      //湿度
      humidityTv.setText(caiYunLiveWeather.getHumidity() + "%");
      //空气质量描述
      aqiQualityTv.setText(caiYunLiveWeather.getDesChn());
    }
  }
}
