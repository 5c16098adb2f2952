/*
 * Binds the ImageLoaderStrategy interface to the Glide loader, returning the given instance
 * unchanged as a component Singleton.
 */
package app.di;

import app.image.ImageLoaderStrategy;

import com.beltatro.android_m.imageloader.glide.GlideImageLoader;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ImageLoaderModule {


    @Provides
    @Singleton
    public ImageLoaderStrategy provideImageLoader(GlideImageLoader imageLoader) {
        return imageLoader;
    }
}
