/*
 * Shows a traffic-index detail screen in two steps: onCreate binds views and fills the tip, status
 * and icon from the JSON in the intent extra "param", then refreshColdContentUI fills the title,
 * condition, wind, temperature, visibility and pressure from CaiYunManager's live reading. Unlike
 * the travel screen, the status text puts the fixed word before the status value rather than after
 * it.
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
public class TrafficIndexActivity extends BaseActivity {

  /**
   * Bound in onCreate before refreshColdContentUI runs; that order must stay because the refresh
   * writes to these fields.
   */
  private ImageView trafficIconIv;
  private TextView statusTv;
  private TextView windDirTv;
  private TextView windLevelTv;
  private TextView tempTv;
  private TextView visTv;
  private TextView pressureTv;
  private TextView conditionTv;
  private TextView currTitleTv;
  private TextView tipContentTv;
  private TextView uviTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_life_traffic_index);
    /**
     * 初始化控件
     */

    currTitleTv = findViewById(R.id.traffic_index_title_tv);
    ImageView finishIv = findViewById(R.id.traffic_index_back_iv);
    finishIv.setOnClickListener(new FinishOnClickListener());
    finishIv.setOnClickListener(new FinishOnClickListener());

    //接收参数
    String param = getIntent().getStringExtra("param");
    tipContentTv = findViewById(R.id.traffic_index_content_tip_tv);
    // param must parse to a JSON object; its desc fills the tip, its status follows the fixed
    // prefix in statusTv, and its level picks the icon.
    JSONObject jsonObject = JSON.parseObject(param);
    tipContentTv.setText(jsonObject.getString("desc"));
    trafficIconIv = findViewById(R.id.traffic_content_icon_iv);
    statusTv = findViewById(R.id.traffic_content_status_iv);
    conditionTv = findViewById(R.id.traffic_content_condition_tv);
    windDirTv = findViewById(R.id.traffic_content_wind_dir_tv);
    windLevelTv = findViewById(R.id.traffic_content_wind_level_tv);
    tempTv = findViewById(R.id.traffic_content_temp_tv);
    pressureTv = findViewById(R.id.traffic_content_pressure_tv);
    uviTv = findViewById(R.id.traffic_content_uvi_tv);
    visTv = findViewById(R.id.traffic_content_vis_tv);
    String status = jsonObject.getString("status");
    statusTv.setText("交通"+status);
    int level = jsonObject.getIntValue("level");
    // The cut-off here is 4: level 4 shows cli_appropriate_src, level 5 shows
    // cli_inappropriate_src, and a missing level reads as 0 and counts as appropriate.
    if (level <= 4) {
      trafficIconIv.setImageResource(R.drawable.cli_appropriate_src);
    } else {
      trafficIconIv.setImageResource(R.drawable.cli_inappropriate_src);
    }

    refreshColdContentUI();
  }

  /**
   * 刷新交通UI指数
   */
  private void refreshColdContentUI() {
    CaiYunLiveWeather caiYunLiveWeather = CaiYunManager.getInstance().gainCaiYunRealTimeCondition();
    // Without a live reading the method returns having changed no view, title included.
    if (caiYunLiveWeather != null) {

      //显示所在城市名称
      String cityName = WeatherCityInfoBiz.getInstance(this).gainCityNameByNationalCode();
      currTitleTv.setText(cityName + "今天交通指数");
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
    }
  }
}
