// Stands in for com.youth.banner.loader.ImageLoader of youth banner 1.4, not served by any registry.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (the path as given to {@link com.youth.banner.Banner#setImages}) into its ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
