/*
 * Lets the user choose a city by tapping a hot-city cell, by picking from results of a typed
 * search, or by device location. Every successful path writes the chosen national code to the MMKV
 * store "city" under "city_national_code", posts a sticky EventBusMessageEvent with code 5000 and
 * finishes the activity. A text watcher switches the screen between the hot-city grid and the
 * search result list. The location path checks the location permissions, shows a waiting popup,
 * and registers a listener. The listener turns a fix into a province and city through
 * HttpCityManager and matches them against the local city table. onDestroy unregisters that
 * listener.
 */
package com.norromex.chinalunar.ui.city;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.city.HotCity;
import com.norromex.chinalunar.adapter.city.HotCityAdapter;
import com.norromex.chinalunar.adapter.city.SearchCityAdapter;
import com.norromex.chinalunar.adapter.city.SearchCityInterface;
import com.norromex.chinalunar.bridge.EventBusMessageEvent;
import com.norromex.chinalunar.common.http.HttpCityInterface;
import com.norromex.chinalunar.common.http.HttpCityManager;
import com.norromex.chinalunar.controller.ConfigController;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;
import com.norromex.chinalunar.dialog.LocationTipPopView;
import com.norromex.chinalunar.dialog.ToastUtil;
import com.norromex.platform.companent.gridview.SpreadGridView;
import com.norromex.platform.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityActivity extends BaseActivity {

    /**
     * Built in onCreate; requestLocation uses it both to read the two location grants and to ask
     * for them.
     */
    private RxPermissions rxPermissions;

    /**
     * Null until the first permitted location request; each such request builds a new popup, and
     * the listener callback dismisses whichever one is current.
     */
    private LocationTipPopView locationTipPopView = null;

    private SpreadGridView hotCityGv;

    private EditText searchContentEt;
    private RecyclerView searchContentRv;
    /**
     * Starts with an empty list; each non-empty search hands its result list to it through
     * addCurrModelList.
     */
    private SearchCityAdapter searchContentCityAdapter;

    private NestedScrollView hotContentNsv;

    private ImageView searchClearIconIv;

    /**
     * Both stay null until requestLocation runs with a permission granted, which is why onDestroy
     * checks them before unregistering.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city_content);

        rxPermissions = new RxPermissions(this);

        ((TextView)findViewById(R.id.toolbar_cancel_tv)).setOnClickListener(new FinishOnClickListener());

        hotCityGv = findViewById(R.id.choose_hot_city_content_sgv);
        // Must follow the lookup of hotCityGv, because initHotCityData sets the adapter on that
        // view.
        initHotCityData();

        //设置查询结果内容
        searchContentRv = findViewById(R.id.hoose_city_search_content_rv);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recylerview_divider_light_grey_white));
        searchContentRv.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchContentRv.setLayoutManager(linearLayoutManager);

        //热门城市主内容
        hotContentNsv = findViewById(R.id.hoose_city_hot_content_nsv);
        // The screen opens showing hot cities; the results list appears only once the search box
        // has text.
        searchContentRv.setVisibility(View.INVISIBLE);

        //搜索输入框
        searchContentEt = findViewById(R.id.choose_city_search_edit_text);
        searchClearIconIv = findViewById(R.id.choose_city_search_clear_iv);
        // Hidden at start because the box is empty; afterTextChanged shows it again when text is
        // entered.
        searchClearIconIv.setVisibility(View.INVISIBLE);
        searchClearIconIv.setOnClickListener(new SearchClearOnClickListener());
        searchContentEt.addTextChangedListener(new SearchContentTextWatcher());
        List<WeatherCityInfo> weatherCityInfoList = new ArrayList<>();
        // The list starts empty; SearchCityReal receives the taps on result rows.
        searchContentCityAdapter = new SearchCityAdapter(this, weatherCityInfoList, new SearchCityReal());
        searchContentRv.setAdapter(searchContentCityAdapter);

        searchContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * The first cell is a synthetic entry whose national code is "0"; OperItem reads that code to
     * start locating instead of saving a city. The configured hot cities follow it, so the grid
     * holds one more entry than buildHotCityList returns.
     */
    private void initHotCityData() {
        List<HotCity> data = new ArrayList<>();
        data.add(new HotCity("0", "定位"));
        data.addAll(ConfigController.buildHotCityList());
        HotCityAdapter hotCityAdapter = new HotCityAdapter(this, data, new OperHotCityReal());
        hotCityGv.setAdapter(hotCityAdapter);
    }

    class OperHotCityReal implements HotCityAdapter.OperHotCityInterface {

        @Override
        public void OperItem(int pos, HotCity hotCity) {
            // Example: tapping the first cell (code "0") starts the location request, while
            // tapping any other cell saves that cell's code directly.
            if("0".equals(hotCity.getNationalCode())){ //为定位
                // Boolean.TRUE.equals counts only a true result as online, so a false or null
                // answer shows the failure toast without asking for location.
                if(Boolean.TRUE.equals(NetWorkUtil.isNetworkConnected(ChooseCityActivity.this))){
                     requestLocation();
                }else{
                    ToastUtil.textToast(ChooseCityActivity.this, "定位失败,请检查当前网络环境", Toast.LENGTH_SHORT);
                }
            }else{
                // The code is written before the event is posted, so a subscriber that reacts to
                // the event can already read the new value.
                MMKV mmkv = MMKV.mmkvWithID("city");
                mmkv.encode("city_national_code", hotCity.getNationalCode());
                EventBus.getDefault().postSticky(new EventBusMessageEvent(5000, "", "热门城市"));
                finish();
            }
        }
    }

    class SearchClearOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Emptying the text fires afterTextChanged, which hides this icon and the results and
            // brings back the hot-city grid.
            searchContentEt.setText("");
        }
    }

    /**
     * Handles a tap on a search result exactly as a hot-city tap is handled: save the code, post
     * the sticky event, finish.
     */
    class SearchCityReal implements SearchCityInterface {

        @Override
        public void operItem(int pos, WeatherCityInfo weatherCityInfo) {
            MMKV mmkv = MMKV.mmkvWithID("city");
            mmkv.encode("city_national_code", weatherCityInfo.getNationalCode());
            EventBus.getDefault().postSticky(new EventBusMessageEvent(5000, "", "热门城市"));
            finish();
        }
    }

    class SearchContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputStr = s.toString();
            // Example: deleting the last character gives "", which restores the hot-city view; the
            // old results remain in the adapter until the next search.
            if(inputStr == null || "".equals(inputStr)){
                searchClearIconIv.setVisibility(View.GONE);
                hotContentNsv.setVisibility(View.VISIBLE);
                searchContentRv.setVisibility(View.GONE);
            } else {
                searchClearIconIv.setVisibility(View.VISIBLE);
                hotContentNsv.setVisibility(View.GONE);
                searchContentRv.setVisibility(View.VISIBLE);
                // The query runs once per text change on the thread that calls the watcher, which
                // is the UI thread.
                List<WeatherCityInfo> cityVoList = WeatherCityInfoBiz.getInstance(ChooseCityActivity.this).searchCityListByContent(inputStr);
                searchContentCityAdapter.addCurrModelList(cityVoList);
            }
        }
    }

    /**
     * 请求定位精准
     */
    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // Boxed Booleans, unboxed by the || below and by the provider checks.
        Boolean isFineLocationAllow = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        Boolean isCoarseLocationAllow = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either grant is enough to start; each provider below is then used only when its own
        // matching grant is present.
        if(isCoarseLocationAllow || isFineLocationAllow){  //定位权限已经允许
            // A fresh popup per request, since isDestroyOnDismiss releases the previous one when
            // it is dismissed.
            locationTipPopView = new LocationTipPopView(this);
            XPopup.Builder builder = new XPopup.Builder(this)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .hasShadowBg(true)  //是否有遮罩背景
                    .hasNavigationBar(false);

            builder.asCustom(locationTipPopView)
                    .show();

            // The popup is shown before updates are requested and is closed from httpCityBack,
            // or at once when no provider can be requested.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Stored in a field so onDestroy can pass the same instance to removeUpdates.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        System.out.println("坐标结果Latitude: " + latitude + ", Longitude: " + longitude);
                        // Coordinates go to the lookup as strings, longitude first and then
                        // latitude.
                        HttpCityManager.gainHttpCityBack(ChooseCityActivity.this, longitude+"", latitude+"", new HttpCityInterface() {
                            @Override
                            public void httpCityBack(boolean errFlag, String province, String city) {
                                // The popup is dismissed on every callback, whether or not the
                                // lookup succeeded.
                                locationTipPopView.dismiss();
                                System.out.println();
                                System.out.println("坐标结果1："+province);
                                System.out.println("坐标结果2："+city);
                                // The local match runs only when errFlag is true; otherwise the
                                // screen stays open with no message.
                                if(errFlag){
                                    // The match uses only the returned city and province; the
                                    // other arguments are passed empty.
                                    WeatherCityInfo weatherCityInfo = WeatherCityInfoBiz.getInstance(ChooseCityActivity.this)
                                                    .gainCityByLocation("", city, province, "", "");
                                    // No matching row in the local table produces the same toast
                                    // as an offline device.
                                    if(weatherCityInfo == null){
                                        ToastUtil.textToast(ChooseCityActivity.this, "定位失败,请检查当前网络环境", Toast.LENGTH_SHORT);
                                    } else{
                                        // Followed as the hot cities are: the code is stored,
                                        // then 5000 tells the tabs to reload. Being sticky, the
                                        // event still reaches a subscriber registered after this
                                        // screen finishes.
                                        MMKV.mmkvWithID("city").encode("city_national_code", weatherCityInfo.getNationalCode());
                                        EventBus.getDefault().postSticky(new EventBusMessageEvent(5000, "", "区/县"));
                                        finish();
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

            try {
                boolean isGPSProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                boolean isUpdatesRequested = false;
                // Request updates from GPS and network providers
                if (isGPSProviderEnabled && isFineLocationAllow) {
                    // Updates come at most every 5000 ms and only after a move of at least 10
                    // metres.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
                    isUpdatesRequested = true;
                }
                // Example: GPS switched off and only coarse location granted gives a network-only
                // request; with GPS on and fine location granted as well, both providers feed the
                // same listener.
                if (isNetworkProviderEnabled && isCoarseLocationAllow) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
                    isUpdatesRequested = true;
                }
                // Without any registered provider no fix can arrive, so the popup is closed here
                // rather than in the callback.
                if (!isUpdatesRequested) {
                    locationTipPopView.dismiss();
                }
            }catch (SecurityException e){

            }
        }else{//权限没开启，调用开启权限方法
            // requestEach emits one Permission per requested permission, two here. Only the first
            // granted one calls requestLocation again, which re-reads both grants.
            rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .filter(permission -> permission.granted)
                    .take(1)
                    .subscribe(permission -> {// will emit 2 Permission objects
                        if (permission.granted) {
                            //重新定位
                            requestLocation();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against the case where location was never requested, leaving both fields null.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

}
