package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.beltatro.commonlibrary.core.AppEnvironment;

/**
 *
 * @generated
 */
public final class NetworkModuleAppEnvironmentFactory implements Factory<AppEnvironment> {
  private final NetworkModule module;

  public NetworkModuleAppEnvironmentFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public AppEnvironment get() {  
    return provide();
  }

  public AppEnvironment provide() {    
    return Preconditions.checkNotNull(
        module.provideAppEnvironment(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppEnvironment> create(NetworkModule module) {
    return new NetworkModuleAppEnvironmentFactory(module);  
  }
}
