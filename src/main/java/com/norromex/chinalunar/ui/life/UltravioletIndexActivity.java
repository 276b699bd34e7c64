/*
 * Shows an ultraviolet-index detail screen: onCreate binds views and fills the tip, status and
 * icon from the JSON in the intent extra "param", then refreshUmbrellaContentUI writes the city
 * title, sky condition, wind and temperature from CaiYunManager's live reading. The refresh
 * depends on the view fields having been bound first. Unlike the travel and traffic screens, no
 * visibility or pressure row is filled.
 */
package com.norromex.chinalunar.ui.life;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.controller.WeatherConditionController;
import com.norromex.chinalunar.controller.WindController;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.manager.CaiYunManager;
import com.norromex.chinalunar.manager.model.CaiYunLiveWeather;

/**
 * 带功能的容器Activity
 */
public class UltravioletIndexActivity extends BaseActivity {

  /**
   * Held from onCreate onward; the refresh step writes the title, condition, wind and temperature
   * fields.
   */
  private ImageView umbrellaIconIv;
  private TextView statusTv;
  private TextView windDirTv;
  private TextView windLevelTv;
  private TextView tempTv;
  private TextView sunSetTv;
  private TextView sunRiseTv;
  private TextView conditionTv;
  private TextView currTitleTv;
  private TextView tipContentTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_life_ultraviolet_index);
    /**
     * 初始化控件
     */

    currTitleTv = findViewById(R.id.ultraviolet_index_title_tv);
    ImageView finishIv = findViewById(R.id.ultraviolet_index_back_iv);
    finishIv.setOnClickListener(new FinishOnClickListener());

    //接收参数
    String param = getIntent().getStringExtra("param");
    tipContentTv = findViewById(R.id.ultraviolet_index_content_tip_tv);
    // Parses the extra once and reads desc, status and level from it, so the extra must be a JSON
    // object string.
    JSONObject jsonObject = JSON.parseObject(param);
    tipContentTv.setText(jsonObject.getString("desc"));
    umbrellaIconIv = findViewById(R.id.ultraviolet_content_icon_iv);
    statusTv = findViewById(R.id.ultraviolet_content_status_iv);
    conditionTv = findViewById(R.id.ultraviolet_content_condition_tv);
    windDirTv = findViewById(R.id.ultraviolet_content_wind_dir_tv);
    windLevelTv = findViewById(R.id.ultraviolet_content_wind_level_tv);
    tempTv = findViewById(R.id.ultraviolet_content_temp_tv);
    sunRiseTv = findViewById(R.id.ultraviolet_content_sun_rise_tv);
    sunSetTv = findViewById(R.id.ultraviolet_content_sun_set_tv);
    String status = jsonObject.getString("status");
    statusTv.setText("紫外线"+status);
    int level = jsonObject.getIntValue("level");
    // Only levels 2 and below get cli_appropriate_src; level 3 already shows
    // cli_inappropriate_src, and an absent level reads as 0.
    if (level <= 2) {
      umbrellaIconIv.setImageResource(R.drawable.cli_appropriate_src);
    } else {
      umbrellaIconIv.setImageResource(R.drawable.cli_inappropriate_src);
    }
    refreshUmbrellaContentUI();
  }

  /**
   * 刷新紫外线UI指数
   */
  private void refreshUmbrellaContentUI() {
    CaiYunLiveWeather caiYunLiveWeather = CaiYunManager.getInstance().gainCaiYunRealTimeCondition();
    // A null reading leaves every weather row and the title untouched.
    if (caiYunLiveWeather != null) {

      //显示所在城市名称
      String cityName = WeatherCityInfoBiz.getInstance(this).gainCityNameByNationalCode();
      currTitleTv.setText(cityName + "今天紫外线指数");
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
    }
  }
}
