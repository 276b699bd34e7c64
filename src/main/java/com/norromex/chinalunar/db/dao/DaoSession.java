/*
 * Holds one DAO per entity for a single session. Each DAO is backed by its own copy of the
 * master's config, so its identity scope (the cache of loaded entities) belongs to this session
 * alone. The constructor clones and scopes the configs first, then builds the DAOs on them. It
 * registers each DAO under its entity class so the session's generic entity methods can find it.
 */
package com.norromex.chinalunar.db.dao;

import com.norromex.chinalunar.db.entity.FollowCityInfo;
import com.norromex.chinalunar.db.entity.MottoInfo;
import com.norromex.chinalunar.db.entity.WeatherCityInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig followCityInfoDaoConfig;
    private final DaoConfig weatherCityInfoDaoConfig;
    private final DaoConfig mottoInfoDaoConfig;

    private final FollowCityInfoDao followCityInfoDao;
    private final WeatherCityInfoDao weatherCityInfoDao;
    private final MottoInfoDao mottoInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line out of the master's shared
        // config; the map needs an entry for each DAO class, or get returns null here.
        followCityInfoDaoConfig = daoConfigMap.get(FollowCityInfoDao.class).clone();
        followCityInfoDaoConfig.initIdentityScope(type);

        weatherCityInfoDaoConfig = daoConfigMap.get(WeatherCityInfoDao.class).clone();
        weatherCityInfoDaoConfig.initIdentityScope(type);

        mottoInfoDaoConfig = daoConfigMap.get(MottoInfoDao.class).clone();
        mottoInfoDaoConfig.initIdentityScope(type);

        followCityInfoDao = new FollowCityInfoDao(followCityInfoDaoConfig, this);
        weatherCityInfoDao = new WeatherCityInfoDao(weatherCityInfoDaoConfig, this);
        mottoInfoDao = new MottoInfoDao(mottoInfoDaoConfig, this);

        registerDao(FollowCityInfo.class, followCityInfoDao);
        registerDao(WeatherCityInfo.class, weatherCityInfoDao);
        registerDao(MottoInfo.class, mottoInfoDao);
    }
    
    /**
     * Empties the three entity caches only; rows stay in the database, and later loads read them
     * again.
     */
    public void clear() {
        followCityInfoDaoConfig.clearIdentityScope();
        weatherCityInfoDaoConfig.clearIdentityScope();
        mottoInfoDaoConfig.clearIdentityScope();
    }

    public FollowCityInfoDao getFollowCityInfoDao() {
        return followCityInfoDao;
    }

    public WeatherCityInfoDao getWeatherCityInfoDao() {
        return weatherCityInfoDao;
    }

    public MottoInfoDao getMottoInfoDao() {
        return mottoInfoDao;
    }

}
