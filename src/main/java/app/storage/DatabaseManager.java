/*
 * Thin data-access layer over the SQLite database from PageDbHelper, used for page-visit records
 * and the app-config row. A process-wide singleton keeps the Context from its first getInstance
 * call and opens the helper and the writable database lazily. Each operation gets the database
 * through getDatabase, prints and swallows SQL errors, and closes its cursor in a finally block.
 * Queries build their SQL text from caller-supplied column names and suffixes, and values are
 * bound as arguments when one is given.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.PageRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {
    private static DatabaseManager instance;
    private PageDbHelper helper;
    private SQLiteDatabase database;
    private Context context;
    private DatabaseManager(Context context){
        this.context = context;
    }

    /**
     * Only the first context is stored; contexts passed on later calls are ignored.
     */
    public static synchronized DatabaseManager getInstance(Context context){
        if(instance == null){
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public synchronized PageDbHelper getHelper() {
        if (helper == null) {
            helper = new PageDbHelper(context);
        }
        return helper;
    }

    /**
     * Called by every operation. The open-helper returns the same open database once it has been
     * opened, so calling it repeatedly is cheap and the field just holds the latest reference.
     */
    public synchronized SQLiteDatabase getDatabase() {
        database = getHelper().getWritableDatabase();
        return database;
    }


    /**
     * The table name is put straight into the SQL, and an empty name does nothing. Errors, such as
     * a table that does not exist, are printed and ignored.
     */
    public void deleteTable(String table) {
        if (!TextUtils.isEmpty(table)) {
            String sql = "delete from " + table;
            try {
                getDatabase().execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //-----------------------------------------page info-----------------------------------------------------
    public void insertPageInfo(PageRecord record) {
        // A null record is ignored. The column names must match the PAGE_INFO schema created in
        // PageDbHelper.
        if (record != null) {
            ContentValues values = new ContentValues();
            values.put("pageName", record.pageName);
            values.put("lastPage", record.lastPage);
            values.put("status", record.status);
            values.put("appLaunch", record.appLaunch);
            values.put("time", record.time);
            values.put("startTime", record.startTime);
            values.put("endTime", record.endTime);

            try {
                getDatabase().insert("PAGE_INFO", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //-----------------------------------------------app config-----------------------------------------------
    public void insertAppConfig(String key, String channel, String barColor, String textColor) {
        // The "" + prefix turns a null channel or colour into the text "null". expire_time holds
        // the current epoch milliseconds as text, and active starts as "0".
        ContentValues values = new ContentValues();
        values.put("appKey", key);
        values.put("channel", "" + channel);
        values.put("barColor", "" + barColor);
        values.put("textColor", "" + textColor);
        values.put("expire_time", System.currentTimeMillis() + "");
        values.put("active", "0");

        try {
            getDatabase().insert("APP_CONFIG", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * key is a column name placed into the SQL text, and value is bound. An empty value selects
     * the whole table. Only the first row is read. The method returns null when no rows match or
     * the query fails.
     */
    public Map<String, String> queryAppConfig(String key, String value){
        String handleKey = key;
        String sql;
        if (TextUtils.isEmpty(value)) {
            sql = "select * from APP_CONFIG";
        } else {
            sql = "select * from APP_CONFIG where " + handleKey + "=?";
        }

        Map<String, String> info = null;
        Cursor c = null;
        try {
            if (TextUtils.isEmpty(value)) {
                c = getDatabase().rawQuery(sql, null);
            } else {
                c = getDatabase().rawQuery(sql, new String[]{value});
            }
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {
                    info = new HashMap<>();
                    info.put("appKey", c.getString(c.getColumnIndex("appKey")));
                    info.put("channel", c.getString(c.getColumnIndex("channel")));
                    info.put("barColor", c.getString(c.getColumnIndex("barColor")));
                    info.put("textColor", c.getString(c.getColumnIndex("textColor")));
                    info.put("expire_time", c.getString(c.getColumnIndex("expire_time")));
                    info.put("active", c.getString(c.getColumnIndex("active")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return info;
    }

    //----------------------------------------------------------------------------------

    public void deletePageInfo() {
        String sql = "delete from PAGE_INFO";
        try {
            getDatabase().execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty value lists all rows. The optional sql suffix is appended as raw text, and with no
     * value no space is added, so a suffix such as " order by time desc" needs its own leading
     * space. The method returns null, not an empty list, when nothing matches or an error occurs.
     */
    public ArrayList<PageRecord> queryPageInfo(String key, String value, String sql) {
        String handleKey = key;
        String handleSql;
        if (TextUtils.isEmpty(value)) {
            handleSql = "select * from PAGE_INFO" + (TextUtils.isEmpty(sql) ? "" : sql);
        } else {
            handleSql = "select * from PAGE_INFO where " + handleKey + "=? " + (TextUtils.isEmpty(sql) ? "" : sql);
        }

        ArrayList<PageRecord> pageInfoList = null;
        Cursor cursor = null;
        try {
            if (TextUtils.isEmpty(value)) {
                cursor = getDatabase().rawQuery(handleSql, null);
            } else {
                cursor = getDatabase().rawQuery(handleSql, new String[]{value});
            }
            if (cursor != null && cursor.getCount() > 0) {
                pageInfoList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    PageRecord info = new PageRecord();
                    info.pageName = cursor.getString(cursor.getColumnIndex("pageName"));
                    info.lastPage = cursor.getString(cursor.getColumnIndex("lastPage"));
                    info.appLaunch = cursor.getInt(cursor.getColumnIndex("appLaunch"));
                    info.status = cursor.getString(cursor.getColumnIndex("status"));
                    info.time = cursor.getLong(cursor.getColumnIndex("time"));
                    info.startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
                    info.endTime = cursor.getLong(cursor.getColumnIndex("endTime"));

                    pageInfoList.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pageInfoList;
    }

}
