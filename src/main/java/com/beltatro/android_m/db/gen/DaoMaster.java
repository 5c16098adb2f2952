/*
 * Ties four entity DAOs to one schema. It creates or drops all their tables, registers each DAO
 * class so a configuration exists for it, and passes those configurations to every DaoSession it
 * creates. SCHEMA_VERSION goes to the open helpers, which compare it with the version stored in
 * the database file to decide between onCreate and onUpgrade. The usual sequence is an OpenHelper
 * subclass that yields a writable Database, then a DaoMaster over that database, then newSession.
 */
package com.beltatro.android_m.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 38): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raise this whenever any table definition changes; otherwise existing databases keep the old
     * tables, which no longer match the DAOs' statements. Under DevOpenHelper, raising it wipes
     * every table.
     */
    public static final int SCHEMA_VERSION = 38;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CrashExceptionEntityDao.createTable(db, ifNotExists);
        CheckInEntityDao.createTable(db, ifNotExists);
        TalentSearchRecoredEntityDao.createTable(db, ifNotExists);
        SearchRecordEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CrashExceptionEntityDao.dropTable(db, ifExists);
        CheckInEntityDao.dropTable(db, ifExists);
        TalentSearchRecoredEntityDao.dropTable(db, ifExists);
        SearchRecordEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named database file. If its stored version is lower than
        // SCHEMA_VERSION, every table is dropped and recreated and all rows are lost.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface, then delegates to the
        // main constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later looks up by class. If a DAO
        // is left out here, that lookup returns null and the clone call throws
        // NullPointerException.
        registerDaoClass(CrashExceptionEntityDao.class);
        registerDaoClass(CheckInEntityDao.class);
        registerDaoClass(TalentSearchRecoredEntityDao.class);
        registerDaoClass(SearchRecordEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities for the session, so loading the same key twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Creates all tables when the database is created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here because onCreate runs only for a database that has no
            // stored version yet.
            createAllTables(db, false);
        }
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true for ifExists means tables missing from the old schema do not stop the
            // drop; onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
