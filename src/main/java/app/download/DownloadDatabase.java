package app.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.beltatro.districtpicker.AreaInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadDatabase implements DownloadDao
{
    private static final int MAX_ROWS = 1000;
    /**
     * Set by the first getInstance call and never reset.
     */
    private static DownloadDatabase instance;
    /**
     * Supplies the storage root for the database path and receives every change notification.
     */
    private DownloadConfig config;
    private SQLiteDatabase database;

    private String downloadTable = "tb_download";
    private String areaTable = "area_table";

    private DownloadDatabase(DownloadConfig config)
    {
        this.config = config;
        // The path is built as <root>/db/download.db, with the root taken from the config's
        // storage settings.
        File file = new File(config.getStorageConfig().getRootDir() + File.separator + "db", "download.db");
        // An existing file is opened read-write so its rows are kept. A missing file is created,
        // along with any missing parent directories.
        if(file.exists()){
            /**加载已存在的数据库文件 */
            database = SQLiteDatabase.openDatabase(file.getPath(),null,SQLiteDatabase.OPEN_READWRITE);
        }else{
            if(!file.getParentFile().isDirectory())
            {
                file.getParentFile().mkdirs();
            }
            try
            {
                file.createNewFile();
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
            } catch (IOException e)
            {
                e.printStackTrace();
                // Failing to create the file ends construction with an error that carries the
                // path, so getInstance stores no instance and a later call tries again.
                throw new IllegalAccessError("cannot create database file of path: " + file.getAbsolutePath());
            }
        }
        // Both create statements use IF NOT EXISTS, so running them on every construction leaves
        // the rows of an existing file untouched.
        createDownloadTable();
        createAreaTable();

    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The config argument is
     * used only by the call that builds it and is ignored after that.
     */
    public synchronized static DownloadDatabase getInstance(DownloadConfig config)
    {
        if (instance == null)
        {
            instance = new DownloadDatabase(config);
        }

        return instance;
    }

    private void createDownloadTable()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(downloadTable);
        sb.append("(");
        // The id is the primary key, so a second insert with an id that is already stored is
        // rejected, and SQLiteDatabase.insert returns without throwing.
        sb.append("`").append(DownloadInfo.COLUMN_ID).append("` VARCHAR PRIMARY KEY,");
        sb.append("`").append(DownloadInfo.COLUMN_USERNAME).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_URL).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_MIME_TYPE).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_SAVE_PATH).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_NAME).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_FINISHED_SIZE).append("` LONG,");
        sb.append("`").append(DownloadInfo.COLUMN_TOTAL_SIZE).append("` LONG,");
        sb.append("`").append(DownloadInfo.COLUMN_TYPE).append("` int,");
        sb.append("`").append(DownloadInfo.COLUMN_PIC_TYPE).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_PIC_QUANTITY).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_PIC_SIZE).append("` int,");
        sb.append("`").append(DownloadInfo.COLUMN_GOODS_NO).append("` VARCHAR,");
        sb.append("`").append(DownloadInfo.COLUMN_PIC_URL).append("` VARCHAR,");
        // When an insert leaves this column out, it defaults to the current time; toContentValues
        // leaves it out whenever the begin time is empty.
        sb.append("`").append(DownloadInfo.COLUMN_BEGIN).append("` TimeStamp NOT NULL DEFAULT CURRENT_TIMESTAMP,");
        sb.append("`").append(DownloadInfo.COLUMN_END).append("` TimeStamp,");
        sb.append("`").append(DownloadInfo.COLUMN_INFORM).append("` int DEFAULT 0,");
        sb.append("`").append(DownloadInfo.COLUMN_STATUS).append("` int");
        sb.append(")");
        database.execSQL(sb.toString());
    }

    private void createAreaTable(){
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(areaTable);
        sb.append("(");
        sb.append("`").append("_id").append("` INT ,");
        sb.append("`").append("_name").append("` VARCHAR,");
        sb.append("`").append("_parentid").append("` INT,");
        sb.append("`").append("_sort").append("` VARCHAR,");
        sb.append("`").append("_type").append("` VARCHAR,");
        // ON CONFLICT REPLACE makes an insert with an existing _id replace the old row, so
        // insertArea and insertAreas also serve as updates.
        sb.append("  CONSTRAINT [] PRIMARY KEY ([_id]) ON CONFLICT REPLACE");
        sb.append(")");
        database.execSQL(sb.toString());
    }

    @Override
    public void insert(DownloadInfo downloadInfo)
    {
        ContentValues values = toContentValues(downloadInfo);
        database.insert(downloadTable, null, values);
        // Runs after the insert call returns, whether or not a row was actually written.
        notifyChanged(downloadInfo);
    }

    @Override
    public void update(DownloadInfo downloadInfo)
    {
        ContentValues values = toContentValues(downloadInfo);
        // Rows are matched by id; if no row has that id, nothing changes but notifyChanged still
        // runs. Optional fields that are empty on the object are left out of values, so their
        // stored columns keep their old contents.
        database.update(downloadTable, values, DownloadInfo.COLUMN_ID + "=?", new String[]{downloadInfo.getId()});
        notifyChanged(downloadInfo);
    }

    @Override
    public DownloadInfo findById(String id)
    {
        DownloadInfo downloadInfo = null;
        // A null or empty id returns null without running a query.
        if (!TextUtils.isEmpty(id))
        {
            Cursor cursor = database.query(downloadTable, null, DownloadInfo.COLUMN_ID + "=?", new String[]{id}, null, null, null);
            // Only the first row is read; since id is the primary key, at most one row can match.
            if(cursor.moveToNext())
            {
                downloadInfo = toDownloadInfo(cursor);
            }
            cursor.close();
        }
        return downloadInfo;
    }

    @Override
    public void delete(DownloadInfo downloadInfo)
    {
        database.delete(downloadTable, DownloadInfo.COLUMN_ID + "=?", new String[]{downloadInfo.getId()});
        notifyChanged(downloadInfo);
    }

    @Override
    public DownloadInfo findOne(String[] columns, String where, String[] whereArgs, String groupBy,
                                String having, String orderBy)
    {
        DownloadInfo downloadInfo = null;
        Cursor cursor = database.query(downloadTable, columns, where, whereArgs, groupBy, having, orderBy);
        if (cursor.moveToNext())
        {
            downloadInfo = toDownloadInfo(cursor);
        }
        cursor.close();
        return downloadInfo;
    }

    @Override
    public List<DownloadInfo> findList(String[] columns, String where, String[] whereArgs, String groupBy,
                                       String having, String orderBy)
    {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        // Returns an empty list, never null, when nothing matches; the same columns rule as
        // findOne applies.
        Cursor cursor = database.query(downloadTable, columns, where, whereArgs, groupBy, having, orderBy);
        while (cursor.moveToNext())
        {
            DownloadInfo downloadInfo = toDownloadInfo(cursor);
            list.add(downloadInfo);
        }
        cursor.close();
        return list;
    }

    @Override
    public void notifyChanged(DownloadInfo downloadInfo)
    {
        // Forwards to the config stored by the constructor; insert, update and delete each call
        // this after their write.
        config.notifyChanged(downloadInfo);
    }

    @Override
    public List<DownloadInfo> findAll()
    {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        // Sorted by status ascending. With codes 1, 2, 4, 8, 16 and 32, waiting rows come first,
        // then running, paused, failed and done, and canceled rows come last.
        Cursor cursor = database.query(downloadTable, null, null, null, null, null, DownloadInfo.COLUMN_STATUS);
        while (cursor.moveToNext())
        {
            DownloadInfo downloadInfo = toDownloadInfo(cursor);
            list.add(downloadInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * Builds the row for both insert and update. Id, username, url, mime type, save path, sizes,
     * name, status, type and inform are always set. The time, picture and goods fields are set
     * only when non-empty, and picSize only when above 0. So on update a blank value keeps the
     * stored column as it was, and on insert the column takes its default, e.g. a blank begin time
     * becomes the insert time.
     */
    private ContentValues toContentValues(DownloadInfo info)
    {
        ContentValues values = new ContentValues();
        values.put(DownloadInfo.COLUMN_ID, info.getId());
        values.put(DownloadInfo.COLUMN_USERNAME, info.getUsername());
        values.put(DownloadInfo.COLUMN_URL, info.getUrl());
        values.put(DownloadInfo.COLUMN_MIME_TYPE, info.getMimeType());
        values.put(DownloadInfo.COLUMN_SAVE_PATH, info.getSavePath());
        values.put(DownloadInfo.COLUMN_FINISHED_SIZE, info.getFinishedSize());
        values.put(DownloadInfo.COLUMN_TOTAL_SIZE, info.getTotalSize());
        values.put(DownloadInfo.COLUMN_NAME, info.getName());
        values.put(DownloadInfo.COLUMN_STATUS, info.getStatus());
        values.put(DownloadInfo.COLUMN_TYPE, info.getType());
        if (!TextUtils.isEmpty(info.getEndTime())){
            values.put(DownloadInfo.COLUMN_END, info.getEndTime());
        }
        if (!TextUtils.isEmpty(info.getBeginTime())){
            values.put(DownloadInfo.COLUMN_BEGIN, info.getBeginTime());
        }
        if (!TextUtils.isEmpty(info.getPicType())){
            values.put(DownloadInfo.COLUMN_PIC_TYPE, info.getPicType());
        }
        if (!TextUtils.isEmpty(info.getPicQuantity())){
            values.put(DownloadInfo.COLUMN_PIC_QUANTITY, info.getPicQuantity());
        }
        if (info.getPicSize()>0){
            values.put(DownloadInfo.COLUMN_PIC_SIZE, info.getPicSize());
        }
        if (!TextUtils.isEmpty(info.getGoodsNo())){
            values.put(DownloadInfo.COLUMN_GOODS_NO, info.getGoodsNo());
        }
        if (!TextUtils.isEmpty(info.getPicUrl())){
            values.put(DownloadInfo.COLUMN_PIC_URL, info.getPicUrl());
        }
        values.put(DownloadInfo.COLUMN_INFORM, info.getInform());
        return values;
    }

    /**
     * Reads each column by name from the cursor's current row. Duration and inform are not read,
     * so the returned object holds 0 for both.
     */
    private DownloadInfo toDownloadInfo(Cursor cursor)
    {
        DownloadInfo info = new DownloadInfo();
        info.setId(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_ID)));
        info.setName(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_NAME)));
        info.setUsername(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_USERNAME)));
        info.setUrl(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_URL)));
        info.setMimeType(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_MIME_TYPE)));
        info.setSavePath(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_SAVE_PATH)));
        info.setFinishedSize(cursor.getLong(cursor.getColumnIndex(DownloadInfo.COLUMN_FINISHED_SIZE)));
        info.setTotalSize(cursor.getLong(cursor.getColumnIndex(DownloadInfo.COLUMN_TOTAL_SIZE)));
        info.setStatus(cursor.getInt(cursor.getColumnIndex(DownloadInfo.COLUMN_STATUS)));
        info.setType(cursor.getInt(cursor.getColumnIndex(DownloadInfo.COLUMN_TYPE)));
         info.setEndTime(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_END)));
         info.setBeginTime(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_BEGIN)));
        info.setPicType(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_PIC_TYPE)));
        info.setPicQuantity(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_PIC_QUANTITY)));
        info.setGoodsNo(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_GOODS_NO)));
        info.setPicSize(cursor.getInt(cursor.getColumnIndex(DownloadInfo.COLUMN_PIC_SIZE)));
        info.setPicUrl(cursor.getString(cursor.getColumnIndex(DownloadInfo.COLUMN_PIC_URL)));
        return info;
    }

    /**
     * 区域库表
     *
     * */
    private AreaInfoBean toAreaInfo(Cursor cursor){
        // Maps the current row by column name, so the cursor must include all five area columns.
        AreaInfoBean areaInfoBean = new AreaInfoBean();
        areaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        areaInfoBean.setName(cursor.getString(cursor.getColumnIndex("_name")));
        areaInfoBean.setParentId(cursor.getInt(cursor.getColumnIndex("_parentid")));
        areaInfoBean.setSort(cursor.getString(cursor.getColumnIndex("_sort")));
        areaInfoBean.setType(cursor.getString(cursor.getColumnIndex("_type")));
        return areaInfoBean;
    }

    //插入地区数据
    public void insertArea(AreaInfoBean areaInfoBean){
        // One row in its own transaction; the transaction is committed only if every bind and the
        // execute succeed.
        final String sql = "INSERT INTO " + areaTable +"(_id,_parentid,_name,_sort,_type) VALUES (?, ?, ?, ?, ?)";
        database.beginTransaction();
        try {
        SQLiteStatement statement = database.compileStatement(sql);
        // Id and parent id are bound as text; the INT affinity of these columns stores numeric
        // text as integers, so later _id=? lookups with String.valueOf(id) still match.
        statement.bindString(1, String.valueOf(areaInfoBean.getId()));
        statement.bindString(2, String.valueOf(areaInfoBean.getParentId()));
        // bindString rejects null, so name, sort and type must be non-null. The resulting
        // exception skips setTransactionSuccessful, and endTransaction rolls the insert back.
        statement.bindString(3, areaInfoBean.getName());
        statement.bindString(4, areaInfoBean.getSort());
        statement.bindString(5, areaInfoBean.getType());
        statement.execute();
        statement.clearBindings();
        database.setTransactionSuccessful();
        } finally {
        database.endTransaction();
        }
    }

    //插入地区数据
    public void insertAreas(List<AreaInfoBean> areas){
        final String sql = "INSERT INTO " + areaTable +"(_id,_parentid,_name,_sort,_type) VALUES (?, ?, ?, ?, ?)";
        // One statement is compiled once and reused for every row, with its bindings cleared after
        // each execute.
        SQLiteStatement statement = database.compileStatement(sql);
        // The whole list shares one transaction: any exception leaves setTransactionSuccessful
        // unreached, so endTransaction rolls back every row written by this call.
        database.beginTransaction();
        try {
        // An empty list commits a transaction that writes nothing.
        for(int i = 0;i<areas.size();i++) {
            statement.bindString(1, String.valueOf(areas.get(i).getId()));
            statement.bindString(2, String.valueOf(areas.get(i).getParentId()));
            statement.bindString(3, areas.get(i).getName());
            statement.bindString(4, areas.get(i).getSort());
            statement.bindString(5, areas.get(i).getType());
            statement.execute();
            statement.clearBindings();
        }
        database.setTransactionSuccessful();
        } finally {
        database.endTransaction();
        }
    }

    //更新地区资料
    public void updateArea(AreaInfoBean areaInfoBean){
        ContentValues values = areaToValues(areaInfoBean);
        // Matches by _id. An id with no row changes nothing, whereas insertArea would add it.
        database.update(areaTable, values, "_id=?", new String[]{String.valueOf(areaInfoBean.getId())});
    }

    //删除地区资料
    public void deleteArea(AreaInfoBean areaInfoBean){
        database.delete(areaTable, "_id=?", new String[]{String.valueOf(areaInfoBean.getId())});
    }

    //清空库表
    public void clearAreas(){
        // A null where clause deletes every area row.
        database.delete(areaTable,null,null);
    }

    //查找地区资料（查找一个或多个）
    public List<AreaInfoBean> findAreas(String[] columns, String where, String[] whereArgs, String groupBy,
                                       String having, String orderBy)
    {
        List<AreaInfoBean> list = new ArrayList<AreaInfoBean>();
        // Returns an empty list when nothing matches; columns must be null or include the five
        // columns toAreaInfo reads.
        Cursor cursor = database.query(areaTable, columns, where, whereArgs, groupBy, having, orderBy);
        while (cursor.moveToNext())
        {
            AreaInfoBean areaInfoBean = toAreaInfo(cursor);
            list.add(areaInfoBean);
        }
        cursor.close();
        return list;
    }

    //返回地区表的记录数
    public int countAreas(){
        // The result column is named after the expression itself, which is why it is looked up as
        // count(*) below.
        String[] columns = {"count(*)"};
        Cursor cursor = database.query(areaTable, columns, null, null, null, null, null);
        // Stays 0 if the cursor returns no row.
        int count = 0;
        if (cursor.moveToNext())
        {
            count = cursor.getInt(cursor.getColumnIndex("count(*)"));
        }
        cursor.close();
        return count;
    }


    /**
     * Puts id and parent id as integers, whereas insertArea binds them as text.
     */
    private ContentValues areaToValues(AreaInfoBean areaInfoBean){
        ContentValues values = new ContentValues();
        values.put("_id", areaInfoBean.getId());
        values.put("_name", areaInfoBean.getName());
        values.put("_parentid", areaInfoBean.getParentId());
        values.put("_sort", areaInfoBean.getSort());
        values.put("_type", areaInfoBean.getType());
        return values;
    }

}
