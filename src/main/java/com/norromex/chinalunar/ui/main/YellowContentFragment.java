/*
 * Shows a daily almanac page for the single date held in currCalendar. On each resume the date is
 * restored from the "calendar" MMKV store (0 means today), the lunar fields are filled locally
 * from MicroLunar, and a POST with the yyyyMMdd date is sent; its callback fills the yi/ji and
 * other server fields, the hourly taboo strip, and currDateJsonObj for the hour-detail screen.
 * Picking a date, tapping the today icon and pulling to refresh all go through
 * refreshChangeYellowDataView, which redraws, refetches, saves the time and broadcasts it locally.
 * A random Lottie scene loops while the fragment is resumed and is cancelled on pause.
 */
package com.norromex.chinalunar.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.yellow.HourTabooAdapter;
import com.norromex.chinalunar.adapter.yellow.HourTabooInfo;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;
import com.norromex.chinalunar.config.BroadcastConfig;
import com.norromex.chinalunar.controller.AlmanacController;
import com.norromex.chinalunar.controller.CommonController;
import com.norromex.chinalunar.controller.WeekController;
import com.norromex.chinalunar.db.bean.LottieInfo;
import com.norromex.chinalunar.dialog.lunar.ChoiceDatePopView;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.chinalunar.ui.almanac.AlmanacTimeAvoidActivity;
import com.norromex.platform.companent.decoration.RecyclerAverageItemDecoration;
import com.norromex.platform.companent.micro.MicroLunar;
import com.norromex.platform.companent.pager.PageView;
import com.norromex.platform.util.ScreenUtil;
import com.norromex.platform.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound in onCreateView, so every method that writes to them relies on the normal
 * lifecycle order of onCreateView before onResume.
 */
public class YellowContentFragment extends Fragment {

    /**
     * Taken from getContext once; the listeners, the network call and the broadcast all use it, so
     * they assume the fragment is still attached.
     */
    private Context ctx;

    /**
     * Replaced by a fresh popup on every tap of the solar date; only the latest one is kept.
     */
    private ChoiceDatePopView choiceDatePopView;
    private PageView pageView;

    /**
     * A pull runs refreshChangeYellowDataView; the spinner is only stopped in
     * AlmanacDateVolleyReal.gainData when the reply arrives.
     */
    private SwipeRefreshLayout yellowSwipeRl;

    /**
     * 回到今天
     */
    private ImageView todayIconIv;

    /**
     * 时辰忌讳布局
     */
    private HourTabooAdapter hourTabooAdapter;
    /**
     * Tapping this container, or a tap forwarded from the strip inside it, opens the hour-detail
     * screen.
     */
    private LinearLayout hourTabooParentLl;
    private RecyclerView hourTabooRv;

    /**
     * The solar and lunar texts come from currCalendar and MicroLunar; the yellow date line comes
     * only from the server reply.
     */
    private TextView currSolarTv, currLunarTv, currYellowDateTv;

    /**
     * XingXiu, TwelveGod and XiongShen are computed locally in refreshDateData; the rest are
     * filled only from the server JSON in refreshAlmanacDayData.
     */
    private TextView dailyYiTv, dailyJiTv,
            dailyNayinTv, dailyChongShaTv, dailyZhiRiTv,
            dailyTwelveGodIv, dailyPzbjIv, dailyJsyqTv, dailyTszfTv,
            dailyXingXiuTv, dailyXiongShenTv;

    /**
     * Set in onCreateView; onResume and onPause still check for null before using it.
     */
    private LottieAnimationView fengJingLAv = null;


    /**
     * 日期
     */
    private Calendar currCalendar = null;

    /**
     * 日期数据
     */
    private JSONObject currDateJsonObj = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_yellow_content, container, false);

        ctx = getContext();

        pageView = new PageView(ctx);

        yellowSwipeRl = (SwipeRefreshLayout) rootView.findViewById(R.id.yellow_content_parent_swipe_layout);
        yellowSwipeRl.setOnRefreshListener(new YellowOnRefreshListener());

        todayIconIv = (ImageView) rootView.findViewById(R.id.almanac_head_toolbar_today_iv);
        todayIconIv.setOnClickListener(new TodayYellowOnClickListener());

        hourTabooParentLl = (LinearLayout) rootView.findViewById(R.id.almanac_intro_content_hour_parent_ll);

        fengJingLAv = (LottieAnimationView) rootView.findViewById(R.id.yellow_fengjing_content_lottie_animationview);

        // Must run before onResume calls refreshDateData, which writes to the TextViews bound
        // here.
        initTodayView(rootView);

        hourTabooRv = (RecyclerView) rootView.findViewById(R.id.almanac_intro_content_hour_taboo_rv);
        // 10dp is converted to pixels once and passed as both spacing arguments of the decoration.
        int tmpHeight = ScreenUtil.dip2px(ctx, 10f);
        hourTabooRv.addItemDecoration(new RecyclerAverageItemDecoration(tmpHeight, tmpHeight, 12));
        // Horizontal, non-reversed, so the hourly items scroll side by side.
        hourTabooRv.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));

        // The strip starts from the list built for null data, before any reply;
        // refreshHourlyAlmanacData later gives the adapter the list built from the server JSON.
        List<HourTabooInfo> hourTabooList = AlmanacController.buildHourTabooInfoData(null, null);
        hourTabooAdapter = new HourTabooAdapter(ctx, hourTabooList);

        hourTabooRv.setAdapter(hourTabooAdapter);
        // Lets a plain tap on the strip reach hourTabooParentLl while scrolling still works; see
        // HourTabooOnTouchListener.
        hourTabooRv.setOnTouchListener(new HourTabooOnTouchListener());
        hourTabooParentLl.setOnClickListener(new TimeAvoidOnClickListener());

        pageView.setTouchListener(new PagerTouchListener());

        return rootView;
    }

    private void initTodayView(View rootView) {
        currSolarTv = (TextView) rootView.findViewById(R.id.almanac_intro_curr_solar_date_iv);
        currSolarTv.setOnClickListener(new ChoiceDateOnClickListener());

        currLunarTv = (TextView) rootView.findViewById(R.id.almanac_intro_curr_lunar_iv);
        currYellowDateTv = (TextView) rootView.findViewById(R.id.almanac_intro_curr_yellow_date_iv);

        LinearLayout yjRizhiParentLl = (LinearLayout) rootView.findViewById(R.id.almanac_daily_intro_child_list_ll);
        yjRizhiParentLl.setOnClickListener(new LookAlmanacModernOnClickListener());

        LinearLayout yiJiTvParentLl = (LinearLayout) rootView.findViewById(R.id.almanac_daily_intro_parent_yi_ji_tv);
        yiJiTvParentLl.setOnClickListener(new LookAlmanacModernOnClickListener());

        dailyYiTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_yi_tv);
        dailyJiTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_yji_tv);
        dailyNayinTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_nayin_tv);
        dailyChongShaTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_chongsha_tv);
        dailyZhiRiTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_zhiri_tv);
        dailyTwelveGodIv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_twelve_god_tv);
        dailyPzbjIv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_pzbj_iv);
        dailyJsyqTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_jsyq_iv);
        dailyTszfTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_tszf_iv);

        dailyXingXiuTv = (TextView) rootView.findViewById(R.id.almanac_intro_xingxiu_tv);
        dailyXiongShenTv = (TextView) rootView.findViewById(R.id.almanac_daily_intro_xiongshen_iv);
    }

    /**
     * 修改日期后，需要重新修改显示内容
     */
    private void refreshChangeYellowDataView() {
        // The local fields are drawn at once; the server fields keep showing the previous date
        // until the asynchronous reply arrives.
        refreshDateData();

        loadDateAlmanacData();

        // Saving the time lets onResume restore the chosen date instead of falling back to today.
        MMKV calendarMMKV = MMKV.mmkvWithID("calendar");
        calendarMMKV.encode("selectTime", currCalendar.getTimeInMillis());

        // 发送广播
        Intent changeDateIntent = new Intent(BroadcastConfig.ACTION_INDEX_CHANGE_DATE);
        changeDateIntent.putExtra("operMenu", "index_change_date");
        changeDateIntent.putExtra("selectTime", currCalendar.getTimeInMillis());
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // the new time.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(changeDateIntent);
    }

    /**
     * Builds the solar text with zero-padded month and day, e.g. a Calendar whose MONTH is 3 and
     * DATE is 7 gives month 4, padded to "04", and day "07".
     */
    private void refreshDateData() {
        int year = currCalendar.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based, so 1 is added to get the human month 1 to 12.
        int month = currCalendar.get(Calendar.MONTH) + 1;
        String monthStr = month + "";
        // Only single digits are padded; 10 to 12 and 10 to 31 stay as they are.
        if (month <= 9) {
            monthStr = "0" + monthStr;
        }

        int day = currCalendar.get(Calendar.DATE);
        String dayStr = day + "";
        if (day <= 9) {
            dayStr = "0" + dayStr;
        }

        String currDate = year + "年" + monthStr + "月" + dayStr + "日";

        // All lunar, star, duty-day and hourly-harm texts below are derived from this one
        // MicroLunar built from the current date.
        MicroLunar ml = new MicroLunar(currCalendar.getTime());
        String currLunar = ml.getMonthInChinese() + ml.getDayInChinese();

        currSolarTv.setText(currDate);
        currLunarTv.setText(currLunar);

        // 星象显示
        String currXingXiu = ml.getXiu() + ml.getZheng() + ml.getAnimal() + "宿星";
        // Concatenates four MicroLunar parts and a fixed suffix with no separators.
        dailyXingXiuTv.setText(currXingXiu);

        // 值星日
        dailyTwelveGodIv.setText(ml.getZhiXing() + "日");

        // The back-to-today icon is shown only when another day is displayed; INVISIBLE keeps its
        // layout space so the toolbar does not shift.
        if (TimeUtils.isCurrentDate(currCalendar)) {
            todayIconIv.setVisibility(View.INVISIBLE);
        } else {
            todayIconIv.setVisibility(View.VISIBLE);
        }

        // 全天十二时辰凶煞
        dailyXiongShenTv.setText(ml.getDayXiongShaStr());
    }

    /**
     * The date uses SimpleDateFormat's default time zone and locale, and the reply is handled by
     * AlmanacDateVolleyReal.gainData.
     */
    private void loadDateAlmanacData() {
        Map<String, String> conditionMap = new HashMap<String, String>();
        String almanacDate = new SimpleDateFormat("yyyyMMdd").format(currCalendar.getTime());
        conditionMap.put("date", almanacDate);
        // 加载网络数据
        WeatherVolleyManager.getInstance().methodPost(ctx, null, "almanac/gain_date_almanac",
                conditionMap, new AlmanacDateVolleyReal());
    }

    /**
     * A null object leaves every server field, the strip and currDateJsonObj as they were.
     */
    private void refreshAlmanacDayData(JSONObject almanacDateJsonObj) {
        if (almanacDateJsonObj != null) {
            String chineseYear = almanacDateJsonObj.getString("chineseYear");
            String chineseMonth = almanacDateJsonObj.getString("chineseMonth");
            String chineseDay = almanacDateJsonObj.getString("chineseDay");
            String yellowCurrYearDateStr = chineseYear + " " + chineseMonth + " " + chineseDay;
            // Appends the zodiac in brackets and the start of the weekday text, which the next
            // line completes.
            String yellowZodiacDateStr = yellowCurrYearDateStr + " 【属" + almanacDateJsonObj.getString("chineseZodiac") + "】 周";
            // Adds the weekday name from WeekController.chWeek and the week-of-year count, giving
            // year, month, day, zodiac, weekday and week number in one line.
            String yellowDateStrTmp = yellowZodiacDateStr + WeekController.chWeek(almanacDateJsonObj.getIntValue("weekDay")) + " 第" + almanacDateJsonObj.getIntValue("yearOfWeek") + "周";
            currYellowDateTv.setText(yellowDateStrTmp);

            // 刷新黄历内容
            dailyYiTv.setText(almanacDateJsonObj.getString("yi"));
            dailyJiTv.setText(almanacDateJsonObj.getString("ji"));
            dailyNayinTv.setText(almanacDateJsonObj.getString("nayin"));
            dailyChongShaTv.setText(almanacDateJsonObj.getString("chongsha"));
            dailyZhiRiTv.setText(almanacDateJsonObj.getString("zhiri"));
            dailyPzbjIv.setText(almanacDateJsonObj.getString("pzbj"));
            dailyJsyqTv.setText(almanacDateJsonObj.getString("jsyq"));
            dailyTszfTv.setText(almanacDateJsonObj.getString("tszf"));

            // chineseDay is read from the same object and passed separately for the hourly list
            // builder.
            refreshHourlyAlmanacData(almanacDateJsonObj, almanacDateJsonObj.getString("chineseDay"));
        }
    }

    private void refreshHourlyAlmanacData(JSONObject almanacDateJsonObj, String chineseDay) {
        // Only assigned here, so it stays null until the first successful reply;
        // TimeAvoidOnClickListener then sends an empty string.
        currDateJsonObj = almanacDateJsonObj;

        List<HourTabooInfo> hourTabooList = AlmanacController.buildHourTabooInfoData(almanacDateJsonObj, chineseDay);
        hourTabooAdapter.addModelList(hourTabooList);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (fengJingLAv != null) {
            // A scene is picked again on every resume, so returning to the page may show a
            // different animation.
            LottieInfo monthSceneLottieInfo = CommonController.randomMonthSceneLottie();

            fengJingLAv.setAnimationFromUrl("http://media-oss.example/" + monthSceneLottieInfo.getOssUrl());
            // Clearing earlier listeners stops repeated resumes from stacking callbacks that would
            // each set the composition and start playback.
            fengJingLAv.removeAllLottieOnCompositionLoadedListener();
            fengJingLAv.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    fengJingLAv.setComposition(composition);

                    // RESTART with INFINITE repeats loops the scene until onPause cancels it.
                    fengJingLAv.setRepeatMode(LottieDrawable.RESTART);
                    fengJingLAv.setRepeatCount(LottieDrawable.INFINITE);

                    fengJingLAv.playAnimation();
                }
            });
        }

        // 是否点击切换日期
        MMKV calendarMMKV = MMKV.mmkvWithID("calendar");
        // The default of 0 means no date has been saved, which selects the current time below.
        long selectTime = calendarMMKV.decodeLong("selectTime", 0L);
        if (0L == selectTime) {
            currCalendar = Calendar.getInstance();
        } else {
            currCalendar = Calendar.getInstance();
            currCalendar.setTimeInMillis(selectTime);
        }

        // Each resume redraws local fields and refetches server data, so a date changed elsewhere
        // through the MMKV store is picked up.
        refreshDateData();
        loadDateAlmanacData();

        // 隐藏黄历页面的广告位
        removeYellowAdvertUI();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (fengJingLAv != null) {
            // Stops the endless loop while the page is not resumed.
            fengJingLAv.cancelAnimation();
        }
    }

    /**
     * Public and only delegates to ClAdvertManager.notShowAd, so it can also be called from
     * outside this fragment.
     */
    public void removeYellowAdvertUI() {
        ClAdvertManager.notShowAd();
    }

    /**
     * Every callback is empty and onTouch returns false, so touches are never consumed here.
     */
    class PagerTouchListener implements PageView.TouchListener {

        @Override
        public void cancel() {

        }

        @Override
        public boolean onTouch() {
            return false;
        }

        @Override
        public void center() {
        }

        @Override
        public void prePage() {
        }

        @Override
        public void nextPage() {
        }
    }

    class ChoiceDateReal implements ChoiceDatePopView.ChoiceDateInterface {

        @Override
        public void choiceVal(Calendar calendar, String oprType, MicroLunar ml,
                              int solarYear, int solarMonth, int solarDay) {
            // The picker's Calendar is kept by reference; the other arguments are not used because
            // refreshChangeYellowDataView derives everything from currCalendar.
            currCalendar = calendar;

            refreshChangeYellowDataView();
        }
    }

    class ChoiceDateOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Popup width is the screen minus 30dp, e.g. a 1080px screen at density 3 gives 1080 -
            // 90 = 990px.
            int tmpWidth = ScreenUtil.screenWidthPx(ctx) - ScreenUtil.dip2px(ctx, 30f);

            // 日期选择弹层
            choiceDatePopView = new ChoiceDatePopView(ctx, currCalendar, new ChoiceDateReal());
            // isDestroyOnDismiss lets each tap build a fresh popup seeded with the current date.
            new XPopup.Builder(ctx).autoOpenSoftInput(false).isDestroyOnDismiss(true)
                    .hasShadowBg(true).maxWidth(tmpWidth).hasNavigationBar(false)
                    .asCustom(choiceDatePopView)
                    .show();

        }
    }

    class TodayYellowOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Resets to the present moment, time of day included, then follows the same redraw,
            // save and broadcast path as picking a date.
            currCalendar = Calendar.getInstance();

            refreshChangeYellowDataView();
        }
    }

    class HourTabooOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the RecyclerView still scroll. A gesture that ends with
            // ACTION_UP while the strip is not scrolling also clicks the parent.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && hourTabooRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // performClick runs TimeAvoidOnClickListener, so a tap anywhere on the strip opens
                // the hour-detail screen.
                hourTabooParentLl.performClick();
            }

            return false;
        }
    }

    class TimeAvoidOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent timeAvoidIntent = new Intent(ctx, AlmanacTimeAvoidActivity.class);
            // Before any reply the extra is an empty string rather than absent, so the receiving
            // activity always finds the key.
            if (currDateJsonObj == null) {
                timeAvoidIntent.putExtra("dateJsonObj", "");
            } else {
                timeAvoidIntent.putExtra("dateJsonObj", currDateJsonObj.toJSONString());
            }
            startActivity(timeAvoidIntent);
        }
    }

    class YellowOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Re-runs the full change path for the same date, so a pull also re-saves the time and
            // re-broadcasts it.
            refreshChangeYellowDataView();
        }
    }

    class LookAlmanacModernOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }

    class AlmanacDateVolleyReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean volleyBean) {
            // 完成刷新
            if (yellowSwipeRl.isRefreshing()) {
                // Stopped before checking success, so a failed request does not leave the spinner
                // running.
                yellowSwipeRl.setRefreshing(false);
            }
            //解析JSON数据
            if (volleyBean.isSuccess()) {
                // Expects the content to be a JSON object holding "almanac", whose "data" object
                // carries the day fields.
                JSONObject volleyBeanResultObj = JSON.parseObject(volleyBean.getContent()).getJSONObject("almanac");
                JSONObject almanacDataObj = volleyBeanResultObj.getJSONObject("data");
                refreshAlmanacDayData(almanacDataObj);
                // Re-applies the local date fields after the server ones, using whatever
                // currCalendar holds when the reply arrives.
                refreshDateData();
            }
        }
    }
}
