/*
 * Runs the home screen of a lunar calendar: a month calendar, the selected day's lunar date and
 * almanac, live weather for a saved city, a daily motto, a "this day in history" list, and up to
 * three express ad slots. onCreateView binds the views, creates the ad loader and starts the first
 * weather, ad and history requests. onResume restores the selected day from the MMKV "calendar"
 * store and redraws the date, almanac and motto. currCalendar is the shared selected date:
 * calendar taps, the date picker and the today icon each set it and then call
 * refreshChangeIndexDataView, which redraws the header, asks for the almanac again and broadcasts
 * the new time locally. Network answers come back through VolleyInterface callbacks that write to
 * the views directly, and the three loaded ads are kept in fields that onDestroyView destroys.
 */
package com.norromex.chinalunar.ui.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.adapter.constellation.ConstellationInfo;
import com.norromex.chinalunar.adapter.history.HistoryYearTodayAdapter;
import com.norromex.chinalunar.common.analysis.UMengManager;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;
import com.norromex.chinalunar.common.client.WillisVolleyManager;
import com.norromex.chinalunar.config.BroadcastConfig;
import com.norromex.chinalunar.controller.CommonController;
import com.norromex.chinalunar.controller.ConfigController;
import com.norromex.chinalunar.controller.WeatherConditionController;
import com.norromex.chinalunar.controller.WeekController;
import com.norromex.chinalunar.db.bean.LottieInfo;
import com.norromex.chinalunar.db.biz.MottoBiz;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.db.cache.GlideManager;
import com.norromex.chinalunar.db.entity.MottoInfo;
import com.norromex.chinalunar.dialog.lunar.ChoiceDatePopView;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.chinalunar.manager.HistoryManager;
import com.norromex.chinalunar.manager.MoJiManager;
import com.norromex.chinalunar.manager.model.HistoryYearTodayItem;
import com.norromex.chinalunar.manager.model.MoJiLiveWeather;
import com.norromex.chinalunar.ui.city.ChooseCityActivity;
import com.norromex.chinalunar.ui.common.PlayCcTvVideoActivity;
import com.norromex.chinalunar.ui.constellation.ConstellationIntroActivity;
import com.norromex.chinalunar.ui.joke.JokeCombineActivity;
import com.norromex.chinalunar.ui.lunar.LunarSolarTermActivity;
import com.norromex.chinalunar.ui.more.MoreContentActivity;
import com.norromex.chinalunar.ui.motto.DailyMottoActivity;
import com.norromex.game.AnswerBookActivity;
import com.norromex.platform.companent.flyme.FlymeCalendar;
import com.norromex.platform.companent.flyme.FlymeCalendarView;
import com.norromex.platform.companent.micro.MicroLunar;
import com.norromex.platform.companent.textview.NoSpaceTextView;
import com.norromex.platform.util.ScreenUtil;
import com.norromex.platform.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class IndexContentFragment extends Fragment {

    private TextView toolbarYearMonthTitleTv ;
    private ImageView toolbarMoreTv ;
    private TextView lunarMonthDayTv ;
    private FlymeCalendarView indexContentCalendarView ;
    private TextView lunarInfoTv ;
    private TextView lunarYiTv ;
    private TextView lunarJiTv ;
    private TextView holidayTv ;
    /**
     * Host activity taken in onCreateView, before any init method runs. Every listener, request
     * and database helper in this class uses it as its Context.
     */
    private FragmentActivity ctx ;
    /**
     * Selected date that the header, almanac request and broadcast read. It is replaced in
     * onCreateView, onResume, the picker callback and the today icon, and mutated in place by
     * calendar taps.
     */
    private Calendar currCalendar ;
    private AppCompatTextView cityTemperatureTv ;
    private AppCompatTextView cityWeatherTv ;
    private AppCompatTextView cityWeatherIntroTv ;
    private ImageView cityWeatherIconIv ;
    private AppCompatTextView cityNameTv ;
    private CardView mottoContentCardView ;
    private NoSpaceTextView mottoDateNoAcTv ;
    private AppCompatTextView mottoEnMonthAcTv;
    private AppCompatTextView mottoCnMonthDayTv ;
    private AppCompatTextView mottoBookNameAcTv ;
    private AppCompatTextView mottoTitleAcTv ;
    private AppCompatTextView mottoAuthorAcTv ;
    /**
     * Motto found for the device's current day, or null when the local store has none for that
     * day.
     */
    private MottoInfo currMotto = null ;
    private CardView yearTodayCardView ;
    private AppCompatImageView yearTodayChiefImgAcIv ;
    private AppCompatTextView yearTodayChiefDateAcIv ;
    private AppCompatTextView yearTodayChiefTitleAcIv ;
    private AppCompatTextView yearTodayChiefContentAcIv ;
    private RecyclerView yearTodayContentRv ;
    /**
     * Popup built again on every tap of the title. Since it is destroyed on dismiss, the field
     * only ever refers to the most recent instance.
     */
    private ChoiceDatePopView choiceDatePopView;
    private LinearLayout weatherIntroLl ;
    /**
     * Ad loader shared by all three ad slots. It is created in onCreateView before any load method
     * is called.
     */
    private TTAdNative indexTTAdNative = null ;
    private LottieAnimationView monthLAv ;
    /**
     * Center ad kept after loading so onDestroyView can destroy it. It stays null when ads are off
     * or nothing loaded.
     */
    private TTNativeExpressAd lunarTTNativeExpressAd = null ;
    /**
     * Date key for the history request and the history cache. It starts as "0" and only
     * onCalendarSelect replaces it, with TimeUtils.millisecondsToYmd of the tapped day.
     */
    private String calcDate = "0" ;
    private RelativeLayout constellationInfoRl ;
    private ImageView todayIconIv ;
    private AppCompatImageView cctvVideoAcIv ;
    private AppCompatImageView jieqi24AcIv ;
    private CardView cctvAdNetContentCardView = null ;
    private RelativeLayout cctvAdNetContentRl ;
    /**
     * Bottom ad shown in the cctvAdNet containers and destroyed in onDestroyView.
     */
    private TTNativeExpressAd bottomOriginalityTTNativeExpressAd ;
    /**
     * History-section ad, requested only after a successful history response and destroyed in
     * onDestroyView.
     */
    private TTNativeExpressAd yearTodayTTNativeExpressAd ;
    private CardView adCenterContentCardView ;
    private RelativeLayout adCenterContentRl ;
    private CardView yearTodayAdContentCardView ;
    private FrameLayout yearTodayAdContentFl ;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // ctx must be assigned first, because the init calls below and the listeners they attach
        // all read it.
        ctx = getActivity() ;
        View view = inflater.inflate(R.layout.main_fragment_index_content, container, false);
        initToolbarView(view);
        initTodayView(view);
        initCityView(view);
        initMenuView(view);
        initMottoContentView(view);
        initHistoryYearTodayView(view);
        // The ad loader must exist before loadBdAdCenterView, loadBottomOriginalityView and the
        // history callback, which calls loadAdYearTodayBottomContent.
        indexTTAdNative = TTAdManagerHolder.get(ctx).createAdNative(ctx) ;
        // Today is the starting selection. onResume may replace it with a stored time.
        currCalendar = Calendar.getInstance();
        monthLAv = view.findViewById(R.id.index_content_month_lottie_lav);
        cctvVideoAcIv = view.findViewById(R.id.index_content_cctv_video_aciv);
        cctvVideoAcIv.setOnClickListener(new PlayVideoOnClickListener());
        // The image path is relative. GlideManager's loadWillisNormalImage resolves it.
        GlideManager.getInstance().loadWillisNormalImage(ctx, "cctv/img/cctv_video.webp", cctvVideoAcIv);
        // The ad containers are bound here, before any ad request, because the load and render
        // callbacks write straight into them.
        initAdCenterContentView(view);
        // cityNameTv was bound by initCityView above, so the saved name can be shown before the
        // weather response arrives.
        loadCityWeatherData();
        initCctvContentView(view);
        loadBdAdCenterView();
        loadBottomOriginalityView();
        // The first history request is sent with calcDate still at "0". Later requests send the
        // tapped day.
        loadYearTodayData();
        return view ;
    }

    /**
     * Binds the center ad card and its holder, and the bottom ad card and its holder, which uses
     * the cctvAdNet names. Visibility of each card is switched by the matching ad callbacks.
     */
    private void initAdCenterContentView(View view){
        adCenterContentCardView = view.findViewById(R.id.index_child_ad_center_content_cardview);
        adCenterContentRl = view.findViewById(R.id.index_child_ad_center_content_rl);
        cctvAdNetContentCardView = view.findViewById(R.id.index_child_cctv_adnet_content_cardview);
        cctvAdNetContentRl = view.findViewById(R.id.index_child_cctv_adnet_content_rl);
    }

    private void initCctvContentView(View view){
        jieqi24AcIv = view.findViewById(R.id.weather_content_jieqi_aciv);
        jieqi24AcIv.setOnClickListener(new JieQiOnClickListener());
    }

    /**
     * Records the "24_jieqi" click event and then opens the solar-term screen.
     */
    class JieQiOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            UMengManager.eventClick(ctx, "24_jieqi");
            Intent jieQiIntent = new Intent(ctx, LunarSolarTermActivity.class);
            ctx.startActivity(jieQiIntent);
        }
    }

    /**
     * The card is clickable at once, but its text is filled in only by refreshMottoUI after a
     * motto is found.
     */
    private void initMottoContentView(View view){
        mottoContentCardView = view.findViewById(R.id.index_child_motto_content_cardview);
        mottoContentCardView.setOnClickListener(new LookMottoOnClickListener());
        mottoDateNoAcTv = view.findViewById(R.id.index_child_motto_date_no_stv);
        mottoEnMonthAcTv = view.findViewById(R.id.index_child_motto_en_month_actv);
        mottoCnMonthDayTv = view.findViewById(R.id.index_child_motto_en_month_day_actv);
        mottoBookNameAcTv = view.findViewById(R.id.index_child_motto_bookname_actv);
        mottoTitleAcTv = view.findViewById(R.id.index_child_motto_title_actv);
        mottoAuthorAcTv = view.findViewById(R.id.index_child_motto_author_actv);
    }

    private void initHistoryYearTodayView(@NonNull View view){
        yearTodayCardView = view.findViewById(R.id.home_today_history_year_today_cardview);
        yearTodayChiefImgAcIv = view.findViewById(R.id.history_year_today_chief_img_aciv);
        yearTodayChiefDateAcIv = view.findViewById(R.id.history_year_today_chief_date_actv);
        yearTodayChiefTitleAcIv = view.findViewById(R.id.history_year_today_chief_title_actv);
        yearTodayChiefContentAcIv = view.findViewById(R.id.history_year_today_chief_content_actv);
        yearTodayContentRv = view.findViewById(R.id.history_year_today_content_rv);
        // A vertical, non-reversed list. Its adapter is replaced on each refreshHistoryYearTodayUI
        // call.
        yearTodayContentRv.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        yearTodayAdContentCardView = view.findViewById(R.id.history_year_today_ad_content_cardview);
        yearTodayAdContentFl = view.findViewById(R.id.history_year_today_ad_content_fl);
    }

    /**
     * Records the "motto_daily" event, then opens the daily motto screen.
     */
    class LookMottoOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            UMengManager.eventClick(ctx, "motto_daily");
            Intent dailyMottoIntent = new Intent(ctx, DailyMottoActivity.class);
            ctx.startActivity(dailyMottoIntent);
        }
    }

    /**
     * Four entry points: the city area opens city choice, the year-month title opens the date
     * picker, the more icon opens more content, and the today icon jumps back to the current day.
     */
    private void initToolbarView(View view){
        LinearLayout parentLl = view.findViewById(R.id.index_toolbar_city_parent_ll);
        parentLl.setOnClickListener(new CityOnClickListener());
        todayIconIv = view.findViewById(R.id.index_head_toolbar_today_iv);
        toolbarYearMonthTitleTv = view.findViewById(R.id.index_toolbar_year_month_title_tv);
        toolbarMoreTv = view.findViewById(R.id.index_toolbar_more_action_tv);
        toolbarYearMonthTitleTv.setOnClickListener(new ChoiceDateOnClickListener());
        toolbarMoreTv.setOnClickListener(new MoreOnclickListener());
        todayIconIv.setOnClickListener(new TodayIndexOnClickListener());
    }

    private void initTodayView(View view){
        lunarMonthDayTv = view.findViewById(R.id.index_content_lunar_month_day_tv);
        indexContentCalendarView = view.findViewById(R.id.index_content_flyme_calendarview);
        lunarInfoTv = view.findViewById(R.id.index_content_lunar_info_tv);
        lunarYiTv = view.findViewById(R.id.index_content_lunar_yi_tv);
        lunarJiTv = view.findViewById(R.id.index_content_lunar_ji_tv);
        // Calendar selections flow into IndexOnCalendarSelectListener, which updates currCalendar
        // and calcDate.
        indexContentCalendarView.setOnCalendarSelectListener(new IndexOnCalendarSelectListener());
        holidayTv = view.findViewById(R.id.index_content_lunar_holiday_tv);
    }

    private void initMenuView(@NonNull View view){
        LinearLayout smileTimeLl = view.findViewById(R.id.index_menu_smile_time_ll);
        smileTimeLl.setOnClickListener(clickedView -> {
            Intent smileTimeIntent = new Intent(ctx, JokeCombineActivity.class);
            ctx.startActivity(smileTimeIntent);
        });
        LottieAnimationView smileLav = view.findViewById(R.id.index_menu_smile_time_lottieav);
        // The second argument is Lottie's cache key, so later loads under the same key can reuse
        // the parsed animation instead of fetching it again.
        smileLav.setAnimationFromUrl("http://assets.lunar-calendar.example/lottie/kaixin.json", "index_smile_key");
        constellationInfoRl = view.findViewById(R.id.index_content_constellation_info_rl);
        constellationInfoRl.setOnClickListener(new ConstellationOnClickListener());
        weatherIntroLl = view.findViewById(R.id.info_content_weather_intro_ll);
        weatherIntroLl.setOnClickListener(new WeatherIntroOnClickListener());
        // The same ConfigController builder is used by ConstellationOnClickListener, so the menu
        // background and the data passed to the intro screen come from one source.
        ConstellationInfo currConstellation= ConfigController.buildCurrConstellationInfo(ctx);
        ImageView bgConstellationIv = view.findViewById(R.id.index_content_menu_astro_bg_iv);
        bgConstellationIv.setImageResource(currConstellation.getMenuBgResIcon());
        view.findViewById(R.id.index_menu_answer_book_ll).setOnClickListener(xview -> {
            Intent answerBookIntent = new Intent(ctx, AnswerBookActivity.class);
            ctx.startActivity(answerBookIntent);
        });
    }

    private void initCityView(View view){
        cityWeatherIconIv = view.findViewById(R.id.index_menu_city_weather_icon_iv);
        cityTemperatureTv = view.findViewById(R.id.index_toolbar_city_temperature_tv);
        cityWeatherTv = view.findViewById(R.id.index_toolbar_city_weather_tv);
        cityNameTv = view.findViewById(R.id.index_toolbar_weather_city_tv);
        cityWeatherIntroTv = view.findViewById(R.id.index_menu_city_weather_intro_tv);
        // Both temperature views use the serif typeface.
        cityTemperatureTv.setTypeface(Typeface.SERIF);
        cityWeatherIntroTv.setTypeface(Typeface.SERIF);
    }


    /**
     * Shows the card again, since refreshLoadMottoData hides it on a local miss. getMottoDate is
     * in seconds and is multiplied by 1000 for the millisecond API. For example, 86400 becomes
     * 86400000 ms. The lunar month and day come from MicroLunar on that instant, while the day
     * number and English month come from the motto's own fields.
     */
    private void refreshMottoUI(MottoInfo mi){
        mottoContentCardView.setVisibility(View.VISIBLE);
        mottoBookNameAcTv.setText(mi.getBookName());
        mottoTitleAcTv.setText(mi.getMottoTitle());
        mottoAuthorAcTv.setText("——" + mi.getAuthor());
        mottoDateNoAcTv.setText(String.valueOf(mi.getDayNumber()));
        mottoEnMonthAcTv.setText(CommonController.convertMonthEn(mi.getMonth()));
        MicroLunar ml = new MicroLunar(TimeUtils.milliseconds2Date(mi.getMottoDate()*1000L));
        String cnMonthDayStr = ml.getMonthInChinese() + ml.getDayInChinese();
        mottoCnMonthDayTv.setText(cnMonthDayStr);
    }

    /**
     * The motto always follows the device's current day, not the selected date in currCalendar. On
     * a local miss the card is hidden and a list is requested from 0; a successful response is
     * looked up once more without sending another request.
     */
    private void refreshLoadMottoData(){
        // Joda's DateTime.now gives the device's current date, which is independent of the date
        // selected in the calendar.
        DateTime dateTime = DateTime.now();
        int currYear = dateTime.getYear();
        int currMonth = dateTime.getMonthOfYear();
        int currDayOfMonth = dateTime.getDayOfMonth();
        MottoInfo mi = MottoBiz.getInstance(ctx).gainMottoByYmd(currYear, currMonth, currDayOfMonth);
        // Stored even when null, so a stale motto from an earlier resume does not survive a miss.
        currMotto = mi;
        if(null == mi){
            // The request is asynchronous. The card is hidden right after it is sent and stays
            // hidden until MottoVolleyOperReal finds today's entry.
            loadMottoList(0L);
            mottoContentCardView.setVisibility(View.GONE);
        }else{
            refreshMottoUI(mi);
        }
    }

    /**
     * The current constellation is serialised with fastjson and passed under the "star" extra, so
     * the intro screen gets the same object the menu background was built from.
     */
    class ConstellationOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ctx, ConstellationIntroActivity.class);
            intent.putExtra("star", JSON.toJSONString(ConfigController.buildCurrConstellationInfo(ctx)));
            ctx.startActivity(intent);
        }
    }

    class WeatherIntroOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent weatherExtentIntent = new Intent(BroadcastConfig.ACTION_YELLOW_CHANGE_DATE);
            weatherExtentIntent.putExtra("operMenu", "tabbar://weather");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(weatherExtentIntent);
        }
    }

    class CityOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent cityIntent = new Intent(ctx, ChooseCityActivity.class);
            ctx.startActivity(cityIntent);
        }
    }

    class ChoiceDateOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The popup is the screen width less a 30dp margin. For example, a 1080 px screen
            // where dip2px gives 90 px for 30dp yields a 990 px maximum width.
            int w = ScreenUtil.screenWidthPx(ctx) - ScreenUtil.dip2px(ctx, 30);
            // The picker opens at currCalendar and reports back through ChoiceDateReal.
            choiceDatePopView = new ChoiceDatePopView(ctx, currCalendar, new ChoiceDateReal());
            XPopup.Builder builder = new XPopup.Builder(ctx)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .maxWidth(w)
                    .hasNavigationBar(false);
            builder.asCustom(choiceDatePopView).show() ;
        }
    }

    /**
     * The picker's result becomes the selection. The calendar view is scrolled to it and then the
     * dependent views and the broadcast are refreshed.
     */
    class ChoiceDateReal implements ChoiceDatePopView.ChoiceDateInterface{

        @Override
        public void choiceVal(Calendar calendar, String valStr, MicroLunar microLunar, int year, int month, int day) {
            // The field now refers to the Calendar the picker passed in, so later in-place changes
            // from calendar taps act on that object.
            currCalendar = calendar ;
            // year, month and day are passed as the picker supplies them.
            // TodayIndexOnClickListener passes a 1-based month to the same method.
            indexContentCalendarView.scrollToCalendar(year, month, day, true);
            indexContentCalendarView.update();
            refreshChangeIndexDataView();
        }
    }

    class MoreOnclickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent moreIntent = new Intent(ctx, MoreContentActivity.class);
            ctx.startActivity(moreIntent);
        }
    }

    /**
     * Resets the selection to the current moment, scrolls the calendar there and refreshes, just
     * like a pick in the date picker.
     */
    class TodayIndexOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            currCalendar = Calendar.getInstance();
            int year = currCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March, stored as 2, is sent as 3.
            int month = currCalendar.get(Calendar.MONTH) + 1 ;
            int day = currCalendar.get(Calendar.DAY_OF_MONTH);
            indexContentCalendarView.scrollToCalendar(year, month,  day, true);
            indexContentCalendarView.update();
            refreshChangeIndexDataView();
        }
    }

    /**
     * The header is redrawn synchronously first, and then the almanac is requested. The broadcast
     * carries the selection in milliseconds under "selectTime", with operMenu
     * "yellow_change_date", for local receivers.
     */
    private void refreshChangeIndexDataView(){
        refreshIndexDateData();
        loadIndexDateAlmanacData();
        Intent intent = new Intent(BroadcastConfig.ACTION_YELLOW_CHANGE_DATE) ;
        intent.putExtra("operMenu", "yellow_change_date");
        intent.putExtra("selectTime", currCalendar.getTimeInMillis());
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    private void loadIndexDateAlmanacData(){
        Map<String, String> params = new HashMap<>();
        // Formats the selected day as eight digits, the four-digit year followed by the
        // zero-padded month and day.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        params.put("date", df.format(currCalendar.getTime()));
        // The reply is handled in AlmanacDateVolleyReal, which fills the lunar info and the yi and
        // ji lines.
        WeatherVolleyManager.getInstance().methodPost(ctx, null, "almanac/gain_date_almanac",
                params, new AlmanacDateVolleyReal());
    }

    /**
     * Builds one line of the form "<year> <month> <day> 【属<zodiac>】 周<weekday> 第<n>周". With a null
     * object nothing is changed and the previous text stays. fastjson's getIntValue gives 0 for a
     * missing number, so a missing yearOfWeek shows as "第0周".
     */
    private void refreshAlmanacDayData(JSONObject dayObj){
        if(null != dayObj){
            String lunarDateStr = dayObj.getString("chineseYear") + " " +
                    dayObj.getString("chineseMonth") + " " +
                    dayObj.getString("chineseDay");
            String lunarDateStrExt = lunarDateStr+ " 【属" +dayObj.getString("chineseZodiac") + "】" + " 周" ;
            String lunarDateStrExt1 = lunarDateStrExt + WeekController.chWeek(dayObj.getIntValue("weekDay")) + " " +
                    "第" + dayObj.getIntValue("yearOfWeek") + "周";
            lunarInfoTv.setText(lunarDateStrExt1);
            lunarYiTv.setText(dayObj.getString("yi"));
            lunarJiTv.setText(dayObj.getString("ji"));
        }
    }

    /**
     * Redraws the header from currCalendar alone, with no network call. It is called both before
     * and after the almanac response.
     */
    private void refreshIndexDateData(){
        int year = currCalendar.get(Calendar.YEAR);
        int month = currCalendar.get(Calendar.MONTH) + 1 ;
        int day = currCalendar.get(Calendar.DAY_OF_MONTH);
        Date currDate = currCalendar.getTime();
        MicroLunar microLunar = new MicroLunar(currDate);
        String monthStr = month + "";
        // The month is zero-padded to two digits. Month 3 gives "03月" and month 11 gives "11月".
        String yearMonthTitle = year + "年" + (month <= 9 ? "0"+month : monthStr) + "月" ;
        toolbarYearMonthTitleTv.setText(yearMonthTitle);
        String lunarTitle = microLunar.getMonthInChinese() + microLunar.getDayInChinese();
        lunarMonthDayTv.setText(lunarTitle);
        holidayTv.setText(microLunar.getAllHoliday());
        // The today icon is hidden while the current day is selected and shown for any other day,
        // as a way back.
        if(TimeUtils.isCurrentDate(currCalendar)){
            todayIconIv.setVisibility(View.INVISIBLE);
        }else{
            todayIconIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles taps on the calendar view. Out-of-range dates are ignored.
     */
    class IndexOnCalendarSelectListener implements FlymeCalendarView.OnCalendarSelectListener{

        @Override
        public void onCalendarOutOfRange(FlymeCalendar calendar) {

        }

        @Override
        public void onCalendarSelect(FlymeCalendar calendar, boolean isClick) {
            // Copies the tapped time into the existing currCalendar object instead of replacing
            // the reference.
            currCalendar.setTimeInMillis(calendar.getTimeInMillis());
            // calcDate is updated before loadYearTodayData, because that method sends the field
            // and HistoryVolleyReal captures it as the request date.
            calcDate = TimeUtils.millisecondsToYmd(calendar.getTimeInMillis());
            loadYearTodayData();
            refreshChangeIndexDataView();
        }
    }

    /**
     * Runs on every return to the screen. It restarts the month animation, restores the saved
     * selection, and then redraws the date, almanac, motto and ad visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(null != monthLAv){
            // A random month-scene animation is picked on each resume. Its relative path is
            // appended to a fixed base.
            LottieInfo li = CommonController.randomMonthSceneLottie();
            monthLAv.setAnimationFromUrl("http://assets.lunar-calendar.example/"+ li.getOssUrl());
            // Old listeners are removed before the new one is added, so repeated resumes do not
            // stack listeners that each replay the animation.
            monthLAv.removeAllLottieOnCompositionLoadedListener();
            monthLAv.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    monthLAv.setComposition(composition);
                    // Once loaded, the animation loops without end, restarting from the start each
                    // time. onPause cancels it.
                    monthLAv.setRepeatMode(ValueAnimator.RESTART);
                    monthLAv.setRepeatCount(ValueAnimator.INFINITE);
                    monthLAv.playAnimation();
                }
            });
        }
        MMKV mmkv = MMKV.mmkvWithID("calendar");
        // A stored value of 0 means no saved selection, so today is used and the calendar view is
        // left as it is. Any other value is restored and the view is scrolled there.
        long selectTime = mmkv.decodeLong("selectTime", 0L);
        if(0L == selectTime){
            currCalendar = Calendar.getInstance();
        }else{
            currCalendar = Calendar.getInstance();
            currCalendar.setTimeInMillis(selectTime);
            int year = currCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added before scrollToCalendar.
            int month = currCalendar.get(Calendar.MONTH) + 1 ;
            int day = currCalendar.get(Calendar.DAY_OF_MONTH);
            indexContentCalendarView.scrollToCalendar(year, month, day, true);
            indexContentCalendarView.update();
        }
        refreshIndexDateData();
        loadIndexDateAlmanacData();
        // The motto always follows the device's current day, whatever currCalendar holds.
        refreshLoadMottoData();
        // Hides the ad containers if ads have been turned off since the view was built.
        removeIndexAdvertUI();
    }

    /**
     * Expects the body to hold "almanac" with a "data" object inside. On failure the callback does
     * nothing and the previous almanac text stays.
     */
    class AlmanacDateVolleyReal implements VolleyInterface{

        @Override
        public void gainData(VolleyBean vBean) {
            if(vBean.isSuccess()){
                String rslStr = vBean.getContent();
                JSONObject rslObj = JSON.parseObject(rslStr);
                JSONObject almanacObj = rslObj.getJSONObject("almanac");
                JSONObject dataObj = almanacObj.getJSONObject("data");
                refreshAlmanacDayData(dataObj);
                // The header is redrawn again after the almanac lines.
                refreshIndexDateData();
            }
        }
    }

    class PlayVideoOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            UMengManager.eventClick(ctx, "cctv_video");
            Intent playVideoIntent = new Intent(ctx, PlayCcTvVideoActivity.class);
            ctx.startActivity(playVideoIntent);
        }
    }

    /**
     * 加载城市天气数据(实时)
     */
    public void loadCityWeatherData(){
        MMKV mmkv = MMKV.mmkvWithID("city");
        // Falls back to "1101" when no city code has been saved in the MMKV "city" store.
        String nationalCode = mmkv.decodeString("city_national_code", "1101");
        String cityName = WeatherCityInfoBiz.getInstance(ctx).gainCityNameByNationalCode();
        cityNameTv.setText(cityName);
        Map<String, String> params = new HashMap<>();
        params.put("nationalCode", nationalCode);
        WeatherVolleyManager.getInstance().methodPost(ctx, null, "live/aliyun_moji_real_weather",
                params, new CityWeatherRealDateVolleyReal());
    }

    /**
     * On success the raw response is stored first and then read back through MoJiManager for
     * display. On failure the views keep whatever they showed before.
     */
    class CityWeatherRealDateVolleyReal implements VolleyInterface{

        @Override
        public void gainData(VolleyBean vBean) {
            if(vBean.isSuccess()){
                String rslStr = vBean.getContent();
                MoJiManager.getInstance().saveMojiRealWeatherData(ctx, rslStr);
                refreshCityWeatherView();
            }
        }
    }

    /**
     * Public so the stored weather can be shown without a new request. When nothing is stored, the
     * views are left untouched. A temperature of 12 with condition "晴" gives "12°" and "晴/12°
     * <windDir>". The icon resource is chosen from the condition id by WeatherConditionController.
     */
    public void refreshCityWeatherView(){
        MoJiLiveWeather mlw = MoJiManager.getInstance().gainMojiRealWeatherData();
        if(null != mlw){
            cityWeatherTv.setText(mlw.getCondition());
            cityTemperatureTv.setText(mlw.getTemperature() + "°");
            String extWeatherIntro = mlw.getCondition() + "/" + mlw.getTemperature() + "° " + mlw.getWindDir();
            cityWeatherIntroTv.setText(extWeatherIntro);
            int resWeatherIcon = WeatherConditionController.gainResDrawableByMoJiWeatherType(ctx, mlw.getConditionId());
            cityWeatherIconIv.setImageResource(resWeatherIcon);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != monthLAv){
            // Stops the looping month animation while the screen is hidden. onResume loads and
            // plays a new one.
            monthLAv.cancelAnimation();
        }
    }

    /**
     * Each ad is destroyed at most once, because its field is set to null after destroy() and
     * later calls skip it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != lunarTTNativeExpressAd){
            lunarTTNativeExpressAd.destroy();
            lunarTTNativeExpressAd = null;
        }
        if(null != bottomOriginalityTTNativeExpressAd){
            bottomOriginalityTTNativeExpressAd.destroy();
            bottomOriginalityTTNativeExpressAd = null;
        }
        if(null != yearTodayTTNativeExpressAd){
            yearTodayTTNativeExpressAd.destroy();
            yearTodayTTNativeExpressAd = null;
        }
    }

    /**
     * Returns before building the slot when ads are off, so no request is sent and the card keeps
     * its layout state.
     */
    private void loadBdAdCenterView(){
        if(ClAdvertManager.notShowAd()){
            return;
        }
        // Asks for one ad with a 340x120 express view and a 340x120 image.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("CENTER_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(340, 120)
                .setImageAcceptedSize(340, 120).build();
        indexTTAdNative.loadNativeExpressAd(adSlot, new LunarIndexNativeExpressAdListener());
    }

    class LunarIndexNativeExpressAdListener implements TTAdNative.NativeExpressAdListener{

        /**
         * Records the "ad_CENTER_AD_CODE_ID" event and hides the card, emptying its holder.
         */
        @Override
        public void onError(int i, String s) {
            UMengManager.eventClick(ctx, "ad_CENTER_AD_CODE_ID");
            adCenterContentCardView.setVisibility(View.GONE);
            adCenterContentRl.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // An empty or null result leaves the card as it is. Only the first ad in the list is
            // used.
            if(null == list || list.size() ==0){
                return;
            }
            lunarTTNativeExpressAd = list.get(0);
            // The slide interval is 30*1000 = 30000 ms, that is 30 seconds.
            lunarTTNativeExpressAd.setSlideIntervalTime(30*1000);
            lunarTTNativeExpressAd.setExpressInteractionListener(new LunarIndexExpressAdInteractionListener());
            lunarTTNativeExpressAd.setDislikeCallback(getActivity(), new LunarIndexDislikeInteractionCallback());
            // Rendering is asynchronous. The view is attached only in onRenderSuccess, and a
            // render failure leaves the card unchanged.
            lunarTTNativeExpressAd.render();
        }
    }

    class LunarIndexExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

        @Override
        public void onAdClicked(View view, int i) {

        }

        @Override
        public void onAdShow(View view, int i) {

        }

        @Override
        public void onRenderFail(View view, String s, int i) {

        }

        /**
         * The holder is emptied before the new view is added, so a second render shows one ad, not
         * two.
         */
        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            adCenterContentCardView.setVisibility(View.VISIBLE);
            adCenterContentRl.removeAllViews();
            adCenterContentRl.addView(view);
        }
    }

    /**
     * Both choosing a dislike reason and cancelling the dialog hide the center card and empty its
     * holder.
     */
    class LunarIndexDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback{

        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int i, String s, boolean b) {
            adCenterContentCardView.setVisibility(View.GONE);
            adCenterContentRl.removeAllViews();
        }

        @Override
        public void onCancel() {
            adCenterContentCardView.setVisibility(View.GONE);
            adCenterContentRl.removeAllViews();
        }
    }

    /**
     * 每日一句
     */
    public void loadMottoList(long fromTimeMills){
        // The time is sent as a decimal string, so 0 becomes "0".
        Map<String, String> params = new HashMap<>();
        params.put("calcDate", String.valueOf(fromTimeMills));
        WillisVolleyManager.getInstance().methodPost(ctx, null, "motto/gain_week_motto_list", params, new MottoVolleyOperReal());
    }

    class MottoVolleyOperReal implements VolleyInterface{

        /**
         * The card was hidden by refreshLoadMottoData. It becomes visible again only when the
         * stored list contains today's entry. On failure, or when today is missing, it stays
         * hidden and currMotto stays null.
         */
        @Override
        public void gainData(VolleyBean vBean) {
            if(vBean.isSuccess()){
                String volleyStr = vBean.getContent();
                // The list is stored before the re-read, so the lookup below can find today's
                // entry.
                MottoBiz.getInstance(ctx).saveModelList(volleyStr);
                DateTime now = DateTime.now();
                currMotto = MottoBiz.getInstance(ctx).gainMottoByYmd(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());
                if(null != currMotto){
                    refreshMottoUI(currMotto);
                }
            }
        }
    }

    /**
     * 加载底部广告
     */
    private void loadBottomOriginalityView(){
        // No request is sent when ads are off.
        if(ClAdvertManager.notShowAd()){
            return;
        }
        // One ad with a 340x275 express view and a 240x200 image.
        AdSlot bottomOriginalityAdSlot = new AdSlot.Builder().setCodeId("BOTTOM_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(340, 275)
                .setImageAcceptedSize(240, 200).build();
        indexTTAdNative.loadNativeExpressAd(bottomOriginalityAdSlot, new BottomOriginalityNativeExpressAdListener());
    }

    class BottomOriginalityNativeExpressAdListener implements TTAdNative.NativeExpressAdListener{

        /**
         * Records the "ad_BOTTOM_AD_CODE_ID" event and hides the bottom card, emptying its holder.
         */
        @Override
        public void onError(int i, String s) {
            UMengManager.eventClick(ctx, "ad_BOTTOM_AD_CODE_ID");
            cctvAdNetContentCardView.setVisibility(View.GONE);
            cctvAdNetContentRl.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // Only the first ad is used. An empty result changes nothing.
            if(null == list || list.size() ==0){
                return;
            }
            bottomOriginalityTTNativeExpressAd = list.get(0);
            bottomOriginalityTTNativeExpressAd.setSlideIntervalTime(30*1000);
            bottomOriginalityTTNativeExpressAd.setExpressInteractionListener(new BottomOriginalityExpressAdInteractionListener());
            bottomOriginalityTTNativeExpressAd.setDislikeCallback(getActivity(), new BottomOriginalityDislikeInteractionCallback());
            bottomOriginalityTTNativeExpressAd.render();
        }
    }

    class BottomOriginalityExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{
        @Override
        public void onAdClicked(View view, int i) {

        }

        @Override
        public void onAdShow(View view, int i) {

        }

        @Override
        public void onRenderFail(View view, String s, int i) {

        }

        /**
         * The holder is emptied before the rendered view is added, so only one ad view is ever
         * attached.
         */
        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            cctvAdNetContentCardView.setVisibility(View.VISIBLE);
            cctvAdNetContentRl.removeAllViews();
            cctvAdNetContentRl.addView(view);
        }
    }

    /**
     * Both a dislike selection and a cancel hide the bottom card and empty its holder.
     */
    class BottomOriginalityDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback{

        @Override
        public void onSelected(int i, String s, boolean b) {
            cctvAdNetContentCardView.setVisibility(View.GONE);
            cctvAdNetContentRl.removeAllViews();
        }

        @Override
        public void onCancel() {
            cctvAdNetContentCardView.setVisibility(View.GONE);
            cctvAdNetContentRl.removeAllViews();
        }

        @Override
        public void onShow() {

        }
    }

    /**
     * 历史的今天
     */
    public void loadYearTodayData(){
        Map<String, String> params = new HashMap<>();
        // calcDate is read once here and passed to the callback, so the reply is tied to the date
        // that was asked for.
        params.put("calcDate", calcDate);
        WillisVolleyManager.getInstance().methodPost(ctx, null, "history/year_today_list", params, new HistoryVolleyReal(calcDate));
    }

    /**
     * reqDate is the date this request was sent for. A late reply for an older date is cached
     * under that date, and the UI still shows the entry for the current calcDate.
     */
    class HistoryVolleyReal implements VolleyInterface{

        private final String reqDate;

        HistoryVolleyReal(String reqDate){
            this.reqDate = reqDate;
        }

        @Override
        public void gainData(VolleyBean vBean) {
            if(vBean.isSuccess()){
                // A history-section ad is requested on every successful response, so each calendar
                // tap that reloads history also loads a new ad.
                loadAdYearTodayBottomContent();
                String volleyContent = vBean.getContent();
                // The response is cached under the date it was requested for, and the UI reads
                // back the entry for the currently selected calcDate.
                HistoryManager.getInstance().saveYearTodayData(ctx, volleyContent, reqDate);
                refreshHistoryYearTodayUI();
            }else{
                // On failure the UI is still redrawn from whatever is cached for calcDate, which
                // may hide the card.
                refreshHistoryYearTodayUI();
            }
        }
    }

    /**
     * Reads the cache for calcDate. A null or empty list hides the card. Otherwise the list
     * adapter is replaced. The headline views are filled only when a chief entry exists, and
     * otherwise keep their previous text and image.
     */
    private void refreshHistoryYearTodayUI(){
        List<HistoryYearTodayItem> yearTodayItemList = HistoryManager.getInstance().gainHistoryYearTodayData(calcDate);
        // 历史的今天
        if(null != yearTodayItemList && yearTodayItemList.size() > 0) {
            JSONObject cheifYearTodayObj = HistoryManager.getInstance().gainHistoryChiefYearTodayData(calcDate);
            if(null != cheifYearTodayObj){
                String dateStrTitle = TimeUtils.getChineseDate(calcDate);
                yearTodayChiefDateAcIv.setText(dateStrTitle);
                String dayPicUrl = cheifYearTodayObj.getString("pic");
                yearTodayChiefTitleAcIv.setText(cheifYearTodayObj.getString("title"));
                yearTodayChiefContentAcIv.setText(cheifYearTodayObj.getString("brief"));
                GlideManager.getInstance().loadTopCornerImage(getActivity(), dayPicUrl, yearTodayChiefImgAcIv);
            }
            HistoryYearTodayAdapter historyAdapter = new HistoryYearTodayAdapter(ctx, yearTodayItemList);
            yearTodayContentRv.setAdapter(historyAdapter);
            yearTodayCardView.setVisibility(View.VISIBLE);
        }else{
            yearTodayCardView.setVisibility(View.GONE);
        }
    }

    /**
     * 底部历史的今天广告
     */
    public void loadAdYearTodayBottomContent(){
        if(ClAdvertManager.notShowAd()){
            return;
        }
        // One ad with a 350x300 express view and a 640x320 image, with render control enabled.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YEAR_TODAY_AD_CODE_ID")
                .setSupportDeepLink(true)
                .supportRenderControl()
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 300)
                .setImageAcceptedSize(640, 320).build();
        indexTTAdNative.loadNativeExpressAd(adSlot, new AdYearTodayBottomNativeExpressAdListener());
    }

    class AdYearTodayBottomNativeExpressAdListener implements TTAdNative.NativeExpressAdListener{

        /**
         * Errors are ignored, so the history ad card keeps its current state.
         */
        @Override
        public void onError(int i, String s) {

        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if(null == list || list.isEmpty()){
                return;
            }
            TTNativeExpressAd ttNativeExpressAd = list.get(0);
            // Stored so onDestroyView can destroy it. A later load replaces the field.
            yearTodayTTNativeExpressAd = ttNativeExpressAd;
            ttNativeExpressAd.setExpressInteractionListener(new AdYearTodayBottomExpressAdInteractionListener());
            ttNativeExpressAd.setDislikeCallback(getActivity(), new AdYearTodayBottomDislikeInteractionCallback());
            ttNativeExpressAd.render();
        }
    }

    class AdYearTodayBottomExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

        @Override
        public void onAdClicked(View view, int i) {

        }

        @Override
        public void onAdShow(View view, int i) {

        }

        @Override
        public void onRenderFail(View view, String s, int i) {

        }

        /**
         * The holder is emptied before the new view is added, so only one ad view stays attached.
         */
        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            yearTodayAdContentCardView.setVisibility(View.VISIBLE);
            yearTodayAdContentFl.removeAllViews();
            yearTodayAdContentFl.addView(view);
        }
    }


    /**
     * Both a dislike choice and a cancel hide the history ad card and empty its holder.
     */
    class AdYearTodayBottomDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback{

        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int i, String s, boolean b) {
            yearTodayAdContentCardView.setVisibility(View.GONE);
            yearTodayAdContentFl.removeAllViews();
        }

        @Override
        public void onCancel() {
            yearTodayAdContentCardView.setVisibility(View.GONE);
            yearTodayAdContentFl.removeAllViews();
        }
    }

    /**
     * Acts only when ads are off, hiding and emptying all three ad areas. Each view is
     * null-checked so the method can run even when the views have not been bound.
     */
    public void removeIndexAdvertUI(){
        if(ClAdvertManager.notShowAd()){
            if(null != yearTodayAdContentCardView){
                yearTodayAdContentCardView.setVisibility(View.GONE);
            }
            if(null != yearTodayAdContentFl){
                yearTodayAdContentFl.removeAllViews();
            }

            if(null != cctvAdNetContentCardView){
                cctvAdNetContentCardView.setVisibility(View.GONE);
            }
            if(null != cctvAdNetContentRl){
                cctvAdNetContentRl.removeAllViews();
            }
            if(null != adCenterContentCardView){
                adCenterContentCardView.setVisibility(View.GONE);
            }
            if(null != adCenterContentRl){
                adCenterContentRl.removeAllViews();
            }
        }
    }
}
