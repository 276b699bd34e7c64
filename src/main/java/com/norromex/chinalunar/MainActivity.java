/*
 * Hosts the app's three main pages (calendar, almanac and weather, by their tab labels) as
 * fragments in one container, and switches between them from a bottom tab bar by hiding every page
 * and then showing or lazily adding the chosen one. Local broadcasts from the pages can hide or
 * show the tab bar, change the selected date, jump to the weather tab or remove ad views. The
 * selected date is stored in MMKV and its day number is shown on the first tab. At start it also
 * asks for location updates: each fix is resolved to a city, the city's code is stored, and a
 * sticky EventBus event of type 5000 makes the created pages reload weather. The subscriptions and
 * location updates set up in onCreate are released in onDestroy.
 */
package com.norromex.chinalunar;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.norromex.chinalunar.bridge.EventBusMessageEvent;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WillisVolleyManager;
import com.norromex.chinalunar.common.http.HttpCityInterface;
import com.norromex.chinalunar.common.http.HttpCityManager;
import com.norromex.chinalunar.config.BroadcastConfig;
import com.norromex.chinalunar.db.biz.MottoBiz;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;
import com.norromex.chinalunar.ui.main.IndexContentFragment;
import com.norromex.chinalunar.ui.main.WeatherContentFragment;
import com.norromex.chinalunar.ui.main.YellowContentFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class MainActivity extends FragmentActivity {
    private static final String[] MULTI_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Day-of-month label inside the first tab's custom view. It is set at start and again whenever
     * a date-change broadcast carries a non-zero time.
     */
    private TextView tabbarIndexNumberTv;
    private TabLayout mainMenuTabLayout;
    private FloatingActionButton epidemicPreventionFabtn;

    private FragmentManager fragmentManager;
    /**
     * Each page fragment stays null until its tab is first shown or until it is recovered by tag
     * after recreation, so every use of these fields is null-checked.
     */
    private IndexContentFragment indexContentFragment = null;
    private YellowContentFragment mainYellowFragment = null;
    private WeatherContentFragment mainWeatherFragment = null;

    private LocalBroadcastManager mainBroadcastManager;
    private RefreshMainContentReceiver refreshMainContentReceiver;

    /**
     * Both are set only by requestLocation, and only when a location permission is granted;
     * otherwise they stay null.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;

    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The analytics SDK is configured here; onResume and onPause report session start and end
        // to it.
        UMConfigure.init(MainActivity.this, UMConfigure.DEVICE_TYPE_PHONE, "");
        rxPermissions = new RxPermissions(MainActivity.this);

        ImmersionBar.with(MainActivity.this)
                .transparentStatusBar()  //透明状态栏
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        // Registration happens before requestLocation, so the sticky 5000 event posted from a
        // location callback reaches onMessageEvent.
        EventBus.getDefault().register(this);

        /*初始化主页面构建*/
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the pages that were added. Looking
        // them up by the same tags used in setTabBarSelection makes it show them instead of adding
        // a second copy to the container.
        indexContentFragment = (IndexContentFragment) fragmentManager.findFragmentByTag("indexContentFragment");
        mainYellowFragment = (YellowContentFragment) fragmentManager.findFragmentByTag("mainYellowFragment");
        mainWeatherFragment = (WeatherContentFragment) fragmentManager.findFragmentByTag("mainWeatherFragment");
        mainBroadcastManager = LocalBroadcastManager.getInstance(this);
        refreshMainContentReceiver = new RefreshMainContentReceiver();
        IntentFilter mainActivityBroadcast = new IntentFilter();
        mainActivityBroadcast.addAction(BroadcastConfig.ACTION_TAB_BAR_INDEX);
        mainActivityBroadcast.addAction(BroadcastConfig.ACTION_YELLOW_CHANGE_DATE);
        mainActivityBroadcast.addAction(BroadcastConfig.ACTION_INDEX_CHANGE_DATE);
        mainActivityBroadcast.addAction(BroadcastConfig.ACTION_NO_AD);
        mainBroadcastManager.registerReceiver(refreshMainContentReceiver, mainActivityBroadcast);


        /*初始化中间的控制菜单*/
        epidemicPreventionFabtn = findViewById(R.id.main_epidemic_prevention_fabtn);
        mainMenuTabLayout = findViewById(R.id.main_page_tabbar_tablayout);
        // The first tab starts out selected and the listener is attached later, so its custom view
        // is marked selected by hand to draw the selected icon and text.
        mainMenuTabLayout.getTabAt(0).setCustomView(R.layout.main_tabbar_child_item);
        mainMenuTabLayout.getTabAt(0).getCustomView().setSelected(true);
        final ImageView indexIconIv = mainMenuTabLayout.getTabAt(0).getCustomView().findViewById(R.id.main_tabbar_item_icon_iv);
        indexIconIv.setImageResource(R.drawable.tabbar_menu_wannianli_selector);
        tabbarIndexNumberTv = mainMenuTabLayout.getTabAt(0).getCustomView().findViewById(R.id.main_tabbar_item_datenumber_tv);
        TextView indexTextTv = mainMenuTabLayout.getTabAt(0).getCustomView().findViewById(R.id.main_tabbar_item_name_tv);
        indexTextTv.setText("万年历");

        mainMenuTabLayout.getTabAt(1).setCustomView(R.layout.main_tabbar_child_item);
        final ImageView yellowIconIv = mainMenuTabLayout.getTabAt(1).getCustomView().findViewById(R.id.main_tabbar_item_icon_iv);
        final TextView yellowTextTv = mainMenuTabLayout.getTabAt(1).getCustomView().findViewById(R.id.main_tabbar_item_name_tv);
        yellowIconIv.setImageResource(R.drawable.tabbar_menu_huangli_selector);
        yellowTextTv.setText("黄历");

        mainMenuTabLayout.getTabAt(2).setCustomView(R.layout.main_tabbar_child_item);
        final ImageView weatherIconIv = mainMenuTabLayout.getTabAt(2).getCustomView().findViewById(R.id.main_tabbar_item_icon_iv);
        final TextView weatherTextTv = mainMenuTabLayout.getTabAt(2).getCustomView().findViewById(R.id.main_tabbar_item_name_tv);
        weatherIconIv.setImageResource(R.drawable.tabbar_menu_weather_selector);
        weatherTextTv.setText("天气");

        // For example, on the 9th of a month the first tab shows "9", using the device's default
        // time zone.
        DateTime dateTime = DateTime.now();
        tabbarIndexNumberTv.setText(String.valueOf(dateTime.getDayOfMonth()));

        mainMenuTabLayout.addOnTabSelectedListener(new MainMenuOnTabSelectedListener());
        // The listener only reacts to later tab changes, so the first page is shown by calling
        // this directly.
        setTabBarSelection(0);

        MMKV defaultMmkv = MMKV.defaultMMKV();
        // Storing false here makes the application class start the third-party SDKs on later
        // process starts. On the very first launch the key is absent and that step is skipped.
        defaultMmkv.putBoolean("not_first_welcome_chinalunar_state", false);

        requestLocation();
        Animation rightInAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.right_in);
        // The floating button slides in from the right; tapping it opens a web page through
        // LookOnClickListener.
        epidemicPreventionFabtn.startAnimation(rightInAnim);
        epidemicPreventionFabtn.setOnClickListener(new LookOnClickListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessageEvent eventBusMessageEvent) {
        // Type 5000 is posted by the location callback after a new city code has been stored;
        // other types are ignored.
        int operType = eventBusMessageEvent.getOperType();
        if (5000 == operType) {
            if (null != indexContentFragment) {
                // Only pages that have already been created are told to reload their weather.
                indexContentFragment.loadCityWeatherData();
            }

            if (null != mainWeatherFragment) {
                mainWeatherFragment.loadCurrCityWeatherData();
            }

            // The immersive full-screen bar flags are applied again after the reload.
            ImmersionBar.with(MainActivity.this)
                    .fullScreen(true)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
            }
    }

    /**
     * Opens BaseWebViewActivity on a fixed page, passing the address, a title and a share text as
     * the "webUrl", "currTitle" and "shareContent" extras.
     */
    class LookOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent chinaKnowIntent = new Intent(MainActivity.this, BaseWebViewActivity.class);
            chinaKnowIntent.putExtra("webUrl", "http://www.gov.cn/zhuanti/2021yqfkgdzc/mobile.htm");
            chinaKnowIntent.putExtra("currTitle", "春运防疫政策");
            chinaKnowIntent.putExtra("shareContent", "风雨兼程，伴你安心回家");
            startActivity(chinaKnowIntent);
        }
    }

    /**
     * 界面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // This pairs with the registration in onCreate.
        mainBroadcastManager.unregisterReceiver(refreshMainContentReceiver);
        // The location fields are null when no permission was granted, so there is then nothing to
        // remove.
        if (null != locationManager && null != locationListener) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 点击首页Tab时选中的页面
     */
    private void setTabBarSelection(int index) {

        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Index 0, 1 and 2 map to the calendar, almanac and weather pages. A page's first visit
        // adds it under its tag, and later visits only show it, so a hidden page keeps its state.
        // Any other index leaves every page hidden.
        if (index == 0) {
            if (indexContentFragment == null) {
                indexContentFragment = new IndexContentFragment();
                transaction.add(R.id.main_content_fl, indexContentFragment, "indexContentFragment");
            } else {
                transaction.show(indexContentFragment);
            }
        } else if (1 == index) {
            if (mainYellowFragment == null) {
                mainYellowFragment = new YellowContentFragment();
                transaction.add(R.id.main_content_fl, mainYellowFragment, "mainYellowFragment");
            } else {
                transaction.show(mainYellowFragment);
            }
        } else if (2 == index) {
            if (mainWeatherFragment == null) {
                mainWeatherFragment = new WeatherContentFragment();
                transaction.add(R.id.main_content_fl, mainWeatherFragment, "mainWeatherFragment");
            } else {
                transaction.show(mainWeatherFragment);
            }
        }
        // A switch that happens after the state has been saved, for example one caused by a
        // broadcast, commits without throwing, but it may not be restored if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Pages that were never created have nothing to hide.
        if (indexContentFragment != null) {
            transaction.hide(indexContentFragment);
        }

        if (null != mainYellowFragment) {
            transaction.hide(mainYellowFragment);
        }

        if (null != mainWeatherFragment) {
            transaction.hide(mainWeatherFragment);
        }
    }

    private void requestLocation() {
        RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
        // Either permission is enough to build the listener. Each provider below is then checked
        // against its own permission.
        boolean fPermission = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean cPermission = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);

        if (cPermission || fPermission) {
            locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        System.out.println("坐标结果Latitude: " + latitude + ", Longitude: " + longitude);
                        // The coordinates go as decimal strings, longitude first, to a lookup that
                        // returns a province and city name.
                        HttpCityManager.gainHttpCityBack(MainActivity.this, longitude + "", latitude + "", new HttpCityInterface() {
                            @Override
                            public void httpCityBack(boolean isSuccess, String provinceName, String cityName) {
                                if (isSuccess) {
                                    // The lookup uses only the city and province names. If no
                                    // stored city matches, the saved code stays unchanged and no
                                    // event is posted.
                                    WeatherCityInfo currCityInfo = WeatherCityInfoBiz.getInstance(MainActivity.this).gainCityByLocation("", cityName, provinceName, "", "");
                                    if (null != currCityInfo) {
                                        MMKV cityMMKV = MMKV.mmkvWithID("city");
                                        cityMMKV.encode("city_national_code", currCityInfo.getNationalCode());

                                        // The event is posted sticky, so a subscriber that
                                        // registers later still receives the last one.
                                        EventBus.getDefault().postSticky(new EventBusMessageEvent(5000, "", "热门城市"));
                                    }
                                }
                            }
                        });
                    }
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };

            locationManager = (LocationManager) MainActivity.this.getSystemService(Context.LOCATION_SERVICE);

            // If the system still refuses, the SecurityException is dropped and no updates are
            // registered.
            try {
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // GPS needs the fine permission. Fixes arrive at most every 5000 ms and only after
                // a move of at least 10 m, and each fix repeats the city lookup.
                if (isGPSEnabled && fPermission) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
                }

                // The network provider is checked against the coarse permission.
                if (isNetworkEnabled && cPermission) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
                }
            } catch (SecurityException securityEx) {
            }
        }
    }

    /**
     * Handles the four local actions registered in onCreate.
     */
    class RefreshMainContentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Every broadcast first applies the immersive bar flags again, whatever its action.
            ImmersionBar.with(MainActivity.this)
                    .fullScreen(true)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();

            final String broadcastAction = intent.getAction();
            if (BroadcastConfig.ACTION_TAB_BAR_INDEX.equals(broadcastAction) ||
                    BroadcastConfig.ACTION_YELLOW_CHANGE_DATE.equals(broadcastAction) ||
                    BroadcastConfig.ACTION_INDEX_CHANGE_DATE.equals(broadcastAction)) {
                // The "operMenu" extra selects the operation. Because each value is compared by
                // calling equals on the constant, a missing extra matches nothing.
                final String currOperType = intent.getStringExtra("operMenu");
                if ("HIDDEN".equals(currOperType)) {
                    mainMenuTabLayout.setVisibility(View.GONE);
                } else if ("VISIBLE".equals(currOperType)) {
                    mainMenuTabLayout.setVisibility(View.VISIBLE);
                } else if ("yellow_change_date".equals(currOperType)) {
                    // A missing "selectTime" reads as 0. That 0 is still stored, but it leaves the
                    // tab label unchanged.
                    long selectTime = intent.getLongExtra("selectTime", 0L);
                    MMKV calendarIDMMKV = MMKV.mmkvWithID("calendar");
                    calendarIDMMKV.encode("selectTime", selectTime);
                    if (null != mainYellowFragment) {
                        // The date is written to the "calendar" store before onResume is invoked,
                        // so anything that method reads from that store sees the new value.
                        mainYellowFragment.onResume();
                    }
                    if (0L != selectTime) {
                        DateTime dateTime = new DateTime(selectTime);
                        tabbarIndexNumberTv.setText(String.valueOf(dateTime.getDayOfMonth()));
                    }
                } else if ("index_change_date".equals(currOperType)) {
                    long selectTime = intent.getLongExtra("selectTime", 0L);
                    MMKV calendarIDMMKV = MMKV.mmkvWithID("calendar");
                    calendarIDMMKV.encode("selectTime", selectTime);
                    if (null != indexContentFragment) {
                        indexContentFragment.onResume();
                    }
                    if (0L != selectTime) {
                        DateTime dateTime = new DateTime(selectTime);
                        tabbarIndexNumberTv.setText(String.valueOf(dateTime.getDayOfMonth()));
                    }
                } else if ("tabbar://weather".equals(currOperType)) {
                    // Selecting the tab fires MainMenuOnTabSelectedListener, which shows the
                    // weather page. If that tab is already selected, nothing changes.
                    mainMenuTabLayout.getTabAt(2).select();
                }
            }

            // Every page that has been created drops its ad views; pages not created yet are
            // skipped.
            if (BroadcastConfig.ACTION_NO_AD.equals(broadcastAction)) {
                if (null != indexContentFragment) {
                    indexContentFragment.removeIndexAdvertUI();
                }
                if (null != mainYellowFragment) {
                    mainYellowFragment.removeYellowAdvertUI();
                }
                if (null != mainWeatherFragment) {
                    mainWeatherFragment.removeWeatherAdvertUI();
                }
            }
        }
    }

    /**
     * Saves the response content through MottoBiz only on success; failed responses are ignored.
     */
    class MottoVolleyOperReal implements VolleyInterface {
        @Override
        public void gainData(VolleyBean volleyBean) {
            if (volleyBean.isSuccess()) {
                MottoBiz.getInstance(MainActivity.this).saveModelList(volleyBean.getContent());
            }
        }
    }

    /**
     * Posts the given millisecond value as the decimal string "calcDate" (for example
     * 1700000000000 becomes "1700000000000"), and MottoVolleyOperReal handles the reply.
     */
    public void loadMottoList(long dateTime) {
        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("calcDate", String.valueOf(dateTime));
        WillisVolleyManager.getInstance().methodPost(MainActivity.this, null, "motto/gain_week_motto_list", postMap, new MottoVolleyOperReal());
    }

    /**
     * Only a change of selection switches the page; unselect and reselect do nothing.
     */
    class MainMenuOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setTabBarSelection(tab.getPosition());
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page session to the analytics SDK, paired with the call in onPause.
        MobclickAgent.onResume(MainActivity.this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
    }

}
