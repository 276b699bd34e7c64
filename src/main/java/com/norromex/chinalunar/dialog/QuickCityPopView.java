/*
 * Positioned popup for choosing the weather city from a grid of hot cities, from the device
 * location, or by opening the full city chooser. Every successful pick follows the same path: the
 * city's national code is written to the "city" MMKV store under city_national_code, a sticky
 * EventBusMessageEvent with code 5000 is posted, and the popup dismisses. requestLocation,
 * stopLocationUpdates and onDismiss share locationManager and locationListener, so at most one
 * listener is registered and none outlives the popup. A location fix becomes a city through an
 * HTTP reverse lookup followed by a match in the local city table.
 */
package com.norromex.chinalunar.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.PositionPopupView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.city.HotCity;
import com.norromex.chinalunar.adapter.city.HotCityAdapter;
import com.norromex.chinalunar.bridge.EventBusMessageEvent;
import com.norromex.chinalunar.common.http.HttpCityInterface;
import com.norromex.chinalunar.common.http.HttpCityManager;
import com.norromex.chinalunar.controller.ConfigController;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;
import com.norromex.chinalunar.ui.city.ChooseCityActivity;
import com.norromex.platform.companent.gridview.SpreadGridView;
import com.norromex.platform.util.NetWorkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName QuickCityPopView
 * @Description 快速选择热门城市和定位的PopView
 */
public class QuickCityPopView extends PositionPopupView {

    /**
     * Kept as a FragmentActivity because RxPermissions is built from it; it also serves as the
     * Context for the adapter, toasts and the activity start.
     */
    private FragmentActivity context;

    private LocationManager locationManager;

    private LocationListener locationListener;

    private SpreadGridView hotCityGv;

    private static final String[] MULTI_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    public QuickCityPopView(@NonNull FragmentActivity ctx) {
        super(ctx);

        context = ctx;
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.dialog_quick_city_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        hotCityGv = findViewById(R.id.quick_city_content_sgv);

        AppCompatEditText editText = findViewById(R.id.quick_city_search_edit_text);
        editText.setOnClickListener(new CityOnClickListener());

        AppCompatTextView locationTv = findViewById(R.id.quick_city_location_tv);
        locationTv.setOnClickListener(new LocationOnClickListener());

        // 初始化热门城市列表
        initHotCityData();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        // Removing updates here stops the providers from calling a listener that would post events
        // and dismiss a popup that is already gone.
        stopLocationUpdates();
    }

    /**
     * Does nothing until requestLocation has created both the manager and the listener, so it can
     * run on a popup that never asked for a location.
     */
    private void stopLocationUpdates(){

        if(locationManager != null && locationListener != null){

            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 构建热门城市列表数据
     */
    private void initHotCityData(){

        // Each cell click in the grid reaches OperHotCityReal.OperItem with its position and item.
        List<HotCity> list = ConfigController.buildHotCityList();

        HotCityAdapter spreadGridViewAdapter = new HotCityAdapter(context, list, new OperHotCityReal());

        hotCityGv.setAdapter(spreadGridViewAdapter);
    }

    /**
     * Needs fine or coarse location permission. With either one, it replaces any earlier listener
     * and registers the new one with each enabled provider that its permission allows, using a
     * 5000 ms minimum interval and a 10 m minimum distance. With neither, it asks for both and
     * calls itself again for each grant.
     */
    private void requestLocation(){

        RxPermissions rxPermissions = new RxPermissions(context);

        boolean hasFine = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean hasCoarse = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);

        if(hasFine || hasCoarse){

            // requestEach emits once per permission, so granting both runs this method twice;
            // clearing the old listener first keeps only the latest one registered.
            stopLocationUpdates();

            // 具备定位权限
            locationListener = new LocationListener() {

                @Override
                public void onLocationChanged(Location location) {

                    if (location != null) {

                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        System.out.println("坐标结果Latitude: " + latitude + ", Longitude: " + longitude);

                        // The helper takes longitude before latitude, each turned into a decimal
                        // string by concatenation.
                        HttpCityManager.gainHttpCityBack(context, longitude + "", latitude + "", new HttpCityInterface(){

                            @Override
                            public void httpCityBack(boolean results, String city, String address) {

                                // A failed lookup is ignored, so updates keep arriving and each
                                // new fix tries again until the popup is dismissed.
                                if (results) {

                                    // Only the address and city from the lookup are matched
                                    // against the local city table; the other arguments are empty
                                    // strings.
                                    WeatherCityInfo cityInfo = WeatherCityInfoBiz.getInstance(context)
                                            .gainCityByLocation("", address, city, "", "");

                                    // No matching row leaves the popup open with a toast while the
                                    // listener keeps running.
                                    if(cityInfo == null){

                                        ToastUtil.textToast(context,"定位失败,请检查当前网络环境", Toast.LENGTH_SHORT);
                                    } else {

                                        MMKV mmkv = MMKV.mmkvWithID("city");
                                        mmkv.encode("city_national_code", cityInfo.getNationalCode());

                                        // Sticky, so a subscriber that registers after this popup
                                        // has closed still receives the city change.
                                        EventBus.getDefault().postSticky(new EventBusMessageEvent(5000, "", "热门城市"));

                                        // Dismissing also ends location updates through onDismiss.
                                        dismiss();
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

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            try {

                //请求更新
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // GPS is used only with fine permission and the network provider only with coarse;
                // if neither pairing holds, no fix ever arrives and nothing is shown.
                if(gpsEnabled && hasFine){
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
                }

                if(networkEnabled && hasCoarse){

                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
                }

            } catch (SecurityException e){
            }
        } else {

            // A denial of both permissions leaves the popup unchanged, with no message.
            rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(permission -> {

                        if(permission.granted){

                            requestLocation();
                        }
                    });
        }
    }

    /**
     * 操作热门城市的事件实现类
     */
    class OperHotCityReal implements HotCityAdapter.OperHotCityInterface {

        @Override
        public void OperItem(int pos, HotCity hotCity) {

            // A national code of "0" stores nothing; it only warns when there is no network
            // connection and otherwise leaves the popup open.
            if("0".equals(hotCity.getNationalCode())){

                boolean netWork = NetWorkUtil.isNetworkConnected(context);

                if(!netWork){

                    ToastUtil.textToast(context,"定位失败,请检查当前网络环境", Toast.LENGTH_SHORT);
                }

            } else {

                // Same storage, event and dismiss sequence as a located city, so subscribers
                // cannot tell the two sources apart.
                MMKV mmkv = MMKV.mmkvWithID("city");

                mmkv.encode("city_national_code", hotCity.getNationalCode());

                EventBus.getDefault().postSticky(new EventBusMessageEvent(5000, "", "热门城市"));

                dismiss();
            }
        }
    }

    /**
     * 定位按钮的点击事件
     */
    class LocationOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            requestLocation();
        }
    }

    /**
     * 城市按钮的点击事件
     */
    class CityOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Tapping the search field closes this popup and opens ChooseCityActivity for a full
            // search.
            dismiss();

            Intent intent = new Intent();
            intent.setClass(context, ChooseCityActivity.class);
            context.startActivity(intent);
        }
    }
}
