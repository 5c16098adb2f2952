/*
 * Picks the bitmap to show for an activity icon. It uses the given bitmap while that bitmap is
 * still usable. Otherwise, for a rule whose icon extension is gif, it decodes the file FileHelper
 * cached for that icon. In any other case it returns null.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelnovik.hezisdk.utils.FileHelper;

import java.io.File;

import floatview.TriggerRule;

/**
 * 浮标图片：已下载的bitmap；动图没有bitmap时取缓存文件的第一帧
 */
class FloatIcons {

    private FloatIcons() {
    }

    static Bitmap iconOf(Context context, Bitmap bitmap, TriggerRule rule) {
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        if (rule != null && "gif".equals(rule.iconExt)) {
            File gif = new FileHelper(context).getGifFile(rule.icon);
            if (gif.exists()) {
                // BitmapFactory decodes only the first frame of an animated GIF, and it returns
                // null for a file it cannot read.
                return BitmapFactory.decodeFile(gif.getPath());
            }
        }
        return null;
    }
}
