/*
 * Lets the injector obtain a PushHelper through a Factory: get() defers to providePushHelper,
 * which asks the AppModule for the helper and rejects a null result through Preconditions. The
 * static create method only returns a new instance typed as Factory.
 */
package app.di;

import app.push.PushHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts AppModule.providePushHelper to a Factory.
 */
public final class AppModule_ProvidePushHelperFactory implements Factory<PushHelper> {
  private final AppModule module;

  @Override
  public PushHelper get() {
    return providePushHelper();
  }

  public AppModule_ProvidePushHelperFactory(AppModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
  }

  /**
   * Fails with NullPointerException if PushHelper.getInstance() returns null.
   */
  public PushHelper providePushHelper() {
    return Preconditions.checkNotNull(
        module.providePushHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushHelper> create(AppModule module) {
    return new AppModule_ProvidePushHelperFactory(module);
  }
}
