/*
 * Shows an umbrella-index detail screen: onCreate binds views and fills the tip, status and icon
 * from the JSON in the intent extra "param", then refreshUmbrellaContentUI reads cached weather
 * text instead of CaiYunManager's live object. It takes the city code from the MMKV store "city",
 * builds a per-city key into the store "CAIYUN_REAL_TIME_CONDITION", and parses the cached JSON
 * into the condition, wind, pressure, temperature, UV and visibility rows. Each missing link in
 * that chain (an empty code, no cache entry, no condition object) stops the refresh quietly,
 * leaving the rows as the layout set them.
 */
package com.norromex.chinalunar.ui.life;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.controller.LifeController;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;

/**
 * 带功能的容器Activity
 */
public class UmbrellaIndexActivity extends BaseActivity {

  private ImageView umbrellaIconIv;
  private TextView statusTv;
  private TextView windDirTv;
  private TextView windLevelTv;
  private TextView tempTv;
  private TextView uviTv;
  private TextView visTv;
  private TextView pressureTv;
  private TextView conditionTv;
  private TextView currTitleTv;
  private TextView tipContentTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_life_umbrella_index);
    /**
     * 初始化控件
     */

    currTitleTv = findViewById(R.id.umbrella_index_title_tv);
    ImageView finishIv = findViewById(R.id.umbrella_index_back_iv);
    finishIv.setOnClickListener(new FinishOnClickListener());

    //接收参数
    String param = getIntent().getStringExtra("param");
    tipContentTv = findViewById(R.id.umbrella_index_content_tip_tv);
    // level is later read with getIntValue, so a missing key gives 0 and the appropriate icon.
    JSONObject jsonObject = JSON.parseObject(param);
    tipContentTv.setText(jsonObject.getString("desc"));
    umbrellaIconIv = findViewById(R.id.umbrella_content_icon_iv);
    statusTv = findViewById(R.id.umbrella_content_status_iv);
    conditionTv = findViewById(R.id.umbrella_content_condition_tv);
    windDirTv = findViewById(R.id.umbrella_content_wind_dir_tv);
    windLevelTv = findViewById(R.id.umbrella_content_wind_level_tv);
    pressureTv = findViewById(R.id.umbrella_content_pressure_tv);
    tempTv = findViewById(R.id.umbrella_content_temp_tv);
    uviTv = findViewById(R.id.umbrella_content_uvi_tv);
    visTv = findViewById(R.id.umbrella_content_vis_tv);
    String status = jsonObject.getString("status");
    statusTv.setText(status+"带伞");
    int level = jsonObject.getIntValue("level");
    // Levels up to 5 show cli_appropriate_src, e.g. 5 is appropriate and 6 is not.
    if (level <= 5) {
      umbrellaIconIv.setImageResource(R.drawable.cli_appropriate_src);
    } else {
      umbrellaIconIv.setImageResource(R.drawable.cli_inappropriate_src);
    }
    refreshUmbrellaContentUI();
  }

  /**
   * 刷新雨伞UI指数
   */
  private void refreshUmbrellaContentUI() {
    MMKV mmkvCity = MMKV.mmkvWithID("city");
    //获取城市编码
    final String cityNationalCode = mmkvCity.decodeString("city_national_code", "1101");
    if (cityNationalCode != null && !"".equals(cityNationalCode)) {
      //显示所在城市名称
      String cityName = WeatherCityInfoBiz.getInstance(this).gainCityNameByNationalCode();
      currTitleTv.setText(cityName + "今天雨伞指数");


      MMKV caiyunRealTimeCondition = MMKV.mmkvWithID("CAIYUN_REAL_TIME_CONDITION");
      //获取缓存体
      String realTimeJSONStr = caiyunRealTimeCondition.decodeString("CAIYUN_KEY_CAIYUN_REAL_TIME_CONDITION_CITY_" + cityNationalCode, "");
      if (!"".equals(realTimeJSONStr) && (realTimeJSONStr != null)) {
        JSONObject realTimeJSONObj = JSON.parseObject(realTimeJSONStr);
        //更新时间
        realTimeJSONObj.getLongValue("dateTime");
        // The cached object keeps its payload as a JSON string under data, so it is parsed a
        // second time before condition is taken out of it.
        JSONObject data = JSON.parseObject(realTimeJSONObj.getString("data"));
        //获取condition对象json
        realTimeJSONObj = data.getJSONObject("condition");
        if (realTimeJSONObj != null && !"".equals(realTimeJSONObj)) {
          //天气状况
          String condition = realTimeJSONObj.getString("condition");
          conditionTv.setText(condition);
          //风速方向
          String windDir = realTimeJSONObj.getString("windDir");
          windDirTv.setText(windDir + ":");
          //风速等级
          String windLevel = realTimeJSONObj.getString("windLevel");
          // windLevel is shown as cached text with 级 appended, not looked up through
          // WindController as in the CaiYun-based screens.
          windLevelTv.setText(""+windLevel+"级");
          //气压
          String pressure = realTimeJSONObj.getString("pressure");
          pressureTv.setText( pressure+ "hPa");
          //温度
          String temp = realTimeJSONObj.getString("temp");
          tempTv.setText(temp + "℃");
          //生活指数-紫外线
          String uvIndexVal = LifeController.uvIntensityVal(realTimeJSONObj.getIntValue("uvi"));
          uviTv.setText(uvIndexVal);
          //生活指数-能见度
          String visibilityVal = LifeController.visibilityVal(realTimeJSONObj.getIntValue("visibility"));
          visTv.setText(visibilityVal);

        }
      }
    }
  }
}
