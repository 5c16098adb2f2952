package app.di2;

import app.push.PushHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts AppModule.provideDataManager, which actually supplies a PushHelper, to a Factory.
 */
public final class AppModule_ProvideDataManagerFactory implements Factory<PushHelper> {
  private final AppModule module;

  @Override
  public PushHelper get() {
    return provideDataManager();
  }

  public AppModule_ProvideDataManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Fails with NullPointerException if PushHelper.getInstance() returns null.
   */
  public PushHelper provideDataManager() {
    return Preconditions.checkNotNull(
        module.provideDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushHelper> create(AppModule module) {
    return new AppModule_ProvideDataManagerFactory(module);
  }
}
