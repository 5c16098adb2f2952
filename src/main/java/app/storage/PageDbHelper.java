/*
 * Creates and migrates the SQLite file with three tables: PAGE_INFO for page visits, USER_INFO and
 * APP_CONFIG. onCreate builds the current schema in full, while onUpgrade adds tables and columns
 * according to the old and new version pair. The version passed to the open-helper is 4, so an
 * existing file at 1, 2 or 3 goes through onUpgrade on first open.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PageDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "hzsdk.db";
    private static final int DB_INDEX_V1 = 1;

    public PageDbHelper(Context context) {
        // Schema version 4. Raising it triggers onUpgrade, and its branches test for 2, 3 and 4 by
        // value.
        super(context, DB_NAME, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements use IF NOT EXISTS, so running onCreate against tables that already exist
        // leaves them as they are.
        String sql = "CREATE TABLE IF NOT EXISTS PAGE_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, pageName VARCHAR, lastPage VARCHAR,appLaunch INTEGER, status VARCHAR, time LONG, startTime LONG, endTime LONG)";
        db.execSQL(sql);
        db.execSQL("CREATE TABLE IF NOT EXISTS USER_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, userName VARCHAR, mobile VARCHAR, nickName VARCHAR,sex VARCHAR,province VARCHAR,city VARCHAR )");
        db.execSQL("CREATE TABLE IF NOT EXISTS APP_CONFIG(appKey VARCHAR, channel VARCHAR, barColor VARCHAR,textColor VARCHAR,expire_time VARCHAR,active VARCHAR )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The path from version 1 to version 3 or later. Other paths from version 1 create neither
        // USER_INFO nor APP_CONFIG here.
        if (DB_INDEX_V1 == oldVersion && newVersion >= 3) {
            db.execSQL("CREATE TABLE IF NOT EXISTS USER_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, userName VARCHAR, mobile VARCHAR, nickName VARCHAR,sex VARCHAR,province VARCHAR,city VARCHAR )");
            db.execSQL("CREATE TABLE IF NOT EXISTS APP_CONFIG(appKey VARCHAR, channel VARCHAR, barColor VARCHAR,textColor VARCHAR,expire_time VARCHAR,active VARCHAR )");
        }

        if (newVersion == 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS USER_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, userName VARCHAR, mobile VARCHAR, nickName VARCHAR,sex VARCHAR,province VARCHAR,city VARCHAR )");
            db.execSQL("UPDATE TABLE IF NOT EXISTS APP_CONFIG(appKey VARCHAR, channel VARCHAR, barColor VARCHAR,textColor VARCHAR)");
        }

        // Adds the two APP_CONFIG columns when upgrading from 2 to 3. Blank strings fill the
        // existing rows.
        if (oldVersion == 2 && newVersion == 3) {
            db.execSQL("alter table `APP_CONFIG` Add COLUMN expire_time VARCHAR default ''");
            db.execSQL("alter table `APP_CONFIG` Add COLUMN active VARCHAR default ''");
        }

        // Any upgrade ending at 4 adds the four PAGE_INFO columns. A database at 2 also gains the
        // two APP_CONFIG columns here. From 1, the branch above has already created APP_CONFIG
        // with them.
        if (newVersion == 4) {
            if (oldVersion == 2) {
                db.execSQL("alter table `APP_CONFIG` Add COLUMN expire_time VARCHAR default ''");
                db.execSQL("alter table `APP_CONFIG` Add COLUMN active VARCHAR default ''");
            }
            db.execSQL("alter table `PAGE_INFO` Add COLUMN lastPage VARCHAR default ''");
            db.execSQL("alter table `PAGE_INFO` Add COLUMN appLaunch INTEGER default 0");
            db.execSQL("alter table `PAGE_INFO` Add COLUMN startTime LONG default 0");
            db.execSQL("alter table `PAGE_INFO` Add COLUMN endTime LONG default 0");
        }

    }
}
