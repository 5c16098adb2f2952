/*
 * Maps SearchRecordEntity objects to the two-column SEARCH_RECORD_ENTITY table, where the keyword
 * text is the primary key and OCCUR_DATE is required text. AbstractDao calls bindValues to fill
 * insert and update statements, and calls readKey and readEntity to rebuild objects from query
 * rows. Property ordinals, createTable's column order, bind indices (ordinal+1) and cursor offsets
 * (offset+ordinal) must stay aligned. So keyword is bound at 1 and read at offset+0, and occurDate
 * is bound at 2 and read at offset+1.
 */
package com.beltatro.android_m.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltatro.android_m.entity.SearchRecordEntity;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class SearchRecordEntityDao extends AbstractDao<SearchRecordEntity, String> {

    public static final String TABLENAME = "SEARCH_RECORD_ENTITY";

    /**
     * Properties of entity SearchRecordEntity.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key, and ordinal 0 makes it the first
         * column throughout this class.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        public final static Property OccurDate = new Property(1, String.class, "occurDate", false, "OCCUR_DATE");
    }


    public SearchRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because KEYWORD is the PRIMARY KEY, each keyword is stored once. A plain insert of a
        // repeated keyword violates the key, while insertOrReplace overwrites the earlier row's
        // date.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_ENTITY\" (" + //
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: keyword
                "\"OCCUR_DATE\" TEXT NOT NULL );"); // 1: occurDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps DevOpenHelper's drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordEntity entity) {
        // Both fields are bound without null checks, so keyword and occurDate must be set before
        // an insert or update, matching the NOT NULL columns.
        stmt.clearBindings();

        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordEntity entity) {
        // Makes the same bindings as the overload above, but for the plain Android statement type;
        // keep the two identical.
        stmt.clearBindings();

        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchRecordEntity readEntity(Cursor cursor, int offset) {
        // No isNull checks are needed here, since neither column allows NULL.
        SearchRecordEntity entity = new SearchRecordEntity( //
            cursor.getString(offset + 0), // keyword
            cursor.getString(offset + 1) // occurDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchRecordEntity entity, int offset) {
        // Refills an existing object using the same mapping as the constructor-based readEntity;
        // change both together.
        entity.setKeyword(cursor.getString(offset + 0));
        entity.setOccurDate(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchRecordEntity entity, long rowId) {
        // Returns the keyword and ignores rowId, because the key is text and not SQLite's numeric
        // row id.
        return entity.getKeyword();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchRecordEntity entity) {
        if(entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchRecordEntity entity) {
        // Every call throws UnsupportedOperationException, so use getKey to get the keyword.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
