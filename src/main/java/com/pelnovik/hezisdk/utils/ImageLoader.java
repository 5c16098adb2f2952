/*
 * A singleton that fetches images over HTTP, either as a raw stream or as a bitmap scaled down by
 * powers of two. The calls block on the network. loadBitmap reads the whole response into memory
 * first so it can decode the image size and then the pixels from the same bytes.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片（在后台线程调用）
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        // Keeping only the application context means the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * 打开图片地址的输入流；失败时返回null
     */
    public InputStream openStream(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Fifteen-second connect and read timeouts limit how long a caller blocks.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            // Any status other than 200 disconnects and returns null. On success the connection
            // stays open, and whoever gets the stream must close it.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection.getInputStream();
            }
            connection.disconnect();
        } catch (IOException e) {
            Logger.log("ImageLoader", "open " + url + " failed: " + e);
        }
        return null;
    }

    /**
     * 下载并解码图片；maxWidth、maxHeight 大于0时按比例缩小到不超过该范围
     */
    public Bitmap loadBitmap(String url, int maxWidth, int maxHeight) {
        InputStream in = openStream(url);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // The bytes are buffered because both decode passes need them, and a network stream
            // can be read only once.
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (maxWidth > 0 && maxHeight > 0) {
                // With inJustDecodeBounds set, this pass fills in only outWidth and outHeight and
                // allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int sampleSize = 1;
                // The sample size doubles while the halved image would still meet both limits. For
                // a 2000x1500 source with limits 400x400, the size goes from 1 to 2, then stops
                // because 1500/4 = 375 is below 400, so the image decodes at about 1000x750.
                while (options.outWidth / (sampleSize * 2) >= maxWidth
                        && options.outHeight / (sampleSize * 2) >= maxHeight) {
                    sampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
            }
            // With no limits, the default options decode the image at full size. The result is
            // null when the bytes are not an image.
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            Logger.log("ImageLoader", "load " + url + " failed: " + e);
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
