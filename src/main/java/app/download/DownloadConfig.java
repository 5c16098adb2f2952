/*
 * Holds the download settings and listeners: getConfig lazily makes one default config rooted at
 * DownloadDirectory.downloadDirectory. notifyChanged copies the listener set under the lock, then
 * on the main thread picks one callback per listener from the record's status, so callers may
 * report from any thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载配置：存储目录（数据库在 根目录/db/download.db）与下载状态的监听者。
 * 记录变化时按记录的状态通知监听者（在主线程）。
 */
public class DownloadConfig {

    /**
     * Made once by getConfig; configs built with the public constructor are separate and keep
     * their own listeners.
     */
    private static DownloadConfig config;

    private final StorageConfig storageConfig;
    /**
     * Guarded by this; a listener added twice keeps one entry, and null is ignored.
     */
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadConfig(StorageConfig storageConfig) {
        this.storageConfig = storageConfig;
    }

    /**
     * 默认配置，根目录为下载目录
     */
    public static synchronized DownloadConfig getConfig() {
        if (config == null) {
            config = new DownloadConfig(new StorageConfig(DownloadDirectory.downloadDirectory));
        }
        return config;
    }

    public StorageConfig getStorageConfig() {
        return storageConfig;
    }

    public synchronized void addListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(final DownloadInfo info) {
        final List<DownloadListener> targets;
        // Working on a copy lets a callback add or remove listeners without disturbing the loop
        // below.
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : targets) {
                    // The status is read when the runnable runs, not when notifyChanged was
                    // called, so a record changed in between reports its newer status.
                    switch (info.getStatus()) {
                        case DownloadInfo.STATUS_WAITING:
                            listener.onWait(info);
                            break;
                        case DownloadInfo.STATUS_RUNNING:
                            listener.onProgress(info, info.getFinishedSize(), info.getTotalSize());
                            break;
                        case DownloadInfo.STATUS_PAUSED:
                            listener.onPause(info);
                            break;
                        case DownloadInfo.STATUS_FAILED:
                            listener.onError(info);
                            break;
                        case DownloadInfo.STATUS_DONE:
                            listener.onFinish(info);
                            break;
                        case DownloadInfo.STATUS_CANCELED:
                            listener.onCancel(info);
                            break;
                        // Any other status calls nothing; onStart, onResume, onStop and onDelete
                        // are never called from this class.
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 存储配置
     */
    public static class StorageConfig {

        private final String rootDir;

        public StorageConfig(String rootDir) {
            this.rootDir = rootDir;
        }

        public String getRootDir() {
            return rootDir;
        }
    }
}
