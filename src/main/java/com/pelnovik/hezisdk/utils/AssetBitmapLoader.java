/*
 * A lazily created singleton that decodes images from the app's assets and keeps each decoded
 * bitmap in a cache keyed by file name. Both methods are synchronized on the class and the
 * instance, so concurrent callers get one instance and see one consistent cache.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取assets中的图片（返回栏、关闭、刷新、分享图标）；没有该文件时返回null
 */
public class AssetBitmapLoader {

    private static AssetBitmapLoader instance;

    private final Context context;
    private final Map<String, Bitmap> cache = new HashMap<>();

    private AssetBitmapLoader(Context context) {
        // Keeping only the application context means the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetBitmapLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AssetBitmapLoader(context);
        }
        return instance;
    }

    public synchronized Bitmap loadBitmap(String name) {
        Bitmap bitmap = cache.get(name);
        // A cached bitmap that has since been recycled, for example by DeviceInfo.recycleImage, is
        // decoded again rather than returned.
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(in);
            // A failed decode is not cached, so the next call tries the asset again.
            if (bitmap != null) {
                cache.put(name, bitmap);
            }
            return bitmap;
        } catch (IOException e) {
            Logger.log("AssetBitmapLoader", "asset not found: " + name);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
