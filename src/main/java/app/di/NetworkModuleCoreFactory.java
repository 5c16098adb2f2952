package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.beltatro.commonlibrary.core.AppEnvironment;

/**
 *
 * @generated
 */
public final class NetworkModuleCoreFactory implements Factory<AppEnvironment> {
  private final NetworkModule module;

  public NetworkModuleCoreFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public AppEnvironment get() {  
    return provide();
  }

  public AppEnvironment provide() {    
    return Preconditions.checkNotNull(
        module.provideCore(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppEnvironment> create(NetworkModule module) {
    return new NetworkModuleCoreFactory(module);  
  }
}
