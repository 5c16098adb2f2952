package com.beltatro.android_m.aysnctask;

import android.content.Context;
import android.os.AsyncTask;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 清除缓存: empties the app's cache folders and Glide's disk cache off the main thread, then
 * clears Glide's memory cache and tells the user on the main thread.
 */
public class ClearCacheTask extends AsyncTask<Void, Void, Void> {

    private final Context context = AppLike.getContext();

    @Override
    protected Void doInBackground(Void... params) {
        deleteContents(context.getCacheDir());
        // Null when external storage is unavailable; deleteContents skips it.
        deleteContents(context.getExternalCacheDir());
        // Glide allows clearDiskCache only off the main thread and clearMemory only on it.
        Glide.get(context).clearDiskCache();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Glide.get(context).clearMemory();
        ToastUtils.showToast("缓存已清除");
    }

    /** Deletes everything inside dir, keeping dir itself; a missing dir is left alone. */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null when dir isn't a directory or can't be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Emptied first, as File.delete removes only empty directories.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
