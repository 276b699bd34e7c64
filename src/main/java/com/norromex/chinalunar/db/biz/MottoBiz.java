/*
 * Stores and reads daily motto records in the greenDAO MottoInfo table through a lazily created
 * singleton that holds the DAO. saveModelList parses a JSON array into MottoInfo rows and hands
 * them to addMottoList, which insert-or-replaces them in one transaction. The query methods find a
 * record by exact timestamp or by year, month and day, or return the newest seven. Query failures,
 * including having no match, come back as null or an empty list instead of exceptions.
 */
package com.norromex.chinalunar.db.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norromex.chinalunar.ManagerApplication;
import com.norromex.chinalunar.db.dao.DaoSession;
import com.norromex.chinalunar.db.dao.MottoInfoDao;
import com.norromex.chinalunar.db.entity.MottoInfo;
import com.norromex.platform.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MottoBiz {

    /**
     * 定义成员静态变量
     */
    private static MottoBiz instance;

    /**
     * 定义成员静态应用级别Context
     */
    private static Context appContext;

    /**
     * MottoInfoDao
     */
    private MottoInfoDao dao;

    private MottoBiz() {
    }

    /**
     * <b>功能描述：</b> 单例模式
     *
     * @param context
     */
    public static MottoBiz getInstance(Context context) {
        // The first call fixes the application context and the DAO; later calls return the same
        // instance whatever context they pass.
        if (instance == null) {
            instance = new MottoBiz();
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            DaoSession daoSession = ManagerApplication.getDaoSession(context);
            instance.dao = daoSession.getMottoInfoDao();
        }
        return instance;
    }

    /**
     * <b>功能描述：</b>解析数据 <br>
     *
     * @param hisJson
     */
    public void saveModelList(String hisJson) {
        // Parsing is not wrapped in try/catch, so malformed JSON throws to the caller. An empty
        // array still calls addMottoList, with an empty list.
        JSONArray jsonAry = JSON.parseArray(hisJson);
        int jsonSize = jsonAry.size();
        List<MottoInfo> dataList = new ArrayList<>();
        for (int i = 0; i < jsonSize; i++) {
            JSONObject jsonObj = jsonAry.getJSONObject(i);
            MottoInfo model = new MottoInfo();
            model.setYear(jsonObj.getInteger("year"));
            model.setMonth(jsonObj.getInteger("month"));
            model.setMottoDate(jsonObj.getLongValue("mottoDate"));
            // ymd is derived from mottoDate by TimeUtils, so it has to be set after setMottoDate.
            model.setYmd(TimeUtils.gainYmdByDate(model.getMottoDate()));
            model.setEnMonth(jsonObj.getString("enMonth"));
            model.setEnWeekDay(jsonObj.getString("enWeekDay"));
            model.setDayNumber(jsonObj.getInteger("dayNumber"));
            model.setMottoTitle(jsonObj.getString("mottoTitle"));
            model.setAuthor(jsonObj.getString("author"));
            model.setHeartNumber(jsonObj.getInteger("heartNumber"));
            model.setImgUrl(jsonObj.getString("imgUrl"));
            model.setBookName(jsonObj.getString("bookName"));
            // content is not read from the JSON; every parsed record stores an empty string.
            model.setContent("");
            model.setHoliday(jsonObj.getString("holiday"));
            dataList.add(model);
        }
        addMottoList(dataList);
    }

    /**
     * <b>功能描述：</b>批量保存数据 <br>
     *
     * @param dataList
     */
    public void addMottoList(List<MottoInfo> dataList) {
        // Rows whose primary key already exists are overwritten rather than duplicated, and the
        // whole batch is written in one transaction.
        dao.insertOrReplaceInTx(dataList);
    }

    /**
     * <b>功能描述：</b>根据日期查询
     *
     * @param mottoDate
     */
    public MottoInfo gainMottoByMottoDate(long mottoDate) {
        MottoInfo motto = null;
        try {
            QueryBuilder<MottoInfo> otherQB = dao.queryBuilder();
            otherQB.orderDesc(MottoInfoDao.Properties.MottoDate);
            // The timestamp must match exactly. An empty result makes get(0) throw, and the catch
            // returns that case as null.
            otherQB.where(MottoInfoDao.Properties.MottoDate.eq(mottoDate));
            motto = otherQB.list().get(0);
        } catch (Exception ex) {
            motto = null;
        }
        return motto;
    }

    /**
     * 功能描述：按日期倒序查询最近7条数据
     */
    public List<MottoInfo> gainWeekMottoList() {
        List<MottoInfo> mottoList = new ArrayList<>();
        try {
            QueryBuilder<MottoInfo> otherQB = dao.queryBuilder();
            otherQB.orderDesc(MottoInfoDao.Properties.MottoDate);
            // The limit applies after the descending date order, so the result holds up to seven
            // newest records, newest first, or fewer when the table holds fewer.
            mottoList = otherQB.limit(7).list();
        } catch (Exception ex) {
            mottoList = new ArrayList<>();
        }

        return mottoList;
    }

    /**
     * <b>功能描述：</b>查询某天运营图片 <br>
     *
     * @param year
     * @param month
     * @param dayNumber
     */
    public MottoInfo gainMottoByYmd(int year, int month, int dayNumber) {
        MottoInfo motto = null;
        try {
            QueryBuilder<MottoInfo> otherQB = dao.queryBuilder();
            otherQB.orderDesc(MottoInfoDao.Properties.MottoDate);
            // All three fields must match. When several rows share the same day, the descending
            // order returns the one with the latest mottoDate.
            otherQB.where(MottoInfoDao.Properties.Year.eq(year),
                    MottoInfoDao.Properties.Month.eq(month),
                    MottoInfoDao.Properties.DayNumber.eq(dayNumber));
            motto = otherQB.list().get(0);
        } catch (Exception ex) {
            motto = null;
        }
        return motto;
    }

}
