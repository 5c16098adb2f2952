/*
 * Dagger factory that returns AppModule's Handler on each get and throws a NullPointerException on
 * a null result. The module is checked only by an assert, so a null module fails later, at get
 * time.
 */
package app.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  @Override
  public Handler get() {
    return provideHandler();
  }

  public AppModule_ProvideHandlerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public Handler provideHandler() {
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(AppModule module) {
    return new AppModule_ProvideHandlerFactory(module);
  }
}
