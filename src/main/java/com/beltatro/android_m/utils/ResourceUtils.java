/*
 * Looks up strings, dimensions, colors and asset text through the Resources of the application
 * returned by AppLike, so callers need no Context. Every method depends on AppLike.getInstance()
 * returning an instance that has an application. Resources are fetched anew on each call.
 */
package com.beltatro.android_m.utils;

import android.content.res.Resources;

import com.beltatro.android_m.core.AppLike;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {
	private static Resources getResources() {

		return AppLike.getInstance().getApplication().getResources();

	}

	/**
	 * 获取字符窜
	 * 
	 * @param resid
	 * @return
	 */
	public static String getString(int resid) {
		return getResources().getString(resid);
	}

	/**
	 * 获取格式化字符窜
	 * 
	 * @param id
	 * @param formatArgs
	 * @return
	 */
	public static String getStringFormatted(int id, Object... formatArgs) {
		// formatArgs are applied to the resource's pattern using String.format rules.
		return getResources().getString(id, formatArgs);
	}

	/**
	 * 获取维度
	 * 
	 * @param id
	 * @return
	 */
	public static int getDimenPixels(int id) {
		// Pixel offsets are truncated to an int, so 10.7 px becomes 10.
		return getResources().getDimensionPixelOffset(id);
	}

	/**
	 * 获取颜色
	 * 
	 * @param id
	 * @return
	 */
	public static int getColor(int id) {
		return getResources().getColor(id);
	}

    /**
     * @param fileName
     * @return assets 文件夹读取文本
     */
    public static String readAssetText(String fileName) {

        InputStream inputStream = null;
        String contentString = null;
        try {
            inputStream = getResources().getAssets().open(fileName);
            // Decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder builder = new StringBuilder();

            do {
                line = reader.readLine();
                if (line != null) {
                    // readLine strips line breaks and none are added back, so "a\nb" becomes "ab".
                    builder.append(line);
                }
            } while (line != null);
            reader.close();
            inputStream.close();

            contentString = builder.toString();
        } catch (Exception e) {
            // Any failure, including a missing asset, leaves contentString null, and that is
            // returned.
            e.printStackTrace();
        } finally {
            try {
                // Closes the stream when an exception skipped the close above. On the normal path
                // it closes it again.
                if (inputStream != null)
                    inputStream.close();
            }catch (IOException e){}
        }
        return contentString;
    }
}
