/*
 * Contract between the update checker and a strategy that downloads, parses and reports an update
 * check, with status codes that UpdateInfo carries.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;

import java.io.IOException;

/**
 * Status values count up from 0 (no update 0, update 1, force 2, cancel 3) and errors count down
 * from -1 (unknown -1, IO -2, parse -3), so every error code here is negative.
 */
public interface UpdateObserver {
    //无需更新
    int STATE_NO_UPDATE = 0;
    //更新
    int STATE_UPDATE = STATE_NO_UPDATE + 1;
    //强制更新
    int STATE_FORCE_UPDATE = STATE_UPDATE + 1;
    //取消
    int STATE_CANCEL = STATE_FORCE_UPDATE + 1;

    //未知错误
    int ERROR_UNKNOWN = -1;
    //网络数据错误
    int ERROR_IO = ERROR_UNKNOWN - 1;
    //解析数据错误
    int ERROR_PARSE = ERROR_IO - 1;


    /**
     * 获取对话框
     */
    AlertDialog createDialog(Context context);

    /**
     * 下载.
     */
    String download(Context context, String url, String fileName) throws IOException;

    /**
     * 解析返回的数据
     */
    UpdateInfo parseResponse(String result);

    /**
     * 更新
     */
    void onUpdate(Context context, UpdateInfo result);

    /**
     * 错误
     */
    void onError(Context context, int errorCode);

    /**
     * 获取现在在下载文件名称
     */
    String getFileName();

    /**
     * 取消
     */
    void onCancel(Context context);

    /**
     * 中止当前操作
     */
    void abort();
}
