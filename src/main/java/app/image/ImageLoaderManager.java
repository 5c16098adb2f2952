/*
 * Sends every image load to one ImageLoaderStrategy, which is injected at construction and can be
 * swapped later through setLoader. load passes the context and target to it unchanged.
 */
package app.image;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Universal and global image loader.
 */
@Singleton
public class ImageLoaderManager {
    private ImageLoaderStrategy loader;

    @Inject
    public ImageLoaderManager(ImageLoaderStrategy loader) {
        setLoader(loader);
    }

    public <T extends ImageTarget> void load(Context context, T target) {
        loader.load(context, target);
    }

    public void setLoader(ImageLoaderStrategy loader) {
        this.loader = loader;
    }
}
