/*
 * Callbacks for the stages of one download; onProgress also gets the finished and total sizes.
 */
package app.download;

/**
 * 下载状态回调
 */
public interface DownloadListener {

    void onStart(DownloadInfo info);

    void onWait(DownloadInfo info);

    void onPause(DownloadInfo info);

    void onResume(DownloadInfo info);

    void onProgress(DownloadInfo info, long finishSize, long totalSize);

    void onStop(DownloadInfo info);

    void onFinish(DownloadInfo info);

    void onError(DownloadInfo info);

    void onDelete(DownloadInfo info);

    void onCancel(DownloadInfo info);
}
