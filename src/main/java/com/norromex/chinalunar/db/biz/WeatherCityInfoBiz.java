/*
 * Seeds and queries the weather city table in greenDAO. batchCreateCity fills the table once from
 * an asset JSON file and uses an MMKV timestamp as its done flag. The other methods search the
 * table by city, province, national or district code, by location data, or by prefix text.
 * modeType separates kinds of rows: city queries filter on 2, and gainCityNameByNationalCode reads
 * the city name for 2 and the district name for 3. A lazily created singleton holds the DAO and
 * the application context that the seeding step needs.
 */
package com.norromex.chinalunar.db.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.ManagerApplication;
import com.norromex.chinalunar.db.dao.DaoSession;
import com.norromex.chinalunar.db.dao.WeatherCityInfoDao;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;
import com.norromex.platform.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WeatherCityInfoBiz {

    /**
     * 定义成员静态变量
     */
    private static WeatherCityInfoBiz instance;

    /**
     * 定义成员静态应用级别Context
     */
    private static Context appContext;

    /**
     * WeatherCityInfoDao
     */
    private WeatherCityInfoDao dao;

    private WeatherCityInfoBiz() {
    }

    /**
     * <b>功能描述：</b> 单例模式
     *
     * @param context
     */
    public static WeatherCityInfoBiz getInstance(Context context) {
        // Only the first call's context is kept. The seeding step reads assets through that stored
        // application context.
        if (instance == null) {
            instance = new WeatherCityInfoBiz();
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            DaoSession daoSession = ManagerApplication.getDaoSession(context);
            instance.dao = daoSession.getWeatherCityInfoDao();
        }
        return instance;
    }

    /**
     * <b>功能描述：</b>初始化批量添加城市
     */
    public void batchCreateCity() {
        List<WeatherCityInfo> dataList = new ArrayList<>();
        MMKV nativeCache = MMKV.defaultMMKV();
        // A stored value of 0, which is also the default when the key is missing, means seeding
        // has not run yet. Any other value skips the whole step.
        long lastVersionTime = nativeCache.getLong("WEATHER_CITY_KEY", 0L);
        if (0 == lastVersionTime) {
            // The asset JSON must carry apistatus 200 and an apidata array whose objects use the
            // short keys dn, dc, cc, cn, pn, pc, mt, nc, py and sn, mapped to the entity fields
            // below.
            String jsonData = FileUtil.getAssetJsonData(appContext);
            if (null != jsonData) {
                JSONObject jsonObj = JSON.parseObject(jsonData);
                int apistatus = jsonObj.getIntValue("apistatus");
                if (200 == apistatus) {
                    JSONArray jsonAry = jsonObj.getJSONArray("apidata");
                    int jsonSize = jsonAry.size();
                    for (int i = 0; i < jsonSize; i++) {
                        JSONObject jsonObject = jsonAry.getJSONObject(i);
                        WeatherCityInfo cityInfo = new WeatherCityInfo();
                        cityInfo.setDistrictName(jsonObject.getString("dn"));
                        cityInfo.setDistrictCode(jsonObject.getString("dc"));
                        cityInfo.setCityCode(jsonObject.getString("cc"));
                        cityInfo.setCityName(jsonObject.getString("cn"));
                        cityInfo.setProvinceName(jsonObject.getString("pn"));
                        cityInfo.setProvinceCode(jsonObject.getString("pc"));
                        cityInfo.setModeType(jsonObject.getIntValue("mt"));
                        cityInfo.setNationalCode(jsonObject.getString("nc"));
                        cityInfo.setPy(jsonObject.getString("py"));
                        cityInfo.setSortNumber(jsonObject.getIntValue("sn"));
                        dataList.add(cityInfo);
                    }
                }
            }
            // The timestamp is written even when the asset was missing or its status was not 200,
            // so later calls do not try parsing again.
            nativeCache.putLong("WEATHER_CITY_KEY", System.currentTimeMillis());
        }
        // The database write is skipped when nothing was parsed, which includes every call after
        // the first.
        if (dataList.size() > 0) {
            dao.insertOrReplaceInTx(dataList);
        }
    }

    /**
     * <b>功能描述：</b>根据城市编码，查询城市信息
     *
     * @param cityCode
     */
    public WeatherCityInfo gainCityInfoByCityCode(String cityCode) {
        QueryBuilder<WeatherCityInfo> allQB = dao.queryBuilder();
        // The query is restricted to modeType 2 rows and returns the first match, or null when
        // none exists.
        allQB.where(WeatherCityInfoDao.Properties.CityCode.eq(cityCode), WeatherCityInfoDao.Properties.ModeType.eq(2));
        List<WeatherCityInfo> dataList = allQB.list();
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(0);
        }
        return null;
    }

    /**
     * <b>功能描述：</b>根据国标索引，查询城市信息
     *
     * @param nationalCode
     */
    public WeatherCityInfo gainCityInfoByNationalCode(String nationalCode) {
        QueryBuilder<WeatherCityInfo> allQB = dao.queryBuilder();
        allQB.where(WeatherCityInfoDao.Properties.NationalCode.eq(nationalCode));
        List<WeatherCityInfo> dataList = allQB.list();
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(0);
        }
        // When no row matches, a new unsaved object with only the city name set is returned
        // instead of null.
        WeatherCityInfo cityInfo = new WeatherCityInfo();
        cityInfo.setCityName("北京");
        return cityInfo;
    }

    /**
     * 功能描述：根据注册城市id查询城市名
     */
    public String gainCityNameByNationalCode() {
        String nationalCode;
        MMKV mmkv = MMKV.mmkvWithID("city");
        // The national code comes from the MMKV store with id city, with a built-in default code
        // when none is set. No match, or a modeType other than 2 or 3, returns an empty string.
        nationalCode = mmkv.decodeString("city_national_code", "1101");
        if (nationalCode != null && !"".equals(nationalCode)) {
            QueryBuilder<WeatherCityInfo> allQB = dao.queryBuilder();
            allQB.where(WeatherCityInfoDao.Properties.NationalCode.eq(nationalCode));
            List<WeatherCityInfo> dataList = allQB.list();
            if (dataList != null && dataList.size() > 0) {
                WeatherCityInfo cityInfo = dataList.get(0);
                if (2 == cityInfo.getModeType()) {
                    return cityInfo.getCityName();
                } else if (3 == cityInfo.getModeType()) {
                    return cityInfo.getDistrictName();
                }
            }
        }
        return "";
    }

    /**
     * <b>功能描述：</b>根据省份编码，查询地市列表
     *
     * @param provinceCode
     */
    public List<WeatherCityInfo> gainDistrictCityList(String provinceCode) {
        QueryBuilder<WeatherCityInfo> allQB = dao.queryBuilder();
        allQB.where(WeatherCityInfoDao.Properties.ProvinceCode.eq(provinceCode), WeatherCityInfoDao.Properties.ModeType.eq(2));
        allQB.orderAsc(WeatherCityInfoDao.Properties.SortNumber);
        return allQB.list();
    }

    /**
     * <b>功能描述：</b>根据城市编码，查询下属列表
     *
     * @param cityCode
     */
    public List<WeatherCityInfo> gainTownCityList(String cityCode) {
        QueryBuilder<WeatherCityInfo> allQB = dao.queryBuilder();
        allQB.where(WeatherCityInfoDao.Properties.CityCode.eq(cityCode));
        allQB.orderAsc(WeatherCityInfoDao.Properties.SortNumber);
        return allQB.list();
    }

    /**
     * <b>功能描述：</b>根据定位信息查询City，先按adCode匹配国标编码，再按区县编码匹配 <br>
     */
    public WeatherCityInfo gainCityByLocation(String city, String district, String adCode, String longitude, String latitude) {
        WeatherCityInfo model = null;
        // city, longitude and latitude appear only in this printed message; the lookup itself uses
        // adCode and district.
        String locationMsg = "city:" + city + "  district:" + district + "  adCode:" + adCode + "  longitude:" + longitude + "  latitude:" + latitude;
        System.out.println(locationMsg);
        try {
            QueryBuilder<WeatherCityInfo> allQB = dao.queryBuilder();
            // adCode is compared with nationalCode first, and the district argument is compared
            // with districtCode only when that finds nothing. No match in either query, or any
            // exception, leaves the result null.
            allQB.where(WeatherCityInfoDao.Properties.NationalCode.eq(adCode));
            List<WeatherCityInfo> dataList = allQB.list();
            if (dataList.size() > 0) {
                model = dataList.get(0);
            } else {
                QueryBuilder<WeatherCityInfo> districtQB = dao.queryBuilder();
                districtQB.where(WeatherCityInfoDao.Properties.DistrictCode.eq(district));
                List<WeatherCityInfo> districtList = districtQB.list();
                if (districtList.size() > 0) {
                    model = districtList.get(0);
                }
            }
        } catch (Exception ex) {

        }
        return model;
    }

    /**
     * <b>功能描述：</b>根据搜索内容，查询城市列表
     *
     * @param content
     */
    public List<WeatherCityInfo> searchCityListByContent(String content) {
        QueryBuilder<WeatherCityInfo> searchQB = dao.queryBuilder();
        // The trailing % makes LIKE a prefix match against the PY, district name and city name
        // columns, so "bei" matches values starting with bei. A % or _ inside content also acts as
        // a wildcard. At most 50 rows are returned, in ascending id order.
        String districtValue = content + "%";
        searchQB.whereOr(WeatherCityInfoDao.Properties.PY.like(districtValue), WeatherCityInfoDao.Properties.DistrictName.like(districtValue),
                WeatherCityInfoDao.Properties.CityName.like(districtValue));
        searchQB.orderAsc(WeatherCityInfoDao.Properties.Id);
        return searchQB.limit(50).list();
    }
}
