/*
 * Handles the result of a version check and the fetch of the new package. download() reads the
 * check response into a string, and onUpdate() decides whether to prompt and whether that prompt
 * can be dismissed. Confirming the prompt leads to startDownload(), which saves the package either
 * through ApkDownloadTask or on a worker thread. The volatile aborted flag and connection
 * reference are shared by every fetch and by abort(), which may run on another thread. The worker
 * reports its progress through a main-thread handler.
 */
package app.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beltatro.android_m.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.DownloadDirectory;
import app.download.DownloadInfo;
import app.download.DownloadListener;
import util.DebugLog;

/**
 * 版本检查结果的处理：有新版本时弹出更新对话框，确认后下载安装包。
 * showDialog为true时用进度对话框下载（ApkDownloadTask，完成后安装并重启）；
 * 为false时在后台下载，进度经下载回调（onStart/onProgress/onFinish/onError）交给子类。
 */
public abstract class BaseUpdateObserver implements UpdateObserver, DownloadListener {

    private static final String TAG = "BaseUpdateObserver";

    protected Context context;
    // 本地版本名称
    protected String version;
    // 本地版本号
    protected int versionCode;
    protected String channel;
    // 版本检查地址
    protected String url;
    // 强制更新
    protected boolean forceUpdate;
    // 是否用进度对话框下载
    protected boolean showDialog = true;

    /**
     * Set by abort() and polled between reads. It is volatile so a write on one thread is seen by
     * the loop on another. Each fetch resets it when it starts.
     */
    private volatile boolean aborted = false;
    /**
     * Connection of the fetch in progress, kept so abort() can disconnect it and break a blocked
     * read. It is cleared to null when that fetch ends.
     */
    private volatile HttpURLConnection connection;
    /**
     * Handler on the main looper, through which the worker thread posts every listener callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseUpdateObserver(Context context, String version, int versionCode, String channel, String url, boolean forceUpdate) {
        this.context = context;
        this.version = version;
        this.versionCode = versionCode;
        this.channel = channel;
        this.url = url;
        this.forceUpdate = forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * 检查更新时显示的等待对话框；不显示对话框时为null
     */
    @Override
    public AlertDialog createDialog(Context context) {
        if (!showDialog) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.update_checking));
        // Not cancelable, so neither back press nor a touch outside the dialog dismisses it while
        // the check runs.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 读取版本检查地址返回的内容
     */
    @Override
    public String download(Context context, String url, String fileName) throws IOException {
        // Clears any earlier abort, so a previous cancel does not stop this fetch at once.
        aborted = false;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn;
        // A ten-second connect or read timeout surfaces as an IOException to the caller, after the
        // finally block has cleaned up.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        InputStream in = null;
        try {
            in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4 * 1024];
            int length;
            // The flag is tested before every read, so an abort stops the loop after the current
            // chunk. The disconnect in abort() can also end a blocked read with an exception.
            while (!aborted && (length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            if (aborted) {
                // When aborted, the literal "cancel" is returned in place of the body, and the
                // partial bytes are dropped.
                return "cancel";
            }
            return out.toString("UTF-8");
        } finally {
            if (in != null) {
                in.close();
            }
            conn.disconnect();
            // Cleared so that a later abort() does not disconnect a connection that has already
            // ended.
            connection = null;
        }
    }

    @Override
    public void onUpdate(final Context context, final UpdateInfo result) {
        // Any status other than STATE_UPDATE only logs and shows nothing.
        if (result.getStatus() != STATE_UPDATE) {
            DebugLog.log(TAG, "no new version");
            return;
        }
        // Either flag forces the update. For example, forceUpdate false with
        // result.isForce(versionCode) true still gives a prompt with no cancel button, which back
        // press cannot dismiss.
        boolean force = forceUpdate || result.isForce(versionCode);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.update_alert_title) + " " + result.getVersion());
        builder.setMessage(result.getVersionInfo());
        builder.setCancelable(!force);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // onCancel(Context) runs only from the cancel button, and a forced prompt never
                // has one.
                startDownload(context, result);
            }
        });
        if (!force) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onCancel(context);
                }
            });
        }
        builder.create().show();
    }

    /**
     * 下载安装包到下载目录
     */
    protected void startDownload(Context context, UpdateInfo result) {
        String downloadUrl = result.getDownloadUrl();
        // A null or empty download address reports ERROR_UNKNOWN through onError, which in this
        // class only logs.
        if (TextUtils.isEmpty(downloadUrl)) {
            onError(context, ERROR_UNKNOWN);
            return;
        }
        File dir = new File(DownloadDirectory.downloadDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The package always goes to the same place: the download directory under getFileName().
        String savePath = new File(dir, getFileName()).getAbsolutePath();
        // ApkDownloadTask gets the URL and the save path as its two execute arguments. Otherwise
        // the worker starts with the size taken from the update info.
        if (showDialog) {
            new ApkDownloadTask(context).execute(downloadUrl, savePath);
        } else {
            downloadInBackground(downloadUrl, savePath, result.getSize());
        }
    }

    private void downloadInBackground(final String downloadUrl, final String savePath, final long size) {
        final DownloadInfo info = new DownloadInfo();
        info.setId(downloadUrl);
        info.setUrl(downloadUrl);
        info.setName(getFileName());
        info.setSavePath(savePath);
        info.setMimeType("application/vnd.android.package-archive");
        info.setTotalSize(size);
        // Reset on the caller's thread before the worker starts, so an abort() issued after this
        // point is still seen by the loop.
        aborted = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(savePath);
                InputStream in = null;
                FileOutputStream out = null;
                HttpURLConnection conn = null;
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    connection = conn;
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    // getContentLength() gives -1 when the server sends no length, and the size
                    // from the update info is then kept. If that size is not positive either, no
                    // progress is reported.
                    long contentLength = conn.getContentLength();
                    if (contentLength > 0) {
                        info.setTotalSize(contentLength);
                    }
                    info.setStatus(DownloadInfo.STATUS_RUNNING);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onStart(info);
                        }
                    });
                    in = new BufferedInputStream(conn.getInputStream());
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[4 * 1024];
                    long finished = 0;
                    int lastPercent = -1;
                    int length;
                    while (!aborted && (length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                        finished += length;
                        info.setFinishedSize(finished);
                        final long total = info.getTotalSize();
                        if (total > 0) {
                            // Long arithmetic keeps finished*100 from overflowing an int. Example:
                            // with a total of 2,000,000, percent is 0 after 4,096 bytes and 1
                            // after 20,480, so one post fires per whole-percent step, at most 101
                            // in all.
                            int percent = (int) (finished * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                // Copies the running count into a final local, because the posted
                                // runnable runs later and needs the value for this chunk.
                                final long finishSize = finished;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onProgress(info, finishSize, total);
                                    }
                                });
                            }
                        }
                    }
                    out.flush();
                    // After the loop, aborted decides the outcome: on abort the partial file is
                    // deleted and onCancel follows, otherwise the status is DONE and onFinish
                    // follows.
                    if (aborted) {
                        file.delete();
                        info.setStatus(DownloadInfo.STATUS_CANCELED);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                onCancel(info);
                            }
                        });
                    } else {
                        info.setStatus(DownloadInfo.STATUS_DONE);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                onFinish(info);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file.exists()) {
                        file.delete();
                    }
                    // An exception caused by the disconnect in abort() counts as a cancel, not a
                    // failure. The flag is captured once so that the status and the posted
                    // callback agree.
                    final boolean canceled = aborted;
                    info.setStatus(canceled ? DownloadInfo.STATUS_CANCELED : DownloadInfo.STATUS_FAILED);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (canceled) {
                                onCancel(info);
                            } else {
                                onError(info);
                            }
                        }
                    });
                } finally {
                    // Errors while closing the streams are only printed, and the disconnect and
                    // the reset of connection still run.
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    connection = null;
                }
            }
        }).start();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public void onError(Context context, int errorCode) {
        // The base version only logs the code. startDownload sends its missing-URL case here.
        DebugLog.log(TAG, "update error: " + errorCode);
    }

    @Override
    public String getFileName() {
        return UpdateConfig.fileName;
    }

    @Override
    public void onCancel(Context context) {
        DebugLog.log(TAG, "update canceled");
    }

    @Override
    public void abort() {
        // Set before disconnecting, so that when the blocked read fails, the worker's catch sees
        // aborted as true and reports a cancel.
        aborted = true;
        // Read once into a local, because the fetch thread may set the field to null between the
        // check and the call.
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    /**
     * The DownloadListener callbacks are empty for subclasses to override. The background fetch
     * calls onStart, onProgress, onFinish, onError and onCancel(DownloadInfo), all on the main
     * thread.
     */
    @Override
    public void onStart(DownloadInfo info) {
    }

    @Override
    public void onWait(DownloadInfo info) {
    }

    @Override
    public void onPause(DownloadInfo info) {
    }

    @Override
    public void onResume(DownloadInfo info) {
    }

    @Override
    public void onProgress(DownloadInfo info, long finishSize, long totalSize) {
    }

    @Override
    public void onStop(DownloadInfo info) {
    }

    @Override
    public void onFinish(DownloadInfo info) {
    }

    @Override
    public void onError(DownloadInfo info) {
    }

    @Override
    public void onDelete(DownloadInfo info) {
    }

    @Override
    public void onCancel(DownloadInfo info) {
    }
}
