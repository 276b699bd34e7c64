/*
 * Keeps followed cities in the greenDAO FollowCityInfo table through a lazily created singleton
 * that holds the DAO from the application's DaoSession. addFollowCity resolves a national code
 * through WeatherCityInfoBiz before inserting a row. Lookups report "not found" as an object whose
 * id is -1 rather than null, and the add, update and delete paths all test for that marker. Most
 * methods catch and drop exceptions, so failed queries yield an empty list or the -1 marker and
 * failed writes are skipped without notice.
 */
package com.norromex.chinalunar.db.biz;

import android.content.Context;

import com.norromex.chinalunar.ManagerApplication;
import com.norromex.chinalunar.db.dao.DaoSession;
import com.norromex.chinalunar.db.dao.FollowCityInfoDao;
import com.norromex.chinalunar.db.entity.FollowCityInfo;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FollowCityInfoBiz {

    /**
     * 定义成员静态变量
     */
    private static FollowCityInfoBiz instance;

    /**
     * 定义成员静态应用级别Context
     */
    private static Context appContext;

    /**
     * FollowCityInfoDao
     */
    private FollowCityInfoDao dao;

    private FollowCityInfoBiz() {
    }

    /**
     * <b>功能描述：</b> 单例模式
     *
     * @param context
     */
    public static FollowCityInfoBiz getInstance(Context context) {
        // The check is not synchronized. The first call creates the instance, keeps the
        // application context and binds the DAO; later calls ignore their context argument.
        if (instance == null) {
            instance = new FollowCityInfoBiz();
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            DaoSession daoSession = ManagerApplication.getDaoSession(context);
            instance.dao = daoSession.getFollowCityInfoDao();
        }
        return instance;
    }

    /**
     * <b>功能描述：</b>添加关注城市 <br>
     *
     * @param nationalCode
     */
    public void addFollowCity(String nationalCode) {
        // This uses the stored application context, so getInstance must already have run. The
        // weather city row supplies the name that is saved for the followed city.
        WeatherCityInfo cityInfo = WeatherCityInfoBiz.getInstance(appContext).gainCityInfoByNationalCode(nationalCode);
        if (null != cityInfo) {
            FollowCityInfo cityMode = getInstance(appContext).gainFollowCityInfoByNationalCode(nationalCode);
            // An id of -1 means no follow row exists yet for this code, so adding a code that is
            // already followed inserts nothing.
            if (-1 == cityMode.getId()) {
                FollowCityInfo currModel = new FollowCityInfo();
                currModel.setNationalCode(nationalCode);
                String districtName = cityInfo.getDistrictName();
                // A blank district name (null, empty or whitespace only) falls back to the city
                // name. For example, district " " with city name X stores X, while district Y
                // stores Y.
                if (districtName == null || "".equals(districtName) || " ".equals(districtName) || "".equals(districtName.trim())) {
                    currModel.setCityName(cityInfo.getCityName());
                } else {
                    currModel.setCityName(districtName);
                }
                dao.insert(currModel);
            }
        }

    }

    /**
     * <b>功能描述：</b>更新关注城市数据
     *
     * @param wearModel
     */
    public void currUpdateCityInfoData(FollowCityInfo wearModel) {
        try {
            // Only objects with a real id are written, so a -1 marker passed in is ignored.
            // insertOrReplace overwrites the row with the same key, and a failed write is dropped
            // silently.
            if (-1 != wearModel.getId()) {
                dao.insertOrReplace(wearModel);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * <b>功能描述：</b>查询关注城市列表
     *
     * @param appContext
     */
    public List<FollowCityInfo> gainFollowCityInfoList(Context appContext) {
        // The context parameter is not read. Rows come back in ascending id order, and any failure
        // yields an empty list rather than null.
        List<FollowCityInfo> itemList = new ArrayList<>();
        try {
            QueryBuilder<FollowCityInfo> otherQB = dao.queryBuilder();
            otherQB.orderAsc(FollowCityInfoDao.Properties.Id);
            itemList = otherQB.list();
        } catch (Exception ex) {
            itemList = new ArrayList<>();
        }

        return itemList;
    }

    /**
     * <b>功能描述：</b>根据国标编码查询关注城市，未找到时返回Id为-1的对象
     *
     * @param nationalCode
     */
    public FollowCityInfo gainFollowCityInfoByNationalCode(String nationalCode) {
        FollowCityInfo model = new FollowCityInfo();
        try {
            QueryBuilder<FollowCityInfo> otherQB = dao.queryBuilder();
            otherQB.where(FollowCityInfoDao.Properties.NationalCode.eq(nationalCode));
            otherQB.orderAsc(FollowCityInfoDao.Properties.Id);
            // get(0) throws when no row matches, and the catch turns that into the -1 marker. A
            // matched row whose city name is null is also reported as the marker.
            model = otherQB.list().get(0);
            if (model.getCityName() == null) {
                model = new FollowCityInfo();
                model.setId(-1L);
            }
        } catch (Exception ex) {
            model = new FollowCityInfo();
            model.setId(-1L);
        }
        return model;
    }

    /**
     * <b>功能描述：</b>删除关注城市数据
     *
     * @param deviceCode
     */
    public void deleteFollowCityModel(Context context, String deviceCode) {
        try {
            // Only the lowest-id row for the code is deleted, by its primary key. The context
            // argument is unused.
            FollowCityInfo cityMode = gainFollowCityInfoByNationalCode(deviceCode);
            if (-1 != cityMode.getId()) {
                dao.deleteByKey(cityMode.getId());
            }
        } catch (Exception ex) {
            System.out.println("====删除====");
        }

    }

    /**
     * <b>功能描述：</b>设置特别关注城市 <br>
     *
     * @param nationalCode
     */
    public void operSpecialFocusCity(Context context, String nationalCode) {
        try {
            List<FollowCityInfo> followList = gainFollowCityInfoList(context);
            int totalCount = followList.size();
            // Every listed row whose national code equals the argument gets follow state 2, and
            // all the others get 1. A null nationalCode throws on the first row, and the catch
            // means nothing is written.
            for (int i = 0; i < totalCount; i++) {
                if (nationalCode.equals(followList.get(i).getNationalCode())) {
                    followList.get(i).setFollowState(2L);
                } else {
                    followList.get(i).setFollowState(1L);
                }
            }
            // The whole list is written in one transaction, so all the state changes land
            // together.
            dao.insertOrReplaceInTx(followList);
        } catch (Exception ex) {

        }
    }
}
