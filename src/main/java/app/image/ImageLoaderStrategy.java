/*
 * Declares a one-method contract for loading the image that a target of type T, bounded by
 * ImageTarget, describes, using an Android Context; which library does the work is left to
 * implementations.
 */
package app.image;

import android.content.Context;

/**
 * Generic interface for image loader.
 * <p><strong>How It Works?</strong><br><br>
 * All you need to do in order to use it, is to create or obtain an instance of {@link ImageLoaderStrategy},
 * and call it to inflate the image into the given {@link android.widget.ImageView}.
 */
public interface ImageLoaderStrategy<T extends ImageTarget> {
    void load(Context context, T target);
}
