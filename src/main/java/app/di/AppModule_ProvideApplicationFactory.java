/*
 * Dagger factory that asks AppModule for the Application on every get call and throws a
 * NullPointerException if the module returns null. It caches nothing, so DaggerAppComponent wraps
 * it to reuse one instance.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  @Override
  public Application get() {
    return provideApplication();
  }

  public AppModule_ProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public Application provideApplication() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
