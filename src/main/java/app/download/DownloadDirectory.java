/*
 * Holds one download directory path under external storage, built once when the class loads.
 */
package app.download;

import android.os.Environment;

import java.io.File;

//下载文件存储路径
public class DownloadDirectory {
    public static String downloadDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "zjsj_download";
}
