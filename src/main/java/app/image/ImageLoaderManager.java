package app.image;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Universal and global image loader.
 */
@Singleton
public class ImageLoaderManager {
    private ImageLoader2 loader;

    @Inject
    public ImageLoaderManager(ImageLoader2 loader) {
        setLoader(loader);
    }

    public <T extends ImageTarget> void load(Context context, T target) {
        loader.load(context, target);
    }

    /**
     * Replaces the loader for every later load call. The class is a singleton, so this affects all
     * callers.
     */
    public void setLoader(ImageLoader2 loader) {
        this.loader = loader;
    }
}
