/*
 * Shows current air quality for the city whose national code is stored in the MMKV "city" store,
 * "1101" when none is set. It fills a dashboard gauge, a background, a sports tip, six pollutant
 * readings with colored bars and a trend chart, and opens a popup for each pollutant card. Each
 * onResume redraws from the AQI info cached in MoJiManager and posts a request to
 * "aqi/aliyun_moji_real_aqi". The response is saved back into MoJiManager and drawn again with
 * isAfterReloadData false. The chart is shared by the hourly (1) and daily (2) modes, and the
 * visibility of menuTipAqiTextTv records which mode is showing.
 */
package com.norromex.chinalunar.ui.aqi;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;
import com.norromex.chinalunar.controller.AqiController;
import com.norromex.chinalunar.controller.DailyController;
import com.norromex.chinalunar.controller.HourlyController;
import com.norromex.chinalunar.manager.MoJiManager;
import com.norromex.chinalunar.manager.model.MoJiAqiInfo;
import com.norromex.chinalunar.popup.AqiIndexAttachPopupView;
import com.norromex.platform.companent.dashboard.Dashboard2345View;
import com.norromex.platform.companent.liveview.DayData;
import com.norromex.platform.companent.liveview.HourData;
import com.norromex.platform.companent.liveview.QuadLineChartView;
import com.norromex.platform.companent.scrollview.FutureAqiScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AqiIntroActivity extends BaseActivity {

    /**
     * Created when the activity is constructed, so it uses that thread's looper and posted
     * runnables run on the UI thread after the current message finishes.
     */
    private Handler mHandler = new Handler();




    private RelativeLayout airContentRl;
    private CardView pmEwContentCardView,pmPmtenContentCardView,pmNo2ContentCardView,pmCo2ContentCardView,pmCoContentCardView,pmO3ContentCardView;

    /**
     * Null until the first menuAqiTrendUI call creates it; the same instance is reused for both
     * trend modes.
     */
    private QuadLineChartView menuTrendlineChartView = null;

    private TextView menuTipAqiTextTv;
    private TextView menuFortyEighthourTrendTv;
    private FutureAqiScrollView futureAqiScrollView;
    private Dashboard2345View airQualityValDbView;

    private long airIndexTime = 0;

    private TextView airSportsAdviseTipContentTv;
    private TextView pm25Tv,pm10Tv,so2Tv,no2Tv,coTv,o3Tv;
    private View pm25LineView,pm10LineView,so2LineView,no2LineView,coLineView,o3LineView;
    private FrameLayout adContentFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqi_intro_content);
        AppCompatImageView closeAciv = (AppCompatImageView) findViewById(R.id.aqi_intro_toolbar_close_aciv);
        closeAciv.setOnClickListener(new BaseActivity.FinishOnClickListener());
        airContentRl = (RelativeLayout) findViewById(R.id.air_content_parent_rl);



        pmEwContentCardView = findViewById(R.id.air_menu_pm25_content_card_view);
        // The string is the pollutant key the popup looks up; TipMenuOnClickListener lowercases it
        // before use.
        pmEwContentCardView.setOnClickListener(new TipMenuOnClickListener(1,"pm25"));
        pmPmtenContentCardView = findViewById(R.id.air_menu_pm10_content_card_view);
        pmPmtenContentCardView.setOnClickListener(new TipMenuOnClickListener(2,"pm10"));
        pmNo2ContentCardView = findViewById(R.id.air_menu_no2_content_card_view);
        pmNo2ContentCardView.setOnClickListener(new TipMenuOnClickListener(1,"no2"));
        pmCo2ContentCardView = findViewById(R.id.air_menu_so2_content_card_view);
        pmCo2ContentCardView.setOnClickListener(new TipMenuOnClickListener(3,"so2"));
        pmCoContentCardView = findViewById(R.id.air_menu_co_content_card_view);
        pmCoContentCardView.setOnClickListener(new TipMenuOnClickListener(2,"co"));
        pmO3ContentCardView = findViewById(R.id.air_menu_o3_content_card_view);
        pmO3ContentCardView.setOnClickListener(new TipMenuOnClickListener(3,"o3"));



        menuFortyEighthourTrendTv = (TextView) findViewById(R.id.home_menu_fortyeighthour_trend_tv);
        // Tapping the trend label switches the chart to the hourly mode.
        menuFortyEighthourTrendTv.setOnClickListener(new MenuTrendOnClickListener(1));

        futureAqiScrollView = (FutureAqiScrollView) findViewById(R.id.air_item_fature_line_chartview);
        menuTipAqiTextTv = (TextView) findViewById(R.id.air_item_fature_line_tv);
        // The scroll view holds this text view, and menuAqiTrendUI later also gives it the chart
        // it scrolls.
        futureAqiScrollView.setTipAqiTextTv(menuTipAqiTextTv);
        airQualityValDbView = (Dashboard2345View) findViewById(R.id.air_content_air_quality_val_dbview);
        airQualityValDbView.setNeedAniSmooth(true);
        airSportsAdviseTipContentTv = (TextView) findViewById(R.id.air_sports_advise_tip_content_tv);

        pm25Tv = (TextView) findViewById(R.id.air_info_pm25_index_tv);
        pm25LineView = (View) findViewById(R.id.air_info_pm25_line_view);

        pm10Tv = (TextView) findViewById(R.id.air_info_pm10_index_tv);
        pm10LineView = (View) findViewById(R.id.air_info_pm10_line_view);

        so2Tv = (TextView) findViewById(R.id.air_info_so2_index_tv);
        so2LineView = (View) findViewById(R.id.air_info_so2_line_view);

        no2Tv = (TextView) findViewById(R.id.air_info_no2_index_tv);
        no2LineView = (View) findViewById(R.id.air_info_no2_line_view);

        coTv = (TextView) findViewById(R.id.air_info_co_index_tv);
        coLineView = (View) findViewById(R.id.air_info_co_line_view);

        o3Tv = (TextView) findViewById(R.id.air_info_o3_index_tv);
        o3LineView = (View) findViewById(R.id.air_info_o3_line_view);

        // Called here so the chart exists before onResume; refreshJueJinAirContentUI uses
        // menuTrendlineChartView directly whenever the tip text is visible.
        menuAqiTrendUI(1);

        adContentFl = (FrameLayout) findViewById(R.id.aqi_intro_ad_content_fl);

    }

    @Override
    public void onResume() {
        super.onResume();
        String nationalCode = MMKV.mmkvWithID("city").decodeString("city_national_code", "1101");
        refreshCurrAirContentUI(nationalCode);
        // Requests fresh data whatever the refresh above did; the reply is handled by
        // AqiVolleyReal.
        loadAqiData(nationalCode);
    }

    public void refreshCurrAirContentUI(String nationalCode){
        // Passing true makes the cached-data path also request fresh data once it has drawn.
        refreshJueJinAirContentUI(nationalCode, true);
        // Runs after the refresh, so the chart goes back to hourly mode and its scroll position to
        // the start.
        menuAqiTrendUI(1);
    }

    public void menuAqiTrendUI(int menuType){


        // The chart is added to and registered with the scroll view only once; later calls just
        // swap its data.
        if(menuTrendlineChartView == null){
            menuTrendlineChartView = new QuadLineChartView(this);
            futureAqiScrollView.addView(menuTrendlineChartView);
            futureAqiScrollView.setQuadLineChartView(menuTrendlineChartView);
        }
        if(1 == menuType){
            menuTipAqiTextTv.setVisibility(View.VISIBLE);
            // The label's background marks hourly mode, and daily mode clears it.
            menuFortyEighthourTrendTv.setBackground(getDrawable(R.drawable.common_transparent_cornor_ssmall_bg));

            List<HourData> hourDatas = HourlyController.gainMoji24HourRealFealList(this);
            MoJiAqiInfo moJiAqiInfo = MoJiManager.getInstance().gainMojiRealAqiData();
            // The current-AQI marker is set only when a cached reading exists, so with no cache
            // the chart gets hourly data without a marker.
            if(moJiAqiInfo != null && menuTipAqiTextTv.getVisibility() == View.VISIBLE){
                menuTrendlineChartView.setCurrentAqi(Integer.parseInt(moJiAqiInfo.getValue()));
            }
            menuTrendlineChartView.setHourData(hourDatas);
        }else if(2 == menuType ){
            // Hiding the tip text also stops refreshJueJinAirContentUI from overwriting the daily
            // chart with hourly data.
            menuTipAqiTextTv.setVisibility(View.GONE);
            menuFortyEighthourTrendTv.setBackground(null);

            List<DayData> dayDatas = DailyController.gain15DailyAqiList(this);
            menuTrendlineChartView.setDayData(dayDatas);

        }
        // The reset is posted rather than run inline, so it happens after this call returns and
        // the chart has its new data; both the scroll offset and the selected index go back to 0.
        handlerPost(new Runnable() {
            @Override
            public void run() {
                futureAqiScrollView.scrollTo(0,0);
                futureAqiScrollView.refreshIndex(0);
            }
        });

    }

    /**
     * handler.post
     * @param runnable
     */
    private void handlerPost(Runnable runnable){
        // The handler is assigned at construction; this check only guards the post.
        if(mHandler != null) {
            mHandler.post(runnable);
        }
    }
    
    
    private void refreshJueJinAirContentUI(String nationalCode, boolean isAfterReloadData){
        MoJiAqiInfo moJiAqiInfo = MoJiManager.getInstance().gainMojiRealAqiData();
        // With nothing cached, the views are left as they are and a request is sent; its callback
        // comes back here with false.
        if(moJiAqiInfo == null){
            loadAqiData(nationalCode);
        }else {  //AQI Json Data
            try {
                // The gauge takes the value as a float, while the background, the advice and the
                // chart marker use it as an int. For example, "85" gives a gauge of 85.0 and looks
                // up the drawable and tip for 85.
                airQualityValDbView.setAqiValue(Float.parseFloat(moJiAqiInfo.getValue()));
                // The chart is updated only in hourly mode, which the visible tip text marks.
                if(menuTipAqiTextTv.getVisibility() == View.VISIBLE){
                    List<HourData> hourDatas = HourlyController.gainMoji24HourRealFealList(this);
                    menuTrendlineChartView.setCurrentAqi(Integer.parseInt(moJiAqiInfo.getValue()));
                    menuTrendlineChartView.setHourData(hourDatas);
                }
                // AqiController maps the integer AQI to a background drawable resource for the top
                // area.
                Drawable topContentDrawable = ContextCompat.getDrawable(this, AqiController.getQqiBgDrawable(this,Integer.parseInt(moJiAqiInfo.getValue())));
                airContentRl.setBackground(topContentDrawable);
                String tipStr = AqiController.airSportsAdviseTip(Integer.parseInt(moJiAqiInfo.getValue()));
                airSportsAdviseTipContentTv.setText(tipStr);

                // Each pollutant field must parse as an int. The first failure jumps to the catch,
                // which logs it, and the remaining views keep what they last showed.
                int pm25val = Integer.parseInt(moJiAqiInfo.getPm25());
                pm25Tv.setText(String.valueOf(pm25val));
                // Each pollutant has its own AqiController method that turns the parsed reading
                // into a bar drawable.
                Drawable pm25LineDawable = ContextCompat.getDrawable(this, AqiController.getAqiPm25LineDrawable(this,pm25val));
                pm25LineView.setBackground(pm25LineDawable);

                int pm10val = Integer.parseInt(moJiAqiInfo.getPm10());
                pm10Tv.setText(String.valueOf(pm10val));
                Drawable pm10LineDrawable = ContextCompat.getDrawable(this, AqiController.getAqiPm10LineDrawable(this,pm10val));
                pm10LineView.setBackground(pm10LineDrawable);

                int so2val = Integer.parseInt(moJiAqiInfo.getSo2());
                so2Tv.setText(String.valueOf(so2val));
                Drawable so2LineDrawable = ContextCompat.getDrawable(this, AqiController.getAqiSo2LineDrawable(this,so2val));
                so2LineView.setBackground(so2LineDrawable);

                int no2val = Integer.parseInt(moJiAqiInfo.getNo2());
                no2Tv.setText(String.valueOf(no2val));
                Drawable no2LineDrawable = ContextCompat.getDrawable(this, AqiController.getAqiNo2LineDrawable(this,no2val));
                no2LineView.setBackground(no2LineDrawable);

                int coVal = Integer.parseInt(moJiAqiInfo.getCo());
                coTv.setText(String.valueOf(coVal));
                Drawable coLineDrawable = ContextCompat.getDrawable(this, AqiController.getAqiCoLineDrawable(this,coVal));
                coLineView.setBackground(coLineDrawable);

                int o3Val = Integer.parseInt(moJiAqiInfo.getO3());
                o3Tv.setText(String.valueOf(o3Val));
                Drawable o3LineDrawable = ContextCompat.getDrawable(this, AqiController.getAqio3LineDrawable(this,o3Val));
                o3LineView.setBackground(o3LineDrawable);


            } catch (Exception e) {
                Log.w("AqiIntroActivity", "Failed to show AQI data", e);
            }
            
            //Moji AQI Data
            if(isAfterReloadData){
                loadAqiData(nationalCode);
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void loadAqiData(String nationalCode){
        Map<String, String> map = new HashMap<>();
        map.put("nationalCode", nationalCode);
        // Posts the code as the "nationalCode" form field, and the reply goes to an AqiVolleyReal
        // that carries the same code.
        WeatherVolleyManager.getInstance().methodPost(this, null, "aqi/aliyun_moji_real_aqi", map, new AqiVolleyReal(nationalCode));
    }

    /**
     * Holds the pollutant key for one card; locationType is stored along with it.
     */
    class TipMenuOnClickListener implements  View.OnClickListener{
        int locationType;
        String menu;
        public TipMenuOnClickListener(int locationType, String menu){
            this.locationType = locationType;
            this.menu = menu;
        }

        @Override
        public void onClick(View v) {

            AqiIndexAttachPopupView popupView = new AqiIndexAttachPopupView(AqiIntroActivity.this,this.menu.toLowerCase());
            // Shows the popup above the tapped card with no shadow background and a #f2f2f2
            // bubble.
            new XPopup.Builder(AqiIntroActivity.this).
                    autoDismiss(true).popupPosition(PopupPosition.Top).
                    atView(v).hasShadowBg(false).
                    asCustom(popupView.setBubbleBgColor(Color.parseColor("#f2f2f2"))).show();
        }
    }


    class MenuTrendOnClickListener implements View.OnClickListener{
        int menuType;
        public MenuTrendOnClickListener(int menuType){
            this.menuType = menuType;
        }

        @Override
        public void onClick(View v) {
            menuAqiTrendUI(menuType);
        }
    }


    class AqiVolleyReal implements VolleyInterface {
        String nationalCode;
        public AqiVolleyReal(String nationalCode){
            this.nationalCode = nationalCode;
        }

        @Override
        public void gainData(VolleyBean volleyBean) {
            // A failed reply is ignored, and the views keep whatever the cached data last drew.
            if(volleyBean.isSuccess()){
                // Saved first because refreshJueJinAirContentUI reads from MoJiManager, not from
                // this response.
                MoJiManager.getInstance().saveMoJiRealAqiData(AqiIntroActivity.this,volleyBean.getContent());
                refreshJueJinAirContentUI(nationalCode,false);
            }
        }
    }



}
