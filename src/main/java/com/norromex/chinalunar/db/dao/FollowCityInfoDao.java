/*
 * Maps FollowCityInfo objects to rows of the FOLLOW_CITY_INFO table for greenDAO's generic load,
 * insert and update code. The Properties ordinals, the column order in createTable, the 1-based
 * bind indexes and the 0-based cursor offsets all follow the same eleven-column order. A column
 * that is added or moved must therefore change in every one of them together. Every column is
 * nullable: writes bind only non-null fields, and reads turn SQL NULL back into a null field. The
 * row id serves as the key and is filled in after insert.
 */
package com.norromex.chinalunar.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norromex.chinalunar.db.entity.FollowCityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FOLLOW_CITY_INFO".
*/
public class FollowCityInfoDao extends AbstractDao<FollowCityInfo, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "FOLLOW_CITY_INFO";

    /**
     * Properties of entity FollowCityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's position: it is the cursor offset when reading and, plus
         * one, the bind index when writing; e.g. CityName, ordinal 2, is read from offset+2 and
         * bound at index 3.
         */
        public final static Property NationalCode = new Property(1, String.class, "NationalCode", false, "NATIONAL_CODE");
        public final static Property CityName = new Property(2, String.class, "CityName", false, "CITY_NAME");
        public final static Property AirQualityVal = new Property(3, Long.class, "AirQualityVal", false, "AIR_QUALITY_VAL");
        public final static Property MaxTemperatureVal = new Property(4, Double.class, "MaxTemperatureVal", false, "MAX_TEMPERATURE_VAL");
        public final static Property MinTemperatureVal = new Property(5, Double.class, "MinTemperatureVal", false, "MIN_TEMPERATURE_VAL");
        public final static Property RefreshTime = new Property(6, Long.class, "RefreshTime", false, "REFRESH_TIME");
        public final static Property FollowState = new Property(7, Long.class, "FollowState", false, "FOLLOW_STATE");
        public final static Property WeatherTypeResIcon = new Property(8, Long.class, "WeatherTypeResIcon", false, "WEATHER_TYPE_RES_ICON");
        public final static Property WeatherTypeStr = new Property(9, String.class, "WeatherTypeStr", false, "WEATHER_TYPE_STR");
        public final static Property WeatherCondition = new Property(10, String.class, "WeatherCondition", false, "WEATHER_CONDITION");
    }


    /**
     * Builds a DAO with no session; DaoSession uses the two-argument constructor below.
     */
    public FollowCityInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FollowCityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when an
        // insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_CITY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NATIONAL_CODE\" TEXT," + // 1: NationalCode
                "\"CITY_NAME\" TEXT," + // 2: CityName
                "\"AIR_QUALITY_VAL\" INTEGER," + // 3: AirQualityVal
                "\"MAX_TEMPERATURE_VAL\" INTEGER," + // 4: MaxTemperatureVal
                "\"MIN_TEMPERATURE_VAL\" INTEGER," + // 5: MinTemperatureVal
                "\"REFRESH_TIME\" INTEGER," + // 6: RefreshTime
                "\"FOLLOW_STATE\" INTEGER," + // 7: FollowState
                "\"WEATHER_TYPE_RES_ICON\" INTEGER," + // 8: WeatherTypeResIcon
                "\"WEATHER_TYPE_STR\" TEXT," + // 9: WeatherTypeStr
                "\"WEATHER_CONDITION\" TEXT);"); // 10: WeatherCondition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_CITY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, FollowCityInfo entity) {
        // The statement is reused across entities; clearing it first makes every field skipped
        // below bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL, so SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String NationalCode = entity.getNationalCode();
        if (NationalCode != null) {
            stmt.bindString(2, NationalCode);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(3, CityName);
        }
 
        // Bind index is the property ordinal plus one: AirQualityVal, ordinal 3, goes to index 4.
        Long AirQualityVal = entity.getAirQualityVal();
        if (AirQualityVal != null) {
            stmt.bindLong(4, AirQualityVal);
        }
 
        String MaxTemperatureVal = entity.getMaxTemperatureVal();
        if (MaxTemperatureVal != null) {
            stmt.bindString(5, MaxTemperatureVal);
        }
 
        String MinTemperatureVal = entity.getMinTemperatureVal();
        if (MinTemperatureVal != null) {
            stmt.bindString(6, MinTemperatureVal);
        }
 
        Long RefreshTime = entity.getRefreshTime();
        if (RefreshTime != null) {
            stmt.bindLong(7, RefreshTime);
        }
 
        Long FollowState = entity.getFollowState();
        if (FollowState != null) {
            stmt.bindLong(8, FollowState);
        }
 
        Long WeatherTypeResIcon = entity.getWeatherTypeResIcon();
        if (WeatherTypeResIcon != null) {
            stmt.bindLong(9, WeatherTypeResIcon);
        }
 
        String WeatherTypeStr = entity.getWeatherTypeStr();
        if (WeatherTypeStr != null) {
            stmt.bindString(10, WeatherTypeStr);
        }
 
        String WeatherCondition = entity.getWeatherCondition();
        if (WeatherCondition != null) {
            stmt.bindString(11, WeatherCondition);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for the raw Android statement type; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowCityInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String NationalCode = entity.getNationalCode();
        if (NationalCode != null) {
            stmt.bindString(2, NationalCode);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(3, CityName);
        }
 
        Long AirQualityVal = entity.getAirQualityVal();
        if (AirQualityVal != null) {
            stmt.bindLong(4, AirQualityVal);
        }
 
        String MaxTemperatureVal = entity.getMaxTemperatureVal();
        if (MaxTemperatureVal != null) {
            stmt.bindString(5, MaxTemperatureVal);
        }
 
        String MinTemperatureVal = entity.getMinTemperatureVal();
        if (MinTemperatureVal != null) {
            stmt.bindString(6, MinTemperatureVal);
        }
 
        Long RefreshTime = entity.getRefreshTime();
        if (RefreshTime != null) {
            stmt.bindLong(7, RefreshTime);
        }
 
        Long FollowState = entity.getFollowState();
        if (FollowState != null) {
            stmt.bindLong(8, FollowState);
        }
 
        Long WeatherTypeResIcon = entity.getWeatherTypeResIcon();
        if (WeatherTypeResIcon != null) {
            stmt.bindLong(9, WeatherTypeResIcon);
        }
 
        String WeatherTypeStr = entity.getWeatherTypeStr();
        if (WeatherTypeStr != null) {
            stmt.bindString(10, WeatherTypeStr);
        }
 
        String WeatherCondition = entity.getWeatherCondition();
        if (WeatherCondition != null) {
            stmt.bindString(11, WeatherCondition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, starting at offset; a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    protected FollowCityInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL stays null instead of
        // coming back as 0 or an empty value.
        FollowCityInfo entity = new FollowCityInfo();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNationalCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAirQualityVal(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMaxTemperatureVal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinTemperatureVal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefreshTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFollowState(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWeatherTypeResIcon(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setWeatherTypeStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeatherCondition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FollowCityInfo entity, int offset) {
        // Refills an existing instance in place with the same column reads as above, replacing
        // every field, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNationalCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAirQualityVal(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMaxTemperatureVal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinTemperatureVal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefreshTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFollowState(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWeatherTypeResIcon(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setWeatherTypeStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeatherCondition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FollowCityInfo entity, long rowId) {
        // rowId is the rowid SQLite assigned, which equals _id here; e.g. an entity inserted with
        // a null id and stored as row 7 then has getId() 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FollowCityInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FollowCityInfo entity) {
        // An entity counts as keyed only once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that these entities can be changed in place through
        // their setters.
        return true;
    }
    
}
