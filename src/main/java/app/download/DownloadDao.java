/*
 * Saves and looks up download records by id or by query; findOne and findList take their arguments
 * in the order of SQLiteDatabase.query.
 */
package app.download;

import java.util.List;

/**
 * 下载记录的存取
 */
public interface DownloadDao {

    void insert(DownloadInfo downloadInfo);

    void update(DownloadInfo downloadInfo);

    DownloadInfo findById(String id);

    void delete(DownloadInfo downloadInfo);

    DownloadInfo findOne(String[] columns, String where, String[] whereArgs, String groupBy,
                         String having, String orderBy);

    List<DownloadInfo> findList(String[] columns, String where, String[] whereArgs, String groupBy,
                                String having, String orderBy);

    void notifyChanged(DownloadInfo downloadInfo);

    List<DownloadInfo> findAll();
}
