/*
 * Maps TalentSearchRecoredEntity onto a two-column SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes keyword and occurDate into
 * statement slots 1 and 2, and readKey and readEntity read them back from cursor columns offset
 * and offset+1. The key is the keyword string taken from the entity, never a row id assigned by
 * SQLite.
 */
package com.beltatro.android_m.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltatro.android_m.entity.TalentSearchRecoredEntity;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for the talent search history keyed by the keyword itself, so one keyword maps to at most
 * one row. Same layout as SearchRecordEntityDao, in its own table.
 */
public class TalentSearchRecoredEntityDao extends AbstractDao<TalentSearchRecoredEntity, String> {

    public static final String TABLENAME = "TALENT_SEARCH_RECORED_ENTITY";

    /**
     * Properties of entity TalentSearchRecoredEntity.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset+0 and bind slot 1; the true flag marks this
         * column as the primary key.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        public final static Property OccurDate = new Property(1, String.class, "occurDate", false, "OCCUR_DATE");
    }


    public TalentSearchRecoredEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TalentSearchRecoredEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are NOT NULL, so an entity must carry a keyword and an occurDate before it
        // is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"TALENT_SEARCH_RECORED_ENTITY\" (" + //
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: keyword
                "\"OCCUR_DATE\" TEXT NOT NULL );"); // 1: occurDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TALENT_SEARCH_RECORED_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TalentSearchRecoredEntity entity) {
        // Clears any values left from an earlier use of the statement before the new entity's
        // values are bound.
        stmt.clearBindings();

        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TalentSearchRecoredEntity entity) {
        stmt.clearBindings();

        // Bind slots count from 1, while the cursor reads in readEntity count from offset, so slot
        // 1 pairs with column offset+0.
        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is 0 unless other
        // columns come first.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TalentSearchRecoredEntity readEntity(Cursor cursor, int offset) {
        TalentSearchRecoredEntity entity = new TalentSearchRecoredEntity( //
            cursor.getString(offset + 0), // keyword
            cursor.getString(offset + 1) // occurDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TalentSearchRecoredEntity entity, int offset) {
        // Overwrites the fields of an existing instance in place instead of creating a new one.
        entity.setKeyword(cursor.getString(offset + 0));
        entity.setOccurDate(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TalentSearchRecoredEntity entity, long rowId) {
        // The SQLite row id is ignored because the key is already the entity's keyword.
        return entity.getKeyword();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TalentSearchRecoredEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TalentSearchRecoredEntity entity) {
        // Every call throws, so callers must use getKey instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update() to write a changed entity back to the row matching its keyword.
        return true;
    }
    
}
