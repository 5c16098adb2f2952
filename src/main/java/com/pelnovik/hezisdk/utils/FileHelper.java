/*
 * Manages the SDK's cache directory. Each animated icon file is named from the hash code of its
 * URL, and a downloaded stream is copied into that file. getGifFile only builds the path, while
 * saveGif creates the directory when needed, writes the file and closes both streams.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import floatview.TriggerRule;

/**
 * SDK的文件缓存（应用缓存目录下的 hzsdk 目录）
 */
public class FileHelper {

    private final File dir;

    public FileHelper(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "hzsdk");
    }

    /**
     * 动图浮标图片的缓存文件
     */
    public File getGifFile(String iconUrl) {
        // A null or empty url maps to icon.gif. Two urls with the same hash code share one file.
        String name = TextUtils.isEmpty(iconUrl) ? "icon" : String.valueOf(iconUrl.hashCode());
        return new File(dir, name + ".gif");
    }

    /**
     * 把动图浮标图片保存到缓存文件；返回是否成功
     */
    public boolean saveGif(InputStream stream, TriggerRule rule) {
        if (stream == null || rule == null) {
            return false;
        }
        if (!dir.exists()) {
            // The mkdirs result is not checked. If the directory is still missing, the output
            // stream throws FileNotFoundException, which the catch turns into false.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getGifFile(rule.icon));
            byte[] buffer = new byte[4096];
            int length;
            while ((length = stream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.log("FileHelper", "save gif failed: " + e);
            return false;
        } finally {
            try {
                // The input stream is closed here on every path, so the caller must not read it
                // afterwards.
                stream.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
