/*
 * Builds one Glide request per load call, bound to the given context.
 */
package com.beltatro.android_m.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

import app.image.ImageLoaderStrategy;
import app.image.ImageTarget;

/**
 * The app's ImageLoaderStrategy strategy on Glide: loads the target's address (its title) into its
 * ImageView, at the target's size when it gives one.
 */
public class GlideImageLoader implements ImageLoaderStrategy<ImageTarget> {

    @Inject
    public GlideImageLoader() {
    }

    @Override
    public void load(Context context, ImageTarget target) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(target.getTitle());
        // Both sizes must be positive to resize; with 0 for either, Glide sizes the image from the
        // target view.
        if (target.getWidth() > 0 && target.getHeight() > 0) {
            request = request.override(target.getWidth(), target.getHeight());
        }
        request.into(target.getImage());
    }
}
