/*
 * Dagger factory that, on each get, fetches a Glide loader from its provider, passes it to
 * ImageLoaderModule and rejects a null result with a NullPointerException. It caches nothing
 * itself; reuse comes from the DoubleCheck wrappers in DaggerAppComponent.
 */
package app.di;

import app.image.ImageLoaderStrategy;

import com.beltatro.android_m.imageloader.glide.GlideImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderModule_ProvideImageLoaderFactory
    implements Factory<ImageLoaderStrategy> {
  private final ImageLoaderModule module;

  private final Provider<GlideImageLoader> loaderProvider;

  @Override
  public ImageLoaderStrategy get() {
    return provideImageLoader();
  }

  public ImageLoaderModule_ProvideImageLoaderFactory(
      ImageLoaderModule module, Provider<GlideImageLoader> loaderProvider) {
    assert module != null;
    this.module = module;
    // This assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first get.
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  public ImageLoaderStrategy provideImageLoader() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(loaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoaderStrategy> create(
      ImageLoaderModule module, Provider<GlideImageLoader> loaderProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(module, loaderProvider);
  }
}
