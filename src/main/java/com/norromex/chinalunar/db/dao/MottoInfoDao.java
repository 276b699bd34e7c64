/*
 * Maps MottoInfo objects to rows of MOTTO_INFO. Only id and year may be null; the other thirteen
 * columns are NOT NULL. Writes therefore bind those thirteen unconditionally, and reads take them
 * straight from the cursor without isNull checks. New entities are built through the all-fields
 * constructor, while refreshes go field by field through setters. createTable also adds an index
 * on YEAR.
 */
package com.norromex.chinalunar.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norromex.chinalunar.db.entity.MottoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MOTTO_INFO".
*/
public class MottoInfoDao extends AbstractDao<MottoInfo, Long> {

    public static final String TABLENAME = "MOTTO_INFO";

    /**
     * Properties of entity MottoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * year is the only nullable field besides id, which is why it is an Integer while month
         * and dayNumber are plain int.
         */
        public final static Property Year = new Property(1, Integer.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property MottoDate = new Property(3, long.class, "mottoDate", false, "MOTTO_DATE");
        public final static Property EnMonth = new Property(4, String.class, "enMonth", false, "EN_MONTH");
        public final static Property Ymd = new Property(5, String.class, "ymd", false, "YMD");
        public final static Property EnWeekDay = new Property(6, String.class, "enWeekDay", false, "EN_WEEK_DAY");
        public final static Property DayNumber = new Property(7, int.class, "dayNumber", false, "DAY_NUMBER");
        public final static Property MottoTitle = new Property(8, String.class, "mottoTitle", false, "MOTTO_TITLE");
        public final static Property Author = new Property(9, String.class, "author", false, "AUTHOR");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property HeartNumber = new Property(11, int.class, "heartNumber", false, "HEART_NUMBER");
        public final static Property ImgUrl = new Property(12, String.class, "imgUrl", false, "IMG_URL");
        public final static Property BookName = new Property(13, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Holiday = new Property(14, String.class, "holiday", false, "HOLIDAY");
    }


    public MottoInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MottoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is reused for the index, so a rerun with true skips both
        // statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Thirteen NOT NULL columns: SQLite refuses a row missing any of them, and readEntity
        // relies on this by skipping isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"MOTTO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"YEAR\" INTEGER," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"MOTTO_DATE\" INTEGER NOT NULL ," + // 3: mottoDate
                "\"EN_MONTH\" TEXT NOT NULL ," + // 4: enMonth
                "\"YMD\" TEXT NOT NULL ," + // 5: ymd
                "\"EN_WEEK_DAY\" TEXT NOT NULL ," + // 6: enWeekDay
                "\"DAY_NUMBER\" INTEGER NOT NULL ," + // 7: dayNumber
                "\"MOTTO_TITLE\" TEXT NOT NULL ," + // 8: mottoTitle
                "\"AUTHOR\" TEXT NOT NULL ," + // 9: author
                "\"CONTENT\" TEXT NOT NULL ," + // 10: content
                "\"HEART_NUMBER\" INTEGER NOT NULL ," + // 11: heartNumber
                "\"IMG_URL\" TEXT NOT NULL," + // 12: imgUrl
                "\"BOOK_NAME\" TEXT NOT NULL," + // 13: bookName
                "\"HOLIDAY\" TEXT NOT NULL );"); // 14: holiday
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MOTTO_INFO_YEAR ON \"MOTTO_INFO\"" +
                " (\"YEAR\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite drops IDX_MOTTO_INFO_YEAR along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTTO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MottoInfo entity) {
        // Clearing matters only for id and year, the two fields bound conditionally; the rest are
        // bound again on every call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // year is bound with bindLong, widening the int; a null year leaves index 2 NULL.
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(2, year);
        }
        // From here every field is bound without a null check, so the string getters must return
        // non-null values, matching the NOT NULL columns, since bindString rejects null.
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getMottoDate());
        stmt.bindString(5, entity.getEnMonth());
        stmt.bindString(6, entity.getYmd());
        stmt.bindString(7, entity.getEnWeekDay());
        stmt.bindLong(8, entity.getDayNumber());
        stmt.bindString(9, entity.getMottoTitle());
        stmt.bindString(10, entity.getAuthor());
        stmt.bindString(11, entity.getContent());
        stmt.bindLong(12, entity.getHeartNumber());
        stmt.bindString(13, entity.getImgUrl());
        stmt.bindString(14, entity.getBookName());
        stmt.bindString(15, entity.getHoliday());
    }

    /**
     * Mirror of the method above for the raw Android statement; the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MottoInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(2, year);
        }
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getMottoDate());
        stmt.bindString(5, entity.getEnMonth());
        stmt.bindString(6, entity.getYmd());
        stmt.bindString(7, entity.getEnWeekDay());
        stmt.bindLong(8, entity.getDayNumber());
        stmt.bindString(9, entity.getMottoTitle());
        stmt.bindString(10, entity.getAuthor());
        stmt.bindString(11, entity.getContent());
        stmt.bindLong(12, entity.getHeartNumber());
        stmt.bindString(13, entity.getImgUrl());
        stmt.bindString(14, entity.getBookName());
        stmt.bindString(15, entity.getHoliday());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the block's first column; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MottoInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's field order, which matches the column order, e.g.
        // with offset 0 holiday comes from column 14; only id and year are null-checked because
        // the schema allows NULL nowhere else.
        MottoInfo entity = new MottoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getLong(offset + 3), // mottoDate
            cursor.getString(offset + 4), // enMonth
            cursor.getString(offset + 5), // ymd
            cursor.getString(offset + 6), // enWeekDay
            cursor.getInt(offset + 7), // dayNumber
            cursor.getString(offset + 8), // mottoTitle
            cursor.getString(offset + 9), // author
            cursor.getString(offset + 10), // content
            cursor.getInt(offset + 11), // heartNumber
            cursor.getString(offset + 12), // imgUrl
            cursor.getString(offset + 13), // bookName
            cursor.getString(offset + 14) // holiday
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MottoInfo entity, int offset) {
        // Same column reads as the constructor path, but written through setters into an existing
        // instance, replacing every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setMottoDate(cursor.getLong(offset + 3));
        entity.setEnMonth(cursor.getString(offset + 4));
        entity.setYmd(cursor.getString(offset + 5));
        entity.setEnWeekDay(cursor.getString(offset + 6));
        entity.setDayNumber(cursor.getInt(offset + 7));
        entity.setMottoTitle(cursor.getString(offset + 8));
        entity.setAuthor(cursor.getString(offset + 9));
        entity.setContent(cursor.getString(offset + 10));
        entity.setHeartNumber(cursor.getInt(offset + 11));
        entity.setImgUrl(cursor.getString(offset + 12));
        entity.setBookName(cursor.getString(offset + 13));
        entity.setHoliday(cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MottoInfo entity, long rowId) {
        // Copies the assigned rowid into id, since _id is an INTEGER PRIMARY KEY and so the same
        // value; e.g. a new entity stored as row 12 then reports getId() 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MottoInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MottoInfo entity) {
        // Keyed only once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: entities can be changed through their setters, as the three-argument readEntity
        // needs.
        return true;
    }
    
}
