/*
 * Sets up the SQLite schema for the three entity tables and hands out sessions over it. An
 * OpenHelper opens the database and creates every table on first open. A DaoMaster built on that
 * database registers the three DAO classes, and each newSession call builds a DaoSession from the
 * registered configs. SCHEMA_VERSION links the pieces: the helper compares it with the stored
 * version to decide whether to upgrade.
 */
package com.norromex.chinalunar.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1600): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it sends an existing database through
     * onUpgrade, which in DevOpenHelper wipes every row.
     */
    public static final int SCHEMA_VERSION = 1600;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        WeatherCityInfoDao.createTable(db, ifNotExists);
        FollowCityInfoDao.createTable(db, ifNotExists);
        MottoInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        WeatherCityInfoDao.dropTable(db, ifExists);
        FollowCityInfoDao.dropTable(db, ifExists);
        MottoInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens a writable database through the dropping helper, creating or upgrading it as needed,
     * and returns a session with Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered class gets a config in daoConfigMap; DaoSession looks configs up by DAO
     * class, so a DAO left out here has no entry there.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(WeatherCityInfoDao.class);
        registerDaoClass(FollowCityInfoDao.class);
        registerDaoClass(MottoInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false gives a plain CREATE TABLE, as onCreate runs only when the database file is
            // first created.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change, up or down, discards all rows in the three tables before
            // recreating them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
