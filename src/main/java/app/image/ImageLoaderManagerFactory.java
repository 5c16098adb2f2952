/*
 * A Dagger factory: each get() builds a new ImageLoaderManager around whatever the strategy
 * provider returns at that moment. Nothing is cached inside this class.
 */
package app.image;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ImageLoaderManagerFactory implements Factory<ImageLoaderManager> {
  private final Provider<ImageLoaderStrategy> loaderProvider;

  public ImageLoaderManagerFactory(Provider<ImageLoaderStrategy> loaderProvider) {
    // This null check runs only when the JVM has assertions enabled; otherwise a null provider
    // fails later, in get().
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public ImageLoaderManager get() {
      return new ImageLoaderManager(loaderProvider.get());
  }

  public static Factory<ImageLoaderManager> create(Provider<ImageLoaderStrategy> loaderProvider) {
    return new ImageLoaderManagerFactory(loaderProvider);
  }
}
