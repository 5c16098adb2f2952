/*
 * Adapts Glide to the banner library's ImageLoader, loading any path Glide accepts directly into
 * the given view.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
