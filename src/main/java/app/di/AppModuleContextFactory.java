package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.Dispatcher;

/**
 *
 * @generated
 */
public final class AppModuleContextFactory implements Factory<Dispatcher> {
  private final AppModule module;

  public AppModuleContextFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public Dispatcher get() {  
    return provide();
  }

  public Dispatcher provide() {    
    return Preconditions.checkNotNull(
        module.provideAppSettings(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dispatcher> create(AppModule module) {
    return new AppModuleContextFactory(module);  
  }
}
