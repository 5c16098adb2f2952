// Stands in for PhotoPicker's me.iwf.photopicker.utils.MediaStoreHelper (not served): loads the gallery's pictures from MediaStore, by folder.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.beltatro.android_m.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.entity.PhotoDirectory;

/**
 * getPhotoDirs loads, in the background and through the activity's loaders, every JPEG and PNG
 * picture (and GIF when the args hold SHOW_GIF true), newest first, and hands the callback the
 * folders: first one with all pictures, then one per MediaStore bucket. The callback runs again
 * when the gallery changes.
 */
public class MediaStoreHelper {

    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    private static final int LOADER_ID = 0;
    private static final String ALL_PHOTOS_ID = "ALL";

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    public static void getPhotoDirs(FragmentActivity activity, Bundle args, PhotosResultCallback resultCallback) {
        activity.getSupportLoaderManager()
                .initLoader(LOADER_ID, args, new PhotoDirLoaderCallbacks(activity, resultCallback));
    }

    private static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private final Context context;
        private final PhotosResultCallback resultCallback;

        PhotoDirLoaderCallbacks(Context context, PhotosResultCallback resultCallback) {
            this.context = context.getApplicationContext();
            this.resultCallback = resultCallback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            boolean showGif = args != null && args.getBoolean(EXTRA_SHOW_GIF, false);
            String mime = MediaStore.Images.Media.MIME_TYPE + "=?";
            String selection = mime + " or " + mime + (showGif ? " or " + mime : "");
            String[] selectionArgs = showGif
                    ? new String[]{"image/jpeg", "image/png", "image/gif"}
                    : new String[]{"image/jpeg", "image/png"};
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED
            };
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data == null) {
                return;
            }
            PhotoDirectory all = new PhotoDirectory(ALL_PHOTOS_ID, context.getString(R.string.__picker_all_image));
            Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
            int idColumn = data.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int pathColumn = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketIdColumn = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                int imageId = data.getInt(idColumn);
                String path = data.getString(pathColumn);
                if (path == null) {
                    continue;
                }
                String bucketId = data.getString(bucketIdColumn);
                PhotoDirectory directory = buckets.get(bucketId);
                if (directory == null) {
                    directory = new PhotoDirectory(bucketId, data.getString(bucketNameColumn));
                    directory.setCoverPath(path);
                    buckets.put(bucketId, directory);
                }
                directory.addPhoto(imageId, path);
                if (all.getCoverPath() == null) {
                    all.setCoverPath(path);
                }
                all.addPhoto(imageId, path);
            }
            List<PhotoDirectory> directories = new ArrayList<>();
            directories.add(all);
            directories.addAll(buckets.values());
            resultCallback.onResultCallback(directories);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
