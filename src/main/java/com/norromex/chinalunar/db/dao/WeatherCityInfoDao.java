/*
 * Maps WeatherCityInfo objects to and from rows of the WEATHER_CITY_INFO SQLite table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues copies entity
 * fields into insert or update statement parameters, and readEntity and readKey rebuild objects
 * from cursor rows. updateKeyAfterInsert, getKey and hasKey let the base class track each entity
 * by its Long id. One column order ties everything together: the Properties ordinals, the CREATE
 * TABLE column list, the bind indices (ordinal + 1) and the cursor offsets (offset + ordinal) must
 * all agree, so adding or moving a column means changing every one of them.
 */
package com.norromex.chinalunar.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norromex.chinalunar.db.entity.WeatherCityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEATHER_CITY_INFO".
 */
public class WeatherCityInfoDao extends AbstractDao<WeatherCityInfo, Long> {

    /**
     * Same table name that is written out in quotes inside the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "WEATHER_CITY_INFO";


    /**
     * Properties of entity WeatherCityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only key property and maps to the "_id" column, and each ordinal is the zero-based
         * position readEntity reads at offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * 区县
         */
        public final static Property DistrictName = new Property(1, String.class, "DistrictName", false, "DISTRICT_NAME");
        /**
         * 区县码
         */
        public final static Property DistrictCode = new Property(2, String.class, "DistrictCode", false, "DISTRICT_CODE");
        /**
         * 地区码
         */
        public final static Property CityCode = new Property(3, String.class, "CityCode", false, "CITY_CODE");
        /**
         * 城市
         */
        public final static Property CityName = new Property(4, String.class, "CityName", false, "CITY_NAME");
        /**
         * 省份
         */
        public final static Property ProvinceName = new Property(5, String.class, "ProvinceName", false, "PROVINCE_NAME");
        /**
         * 省份号
         */
        public final static Property ProvinceCode = new Property(6, String.class, "ProvinceCode", false, "PROVINCE_CODE");
        /**
         * 1定位或者国内，0国外
         */
        public final static Property ModeType = new Property(7, Long.class, "ModeType", false, "MODE_TYPE");
        /**
         * 国际city name码
         */
        public final static Property NationalCode = new Property(8, String.class, "NationalCode", false, "NATIONAL_CODE");
        /**
         * 拼音
         */
        public final static Property PY = new Property(9, String.class, "py", false, "PY");
        /**
         * 排序用
         */
        public final static Property SortNumber = new Property(10, Long.class, "SortNumber", false, "SORT_NUMBER");
    }


    /**
     * Only passes the configuration to the base class; the overload below also hands it the
     * session.
     */
    public WeatherCityInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherCityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "WEATHER_CITY_INFO" (...), so calling it when the table already exists does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of the SQLite rowid, so a row inserted
        // with a NULL id gets a fresh number; no column is NOT NULL, which matches bindValues
        // leaving null fields unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_CITY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISTRICT_NAME\" TEXT," + // 1: DistrictName
                "\"DISTRICT_CODE\" TEXT," + // 2: DistrictCode
                "\"CITY_CODE\" TEXT," + // 3: CityCode
                "\"CITY_NAME\" TEXT," + // 4: CityName
                "\"PROVINCE_NAME\" TEXT," + // 5: ProvinceName
                "\"PROVINCE_CODE\" TEXT," + // 6: ProvinceCode
                "\"MODE_TYPE\" INTEGER," + // 7: ModeType
                "\"NATIONAL_CODE\" TEXT," + // 8: NationalCode
                "\"PY\" TEXT," + // 9: py
                "\"SORT_NUMBER\" INTEGER);"); // 10: SortNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is plain DROP TABLE "WEATHER_CITY_INFO", which raises an SQL
        // error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_CITY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WeatherCityInfo entity) {
        // Null fields are skipped, not bound, so clearing first is what makes them NULL; on a
        // reused statement a skipped field would otherwise keep the previous entity's value.
        // Indices are the Properties ordinals plus one because SQLite parameters start at 1.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the rowid that
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String DistrictName = entity.getDistrictName();
        if (DistrictName != null) {
            stmt.bindString(2, DistrictName);
        }
 
        String DistrictCode = entity.getDistrictCode();
        if (DistrictCode != null) {
            stmt.bindString(3, DistrictCode);
        }
 
        String CityCode = entity.getCityCode();
        if (CityCode != null) {
            stmt.bindString(4, CityCode);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(5, CityName);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(6, ProvinceName);
        }
 
        String ProvinceCode = entity.getProvinceCode();
        if (ProvinceCode != null) {
            stmt.bindString(7, ProvinceCode);
        }
 
        // The Integer is widened to long for bindLong; readEntity reads this column back with
        // getInt.
        Integer ModeType = entity.getModeType();
        if (ModeType != null) {
            stmt.bindLong(8, ModeType);
        }
 
        String NationalCode = entity.getNationalCode();
        if (NationalCode != null) {
            stmt.bindString(9, NationalCode);
        }
 
        String py = entity.getPy();
        if (py != null) {
            stmt.bindString(10, py);
        }
 
        Integer SortNumber = entity.getSortNumber();
        if (SortNumber != null) {
            stmt.bindLong(11, SortNumber);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WeatherCityInfo entity) {
        // Same bindings as the DatabaseStatement overload, but on an Android SQLiteStatement; both
        // must use the same indices, or rows written through the two paths would differ.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String DistrictName = entity.getDistrictName();
        if (DistrictName != null) {
            stmt.bindString(2, DistrictName);
        }
 
        String DistrictCode = entity.getDistrictCode();
        if (DistrictCode != null) {
            stmt.bindString(3, DistrictCode);
        }
 
        String CityCode = entity.getCityCode();
        if (CityCode != null) {
            stmt.bindString(4, CityCode);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(5, CityName);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(6, ProvinceName);
        }
 
        String ProvinceCode = entity.getProvinceCode();
        if (ProvinceCode != null) {
            stmt.bindString(7, ProvinceCode);
        }
 
        Integer ModeType = entity.getModeType();
        if (ModeType != null) {
            stmt.bindLong(8, ModeType);
        }
 
        String NationalCode = entity.getNationalCode();
        if (NationalCode != null) {
            stmt.bindString(9, NationalCode);
        }
 
        String py = entity.getPy();
        if (py != null) {
            stmt.bindString(10, py);
        }
 
        Integer SortNumber = entity.getSortNumber();
        if (SortNumber != null) {
            stmt.bindLong(11, SortNumber);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is column 0 after the offset, which is the cursor position where this entity's
        // columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    protected WeatherCityInfo readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull before it is read, so a NULL in the database becomes
        // a null field rather than whatever getLong, getInt or getString yields for NULL.
        WeatherCityInfo entity = new WeatherCityInfo();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistrictName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistrictCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvinceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvinceCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // ModeType and SortNumber are read with getInt to fit the entity's Integer setters, even
        // though their Properties declare Long.
        entity.setModeType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNationalCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSortNumber(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        return entity;
    }
     
    /** Only the id is read back into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, WeatherCityInfo entity, int offset) {
        // All other fields of the passed entity keep the values they already had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected Long updateKeyAfterInsert(WeatherCityInfo entity, long rowId) {
        // Stores the rowid SQLite assigned on insert in the entity, so later getKey and hasKey
        // calls see it; it is also returned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected Long getKey(WeatherCityInfo entity) {
        // A null entity yields a null key instead of an exception; hasKey below has no such check
        // and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(WeatherCityInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may write into existing entity objects, as
        // updateKeyAfterInsert and the id-only readEntity do.
        return true;
    }
    
}
