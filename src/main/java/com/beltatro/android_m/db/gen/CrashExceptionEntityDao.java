/*
 * Maps CrashExceptionEntity objects to the CRASH_EXCEPTION_ENTITY SQLite table, keyed by the
 * MD5_SUMMARY text column. AbstractDao calls bindValues to fill insert and update statements, and
 * calls readKey and readEntity to turn query rows back into objects. The Properties ordinals, the
 * column order in createTable, the 1-based bind indices and the cursor offsets all describe the
 * same nine columns in the same order, so adding or moving a column means changing all four
 * together. Four fields are required text; the other five may be null and are stored as SQL NULL.
 */
package com.beltatro.android_m.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltatro.android_m.entity.CrashExceptionEntity;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class CrashExceptionEntityDao extends AbstractDao<CrashExceptionEntity, String> {

    /**
     * Must match the table name written as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "CRASH_EXCEPTION_ENTITY";

    /**
     * Properties of entity CrashExceptionEntity.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key. Its ordinal 0 also fixes where it sits
         * elsewhere: it is bound at index 1 and read at cursor offset+0.
         */
        public final static Property Md5Summary = new Property(0, String.class, "md5Summary", true, "MD5_SUMMARY");
        public final static Property IphoneModel = new Property(1, String.class, "iphoneModel", false, "IPHONE_MODEL");
        public final static Property Model = new Property(2, String.class, "model", false, "MODEL");
        public final static Property ErrorMsg = new Property(3, String.class, "errorMsg", false, "ERROR_MSG");
        public final static Property OccurDate = new Property(4, String.class, "occurDate", false, "OCCUR_DATE");
        /**
         * Declared as Boolean so that a missing value can round-trip as SQL NULL; the INTEGER
         * column stores 1 or 0.
         */
        public final static Property UploadFlag = new Property(5, Boolean.class, "uploadFlag", false, "UPLOAD_FLAG");
        public final static Property ReservedField1 = new Property(6, String.class, "ReservedField1", false, "RESERVED_FIELD1");
        public final static Property ReservedField2 = new Property(7, String.class, "ReservedField2", false, "RESERVED_FIELD2");
        public final static Property ReservedField3 = new Property(8, String.class, "ReservedField3", false, "RESERVED_FIELD3");
    }


    public CrashExceptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CrashExceptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // OpenHelper.onCreate passes false, and then the statement fails if the table already
        // exists; passing true makes repeated calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The first four columns are NOT NULL, which matches bindValues binding them without a
        // null check. Because MD5_SUMMARY is the PRIMARY KEY, two crashes with the same summary
        // cannot be stored as separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CRASH_EXCEPTION_ENTITY\" (" + //
                "\"MD5_SUMMARY\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: md5Summary
                "\"IPHONE_MODEL\" TEXT NOT NULL ," + // 1: iphoneModel
                "\"MODEL\" TEXT NOT NULL ," + // 2: model
                "\"ERROR_MSG\" TEXT NOT NULL ," + // 3: errorMsg
                "\"OCCUR_DATE\" TEXT," + // 4: occurDate
                "\"UPLOAD_FLAG\" INTEGER," + // 5: uploadFlag
                "\"RESERVED_FIELD1\" TEXT," + // 6: ReservedField1
                "\"RESERVED_FIELD2\" TEXT," + // 7: ReservedField2
                "\"RESERVED_FIELD3\" TEXT);"); // 8: ReservedField3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets DevOpenHelper drop a table that was never created without raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRASH_EXCEPTION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CrashExceptionEntity entity) {
        // A reused statement keeps its old bindings, so they are cleared first. Without this, an
        // optional field that is null would keep the previous row's value instead of becoming
        // NULL.
        stmt.clearBindings();

        // Required fields are bound unconditionally at index ordinal+1, so all four must be set
        // before an insert or update.
        stmt.bindString(1, entity.getMd5Summary());
        stmt.bindString(2, entity.getIphoneModel());
        stmt.bindString(3, entity.getModel());
        stmt.bindString(4, entity.getErrorMsg());
 
        String OccurDate = entity.getOccurDate();
        if (OccurDate != null) {
            stmt.bindString(5, OccurDate);
        }
 
        Boolean UploadFlag = entity.getUploadFlag();
        if (UploadFlag != null) {
            // Example: TRUE binds 1 and FALSE binds 0, while null skips the bind so the column
            // stays NULL after clearBindings.
            stmt.bindLong(6, UploadFlag ? 1L: 0L);
        }
 
        String ReservedField1 = entity.getReservedField1();
        if (ReservedField1 != null) {
            stmt.bindString(7, ReservedField1);
        }
 
        String ReservedField2 = entity.getReservedField2();
        if (ReservedField2 != null) {
            stmt.bindString(8, ReservedField2);
        }
 
        String ReservedField3 = entity.getReservedField3();
        if (ReservedField3 != null) {
            stmt.bindString(9, ReservedField3);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CrashExceptionEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for the plain Android
        // statement type. Edit both together or the two paths will write different rows.
        stmt.clearBindings();

        stmt.bindString(1, entity.getMd5Summary());
        stmt.bindString(2, entity.getIphoneModel());
        stmt.bindString(3, entity.getModel());
        stmt.bindString(4, entity.getErrorMsg());
 
        String OccurDate = entity.getOccurDate();
        if (OccurDate != null) {
            stmt.bindString(5, OccurDate);
        }
 
        Boolean UploadFlag = entity.getUploadFlag();
        if (UploadFlag != null) {
            stmt.bindLong(6, UploadFlag ? 1L: 0L);
        }
 
        String ReservedField1 = entity.getReservedField1();
        if (ReservedField1 != null) {
            stmt.bindString(7, ReservedField1);
        }
 
        String ReservedField2 = entity.getReservedField2();
        if (ReservedField2 != null) {
            stmt.bindString(8, ReservedField2);
        }
 
        String ReservedField3 = entity.getReservedField3();
        if (ReservedField3 != null) {
            stmt.bindString(9, ReservedField3);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's first column sits in the cursor, so the key is read
        // from the first of its nine columns.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CrashExceptionEntity readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 3 are read without isNull checks because those columns are NOT NULL; the
        // remaining columns map SQL NULL to Java null. For uploadFlag, any nonzero stored value
        // reads as true: 1 gives true and 0 gives false.
        CrashExceptionEntity entity = new CrashExceptionEntity( //
            cursor.getString(offset + 0), // md5Summary
            cursor.getString(offset + 1), // iphoneModel
            cursor.getString(offset + 2), // model
            cursor.getString(offset + 3), // errorMsg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // occurDate
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // uploadFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ReservedField1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ReservedField2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // ReservedField3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrashExceptionEntity entity, int offset) {
        // Refills an existing object using the same column mapping as the constructor-based
        // readEntity, key included; keep the two in step.
        entity.setMd5Summary(cursor.getString(offset + 0));
        entity.setIphoneModel(cursor.getString(offset + 1));
        entity.setModel(cursor.getString(offset + 2));
        entity.setErrorMsg(cursor.getString(offset + 3));
        entity.setOccurDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadFlag(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setReservedField1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReservedField2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReservedField3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CrashExceptionEntity entity, long rowId) {
        // Returns the entity's own key and ignores rowId, because the key is the MD5_SUMMARY text
        // and not SQLite's numeric row id.
        return entity.getMd5Summary();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CrashExceptionEntity entity) {
        if(entity != null) {
            return entity.getMd5Summary();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CrashExceptionEntity entity) {
        // Every call throws, so code must not rely on hasKey for this type; getKey supplies the
        // key instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
