/*
 * Shows the weather for the city whose national code is stored under "city_national_code" in the
 * MMKV store "city". The screen has live conditions, a UV row, a 24-hour temperature strip, a
 * life-index grid with dressing advice, an animated background, a zodiac banner and an optional
 * banner ad. onCreateView binds the views and sends three POSTs through WeatherVolleyManager. Each
 * success callback hands the response to MoJiManager first and then redraws its section from what
 * MoJiManager holds. Pull-to-refresh repeats the three requests. onResume starts location updates
 * that can rewrite the stored code, and onPause stops them.
 */
package com.norromex.chinalunar.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.adapter.hourly.TwentyFourHourWeatherModel;
import com.norromex.chinalunar.adapter.hourly.TwentyFourTemperatureAdapter;
import com.norromex.chinalunar.adapter.life.JggMenuAdapter;
import com.norromex.chinalunar.adapter.life.MenuJggModel;
import com.norromex.chinalunar.adapter.zodiac.ZodiacTermInfo;
import com.norromex.chinalunar.bridge.EventBusMessageEvent;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;
import com.norromex.chinalunar.common.http.HttpCityInterface;
import com.norromex.chinalunar.common.http.HttpCityManager;
import com.norromex.chinalunar.controller.HourlyController;
import com.norromex.chinalunar.controller.LifeController;
import com.norromex.chinalunar.controller.UviController;
import com.norromex.chinalunar.controller.WeatherConditionController;
import com.norromex.chinalunar.controller.WindController;
import com.norromex.chinalunar.controller.ZodiacController;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;
import com.norromex.chinalunar.dialog.QuickCityPopView;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.chinalunar.manager.MoJiManager;
import com.norromex.chinalunar.manager.model.MoJiLifeIndex;
import com.norromex.chinalunar.manager.model.MoJiLiveWeather;
import com.norromex.chinalunar.ui.aqi.AqiIntroActivity;
import com.norromex.chinalunar.ui.lunar.LunarSolarTermActivity;
import com.norromex.chinalunar.ui.zodiac.ChineseZodiacListActivity;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.companent.gridview.SpreadGridView;
import com.norromex.platform.util.ColorUtils;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The inner listener and callback classes are non-static so they can reach the views and ctx held
 * here. Every one of them assumes onCreateView has already run and bound those fields.
 */
public class WeatherContentFragment extends Fragment {

    /**
     * Taken from getActivity() in onCreateView. It is used by every loader, controller call and
     * Intent in this class, so none of them can run usefully before the view is created.
     */
    private Activity ctx;

    private NestedScrollView weatherContentNsv;

    private TextView currWeatherConditionTv;
    private TextView currTemperatureTv;
    private TextView currLifeWindDirTv;
    private TextView currLifeWindLevelTv;
    private TextView currLifeHumidityTv;
    private TextView currLifePressureTv;

    private ImageView currAqiQualityIconIv;
    private TextView currAqiQualityLevelTv;
    private TextView currAqiQualityValTv;

    private RecyclerView twentyHourlyRecyclerView;
    private TwentyFourTemperatureAdapter temperatureAdapter;

    private TextView lifeTipsTv;
    private TextView lifeProposalTv;
    private TextView lifeDegreeTipTv;
    private ImageView lifeDegreeTipIv;
    private SpreadGridView jggGv;

    private JggMenuAdapter jggAdapter;

    private LinearLayout changeCityLl;
    private AppCompatTextView titleAcTv;

    /**
     * Pixel height of the screen, read once. scrollValY uses it as the scroll distance over which
     * the background alpha ramps up.
     */
    private int screenHeight;

    private DynamicWeatherView dynamicContentWeatherView;

    /**
     * The condition id last applied to the dynamic background. It is null until the first
     * refreshWeatherDynamicSceneUI call and is used to skip re-setting an unchanged scene.
     */
    private String currWeatherCondition;

    private SwipeRefreshLayout weatherSwipeRl;

    /**
     * Created only when ads are enabled. It stays null when ClAdvertManager.notShowAd() is true.
     */
    private TTAdNative jieqiTTAdNative = null;

    /**
     * The first ad from the latest load. onDestroy destroys it when it is non-null.
     */
    private TTNativeExpressAd jieqiTTNativeExpressAd = null;

    private RelativeLayout solarTermsBannerRl;

    /**
     * A random pick that is replaced on every onResume. ZodiacOnClickListener reads its id when
     * the banner is tapped.
     */
    private ZodiacTermInfo currZodiacInfo = null;
    private AppCompatImageView zodiacAcIv;

    /**
     * Both fields are assigned in requestLocation. onPause unregisters only when both are set, so
     * a run that returned early for lack of permission skips the removal.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * Rebuilt on every click of the city selector.
     */
    private QuickCityPopView quickCityPopView;

    private CardView solarTermsBannerCardView;

    public WeatherContentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.main_fragment_weather_content, container, false);

        ctx = getActivity();
        screenHeight = ScreenUtil.screenHeightPx(ctx);

        weatherSwipeRl = rootView.findViewById(R.id.weather_content_parent_swipe_layout);
        weatherSwipeRl.setOnRefreshListener(new WeatherOnRefreshListener());

        weatherContentNsv = rootView.findViewById(R.id.city_w_child_parent_rl_nsv);
        weatherContentNsv.setOnScrollChangeListener(new CityWeatherChildOnScrollChangeListener());

        titleAcTv = rootView.findViewById(R.id.weather_intro_title_actv);
        changeCityLl = rootView.findViewById(R.id.weather_content_change_city_ll);
        changeCityLl.setOnClickListener(new ChangeCityOnClickListener());

        dynamicContentWeatherView = rootView.findViewById(R.id.weather_content_dynamic_weather_view);

        initCurrDayView(rootView);
        initCurrAirQualityView(rootView);

        twentyHourlyRecyclerView = rootView.findViewById(R.id.container_main_twentyfour_card_trend_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        twentyHourlyRecyclerView.setLayoutManager(linearLayoutManager);

        lifeTipsTv = rootView.findViewById(R.id.home_child_life_tips_tv);
        lifeProposalTv = rootView.findViewById(R.id.home_child_life_proposal_tv);
        lifeDegreeTipTv = rootView.findViewById(R.id.home_child_life_degree_tip_tv);
        lifeDegreeTipIv = rootView.findViewById(R.id.home_child_life_degree_tip_iv);

        jggGv = rootView.findViewById(R.id.home_today_life_index_jgg_recyclerview);

        // The strip starts empty. refreshTwentyFourContentUI fills it through addCurrModelList
        // once the 24-hour response has been stored.
        List<TwentyFourHourWeatherModel> modelList = new ArrayList<>();
        // 228 dp converted to pixels and passed to the adapter as a float width.
        float itemW = ScreenUtil.dip2px(ctx, 228) * 1.0f;
        temperatureAdapter = new TwentyFourTemperatureAdapter(ctx, itemW, modelList);
        twentyHourlyRecyclerView.setAdapter(temperatureAdapter);

        // The grid is filled at once from LifeController and rebuilt by refreshLifeIndexUI after
        // life-index data arrives.
        List<MenuJggModel> jggModelList = LifeController.buildJggData(ctx);
        jggAdapter = new JggMenuAdapter(ctx, jggModelList);
        jggGv.setAdapter(jggAdapter);

        // initSolarTermView also starts the banner ad request, so the ad container fields must be
        // bound before the ad callbacks can fire.
        initSolarTermView(rootView);
        initZodiacView(rootView);

        // This sets the title and sends the live-weather request. The scene refresh that follows
        // draws from whatever MoJiManager already holds, so a background shows before the
        // response.
        loadCurrCityWeatherData();

        refreshWeatherDynamicSceneUI();

        // The 24-hour and life-index requests run independently. Their callbacks can arrive in any
        // order, and each redraws only its own section.
        load24HourMoJiData();
        loadLifeIndexData();

        return rootView;
    }

    private void initSolarTermView(View rootView) {
        solarTermsBannerRl = rootView.findViewById(R.id.home_solar_terms_content_rl);
        solarTermsBannerCardView = rootView.findViewById(R.id.home_solar_terms_content_cardview);
        loadBdAdJieQiView();
    }

    private void initZodiacView(View rootView) {
        zodiacAcIv = rootView.findViewById(R.id.weather_content_zodiac_info_aciv);
        // The result is dereferenced directly, so gainRandomZodiac must return a non-null
        // ZodiacTermInfo.
        currZodiacInfo = ZodiacController.gainRandomZodiac(ctx);
        zodiacAcIv.setImageResource(currZodiacInfo.getBannerResId());
        zodiacAcIv.setOnClickListener(new ZodiacOnClickListener());
    }

    private void initCurrDayView(View rootView) {
        currWeatherConditionTv = rootView.findViewById(R.id.city_w_child_weather_condition_tv);
        currTemperatureTv = rootView.findViewById(R.id.city_w_child_curr_temperature_tv);
        currLifeWindDirTv = rootView.findViewById(R.id.city_w_child_life_wind_dir_tv);
        currLifeWindLevelTv = rootView.findViewById(R.id.city_w_child_life_wind_level_tv);
        currLifeHumidityTv = rootView.findViewById(R.id.city_w_child_life_humidity_tv);
        currLifePressureTv = rootView.findViewById(R.id.city_w_child_life_pressure_tv);
    }

    private void initCurrAirQualityView(View rootView) {
        LinearLayout aqiLl = rootView.findViewById(R.id.city_w_child_aqi_parent_ll);
        aqiLl.setOnClickListener(new OpenAirOnClickListener());

        currAqiQualityIconIv = rootView.findViewById(R.id.city_w_child_aqi_quality_icon_iv);
        currAqiQualityLevelTv = rootView.findViewById(R.id.city_w_child_aqi_quality_level_tv);
        currAqiQualityValTv = rootView.findViewById(R.id.city_w_child_aqi_quality_val_tv);
    }

    /**
     * Reads the national code with the fallback "1101" when none is stored. load24HourMoJiData and
     * loadLifeIndexData read the same key with the same fallback, so all three target one city
     * unless the location callback rewrites the key between calls. The title comes from
     * WeatherCityInfoBiz before any response arrives.
     */
    public void loadCurrCityWeatherData() {
        MMKV mapcity = MMKV.mmkvWithID("city");

        Map<String, String> params = new HashMap<>();
        String nCode = mapcity.decodeString("city_national_code", "1101");
        params.put("nationalCode", nCode);

        String cityName = WeatherCityInfoBiz.getInstance(ctx).gainCityNameByNationalCode();
        titleAcTv.setText(cityName);

        WeatherRealDateVolleyReal realDateVolleyReal = new WeatherRealDateVolleyReal();
        WeatherVolleyManager.getInstance().methodPost(ctx, null, "live/aliyun_moji_real_weather", params, realDateVolleyReal);
    }

    /**
     * On success the content is saved before the two refreshes. Both refreshes read the saved data
     * back from MoJiManager rather than from the response, so reversing the order would redraw
     * stale data.
     */
    class WeatherRealDateVolleyReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean volleyBean) {
            if (volleyBean.isSuccess()) {
                MoJiManager.getInstance().saveMojiRealWeatherData(ctx, volleyBean.getContent());

                refreshWeatherDynamicSceneUI();
                refreshRealWeatherUI();
            }

            // The refresh spinner is cleared once the live-weather response arrives, whatever
            // its outcome.
            weatherSwipeRl.setRefreshing(false);
        }
    }

    private void load24HourMoJiData() {
        MMKV mvCity = MMKV.mmkvWithID("city");
        String nationalCode = mvCity.decodeString("city_national_code", "1101");

        Map<String, String> params = new HashMap<>();
        params.put("nationalCode", nationalCode);

        VolleyInterface volleyReal = new AliyunMoji24HourVolleyReal(nationalCode);
        WeatherVolleyManager.getInstance().methodPost(ctx, null, "twenty_four/aliyun_moji_24_hour", params, volleyReal);
    }

    /**
     * On success the response is saved and the hourly strip is redrawn. Failures leave the strip
     * unchanged, and no spinner is cleared here.
     */
    class AliyunMoji24HourVolleyReal implements VolleyInterface {

        String nationalCode;

        public AliyunMoji24HourVolleyReal(String nationalCode) {
            this.nationalCode = nationalCode;
        }

        @Override
        public void gainData(VolleyBean volleyBean) {
            if (volleyBean.isSuccess()) {
                MoJiManager.getInstance().saveMoJi24HourData(ctx, volleyBean.getContent());
                refreshTwentyFourContentUI();
            }
        }
    }

    /**
     * When HourlyController returns null, the adapter keeps the items it already shows.
     */
    private void refreshTwentyFourContentUI() {
        List<TwentyFourHourWeatherModel> modelList = HourlyController.gainMoJiTodayTwentyFourHourData(ctx);
        if (modelList != null) {
            temperatureAdapter.addCurrModelList(modelList);
        }
    }

    private void loadLifeIndexData() {
        MMKV mvCity = MMKV.mmkvWithID("city");
        String nationalCode = mvCity.decodeString("city_national_code", "1101");

        Map<String, String> params = new HashMap<>();
        params.put("nationalCode", nationalCode);

        VolleyInterface volleyReal = new AliyunMojiLifeIndexVolleyReal();
        WeatherVolleyManager.getInstance().methodPost(ctx, null, "life/aliyun_moji_life_index", params, volleyReal);
    }

    /**
     * On success the life-index response is saved and the grid and dressing section are redrawn
     * from the saved copy. Failures change nothing.
     */
    class AliyunMojiLifeIndexVolleyReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean volleyBean) {
            if (volleyBean.isSuccess()) {
                MoJiManager.getInstance().saveMojiLifeIndexData(ctx, volleyBean.getContent());
                refreshLifeIndexUI();
            }
        }
    }

    /**
     * The condition id comes from the stored live weather, or "1" when nothing is stored. The
     * first call always sets a scene. Later calls set one only when the id differs. For example, a
     * first call with no data applies "1", and a response with "1" then leaves the view alone,
     * while any other id swaps the animation.
     */
    public void refreshWeatherDynamicSceneUI() {
        MoJiLiveWeather realWeatherData = MoJiManager.getInstance().gainMojiRealWeatherData();
        String conditionId = "1";
        if (realWeatherData != null) {
            conditionId = realWeatherData.getConditionId();
        }

        if (currWeatherCondition == null) {
            currWeatherCondition = conditionId;
            BaseWeatherType baseWeatherType = WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, conditionId);
            dynamicContentWeatherView.setType(baseWeatherType);
        } else if (!currWeatherCondition.equals(conditionId)) {
            currWeatherCondition = conditionId;
            BaseWeatherType baseWeatherType = WeatherConditionController.gainWeatherAnimByMojiWeatherType(ctx, conditionId);
            dynamicContentWeatherView.setType(baseWeatherType);
        }
    }

    /**
     * Every field is read from the stored MoJiLiveWeather, so nothing changes until one has been
     * saved. Wind speed is parsed as a double and turned into level text by WindController.
     * Humidity gets a "%" suffix, so "65" becomes "65%". The UV value is parsed as an int and
     * drives both the text and the leaf drawable in the air-quality row. getWindSpeed and getUvi
     * must hold numeric text, because parseDouble and parseInt throw NumberFormatException
     * otherwise.
     */
    public void refreshRealWeatherUI() {
        MoJiLiveWeather moJiWeather =  MoJiManager.getInstance().gainMojiRealWeatherData();
        if (moJiWeather != null) {
            currWeatherConditionTv.setText(moJiWeather.getCondition());
            currTemperatureTv.setText(moJiWeather.getTemperature());
            currLifeWindDirTv.setText(moJiWeather.getWindDir());
            double windValDou = Double.parseDouble(moJiWeather.getWindSpeed());
            String levelDesc = WindController.getMoJiWindLevelStr(ctx, windValDou);
            currLifeWindLevelTv.setText(levelDesc);
            currLifeHumidityTv.setText(moJiWeather.getHumidity() + "%");
            currLifePressureTv.setText(moJiWeather.getPressure());

            String uvi = UviController.getUviLevelStr(ctx, Integer.parseInt(moJiWeather.getUvi()));
            Drawable drawable = UviController.getUviLeafDrawable(ctx, Integer.parseInt(moJiWeather.getUvi()));
            currAqiQualityValTv.setText(uvi);
            currAqiQualityIconIv.setImageDrawable(drawable);
        }
    }

    /**
     * The grid list is rebuilt from LifeController each time and handed to the adapter. The
     * dressing entry comes from dressingModel(20), and its level string drives three values: the
     * proposal text, the degree tip text and the degree icon. When the entry is null, the dressing
     * section keeps its previous content.
     */
    private void refreshLifeIndexUI() {
        List<MenuJggModel> currJggData = LifeController.buildJggData(ctx);
        jggAdapter.addModelList(currJggData);

        MoJiLifeIndex lifeIndex = LifeController.dressingModel(20);
        if (lifeIndex != null) {
            lifeTipsTv.setText(lifeIndex.getDesc());

            String dressTipContent = lifeIndex.getLevel();
            String proposalDesc = LifeController.dressingLevelTip(dressTipContent);
            lifeProposalTv.setText(proposalDesc);

            String degreeTipDesc = LifeController.weatherDegreeLevelTip(dressTipContent);
            lifeDegreeTipTv.setText(degreeTipDesc);
            int degreeTipResId = LifeController.weatherDegreeLevelResDrawable(dressTipContent);
            lifeDegreeTipIv.setImageResource(degreeTipResId);
        }
    }

    /**
     * The title is reread because the location callback may have stored a different national code
     * while the fragment was away. The zodiac banner is re-randomised on every resume.
     * requestLocation registers a fresh listener here, which onPause later removes.
     */
    @Override
    public void onResume() {
        super.onResume();

        String cityName = WeatherCityInfoBiz.getInstance(ctx).gainCityNameByNationalCode();
        titleAcTv.setText(cityName);

        if (dynamicContentWeatherView != null) {
            dynamicContentWeatherView.onResume();
        }

        if (zodiacAcIv != null) {
            currZodiacInfo = ZodiacController.gainRandomZodiac(ctx);
            zodiacAcIv.setImageResource(currZodiacInfo.getBannerResId());
        }

        requestLocation();

        // Hides the banner when ads have been switched off since the view was built.
        removeWeatherAdvertUI();
    }

    /**
     * Pauses the background animation and unregisters location updates, so the listener added in
     * onResume stops receiving fixes while the fragment is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dynamicContentWeatherView != null) {
            dynamicContentWeatherView.onPause();
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Releases the animated view and the loaded express ad when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dynamicContentWeatherView != null) {
            dynamicContentWeatherView.onDestroy();
        }
        if (jieqiTTNativeExpressAd != null) {
            jieqiTTNativeExpressAd.destroy();
        }
    }

    class JieQiOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ctx, LunarSolarTermActivity.class);
            ctx.startActivity(intent);
        }
    }

    class OpenAirOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ctx, AqiIntroActivity.class);
            ctx.startActivity(intent);
        }
    }

    /**
     * A new QuickCityPopView is created on each click. This matches isDestroyOnDismiss(true),
     * which discards the previous one when it closes.
     */
    class ChangeCityOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 94 dp converted to pixels, used as the popup's vertical offset from the top.
            int toTop = ScreenUtil.dip2px(ctx, 94);
            quickCityPopView = new QuickCityPopView(getActivity());

            XPopup.Builder builder = new XPopup.Builder(ctx);
            //弹窗打开时不自动弹出键盘
            builder.autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .offsetY(toTop)
                    .hasStatusBar(false)
                    .hasNavigationBar(false).asCustom(quickCityPopView).show();
        }
    }

    /**
     * Tints the animated view's background with its own colour's RGB and an alpha that grows with
     * scroll. Inside (0, screenHeight] the alpha is scrollY / screenHeight × 255 × 1.1, capped at
     * 200. With screenHeight 2000 and scrollY 500, that gives 0.25 × 280.5 = 70.1, so 70. The cap
     * is reached near scrollY 1426. Beyond screenHeight the colour's own alpha is used. A scrollY
     * of zero leaves the background as it was last set.
     */
    public void scrollValY(int scrollY) {
        int currColor = dynamicContentWeatherView.getColor();
        int redColor = ColorUtils.redBySixteenColor(currColor);
        int greenColor = ColorUtils.greenBySixteenColor(currColor);
        int blueColor = ColorUtils.blueBySixteenColor(currColor);

        if (scrollY > 0) {
            if (scrollY <= 0 || scrollY > screenHeight) {
                int alphaV = ColorUtils.alphaBySixteenColor(currColor);
                dynamicContentWeatherView.setBackgroundColor(Color.argb(alphaV, redColor, greenColor, blueColor));
            } else {
                float alphaFloat = (scrollY * 1.0f) / (screenHeight * 1.0f) * 255.0f * 1.1f;
                if (alphaFloat > 200) {
                    alphaFloat = 200.0f;
                }

                dynamicContentWeatherView.setBackgroundColor(Color.argb((int) alphaFloat, redColor, greenColor, blueColor));
            }
        }
    }

    /**
     * Reissues all three requests. The scene refresh runs immediately on already-stored data,
     * before the new responses arrive. The spinner is cleared only by the live-weather callback.
     */
    class WeatherOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            loadCurrCityWeatherData();
            load24HourMoJiData();
            loadLifeIndexData();
            refreshWeatherDynamicSceneUI();
        }
    }

    /**
     * Only the new vertical offset is forwarded. The other scroll values are ignored.
     */
    class CityWeatherChildOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
            scrollValY(scrollY);
        }
    }

    /**
     * Returns without loading when ads are disabled, leaving both ad fields null. Otherwise it
     * asks for one express ad with an accepted width of 1080 and a height of 0. The result arrives
     * in JieQiNativeExpressAdListener.
     */
    private void loadBdAdJieQiView() {
        if (ClAdvertManager.notShowAd()) {
            return;
        }

        jieqiTTAdNative = TTAdManagerHolder.get(ctx).createAdNative(ctx);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 0)
                .build();

        jieqiTTAdNative.loadNativeExpressAd(adSlot, new JieQiNativeExpressAdListener());
    }

    /**
     * A load error empties the container. A successful load keeps only the first ad, wires its
     * listeners and renders it. The view is inserted only in onRenderSuccess.
     */
    class JieQiNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {
        @Override
        public void onError(int code, String message) {
            solarTermsBannerRl.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.size() == 0) {
                return;
            }
            jieqiTTNativeExpressAd = ads.get(0);
            // 30 × 1000 ms, so the ad carousel changes every 30 seconds.
            jieqiTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
            jieqiTTNativeExpressAd.setExpressInteractionListener(new JieQiExpressAdInteractionListener());
            jieqiTTNativeExpressAd.setDislikeCallback(getActivity(), new BdDislikeInteractionCallback());
            jieqiTTNativeExpressAd.render();
        }
    }

    class JieQiExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {

        }

        @Override
        public void onAdShow(View view, int type) {

        }

        @Override
        public void onRenderFail(View view, String msg, int code) {

        }

        /**
         * The container is cleared before the rendered view is added, so a repeated render never
         * stacks two ads. The card is made visible only here.
         */
        @Override
        public void onRenderSuccess(View view, float width, float height) {
            solarTermsBannerCardView.setVisibility(View.VISIBLE);
            solarTermsBannerRl.removeAllViews();
            solarTermsBannerRl.addView(view);
        }
    }

    /**
     * onShow takes no action. The card is hidden only through onSelected or onCancel.
     */
    class BdDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback {
        @Override
        public void onSelected(int i, String s, boolean enforce) {
            // Dismissing or cancelling the dislike dialog both empty the container and hide the
            // card.
            solarTermsBannerCardView.setVisibility(View.GONE);
            solarTermsBannerRl.removeAllViews();
        }

        @Override
        public void onCancel() {
            solarTermsBannerCardView.setVisibility(View.GONE);
            solarTermsBannerRl.removeAllViews();
        }

        @Override
        public void onShow() {

        }
    }

    /**
     * Sends the current zodiac id, or 0 when no zodiac has been picked.
     */
    class ZodiacOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ctx, ChineseZodiacListActivity.class);
            if (currZodiacInfo == null) {
                intent.putExtra("zodiac_id", 0);
            } else {
                intent.putExtra("zodiac_id", currZodiacInfo.getId());
            }
            ctx.startActivity(intent);
        }
    }

    /**
     * Only checks permissions and never requests them, so updates start only after another screen
     * has obtained one. A new listener replaces the field on every call, which is why onPause must
     * unregister it each time.
     */
    private void requestLocation() {
        // 检查权限
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        boolean fineAndroidLoc = rxPermissions.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarseLoc = rxPermissions.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!coarseLoc && !fineAndroidLoc) {
            return;
        }

        // 创建一个LocationListener来处理位置更新
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    // 使用获取到的地理位置坐标
                    System.out.println("坐标结果Latitude: " + latitude + ", Longitude: " + longitude);
                    // Coordinates are sent as strings, longitude first, then latitude.
                    HttpCityManager.gainHttpCityBack(ctx, longitude + "", latitude + "", new HttpCityInterface() {

                        @Override
                        public void httpCityBack(boolean success, String city, String district) {
                            if (success) {
                                // The reverse-geocoded district and city are matched against the
                                // local city table. The other arguments are passed as empty
                                // strings.
                                WeatherCityInfo currCity = WeatherCityInfoBiz.getInstance(ctx).gainCityByLocation("", district, city, "", "");
                                if (currCity != null) {
                                    MMKV mvCity = MMKV.mmkvWithID("city");
                                    // Only a matched city rewrites the stored code. The loaders in
                                    // this class read the new value on their next call.
                                    mvCity.encode("city_national_code", currCity.getNationalCode());

                                    // A sticky event is posted, so subscribers that register later
                                    // still receive the last one.
                                    EventBus.getDefault().postSticky(new EventBusMessageEvent(5000, "", "热门城市"));
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        // 获取LocationManager
        locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        try {
            // 获取GPS提供者状态
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // 获取网络提供者状态（基站定位）
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // 请求位置更新
            if (isGPSEnabled && fineAndroidLoc) {
                // GPS updates need fine permission, and network updates need coarse permission.
                // When both apply, the same listener gets fixes from both providers, at most one
                // every 5000 ms and only after moving 10 m.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
            }

            if (isNetworkEnabled && coarseLoc) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
            }

        } catch (SecurityException e) {
        }
    }

    /**
     * Public and null-guarded, so it can be called before or after the view exists. It acts only
     * when ads are disabled, hiding the card and emptying its container.
     */
    public void removeWeatherAdvertUI() {
        if (ClAdvertManager.notShowAd()) {
            if (solarTermsBannerCardView != null) {
                solarTermsBannerCardView.setVisibility(View.GONE);
            }

            if (solarTermsBannerRl != null) {
                solarTermsBannerRl.removeAllViews();
            }
        }
    }
}
