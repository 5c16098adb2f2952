package app.di2;

import app.image.ImageLoader2;

import com.beltatro.android_m.imageloader.glide.GlideImageLoader;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ImageLoaderModule {


    @Provides
    @Singleton
    public ImageLoader2 provideImageLoader(GlideImageLoader imageLoader) {
        return imageLoader;
    }
}
