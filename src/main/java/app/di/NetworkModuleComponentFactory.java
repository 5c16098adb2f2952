package app.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import event.RequestErrorHub;
import error.ErrorHandler;

/**
 *
 * @generated
 */
public final class NetworkModuleComponentFactory implements Factory<RequestErrorHub> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ErrorHandler> dependencyProvider;

  public NetworkModuleComponentFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<ErrorHandler> dependencyProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override 
  public RequestErrorHub get() {  
    return provide();
  }

  public RequestErrorHub provide() {    
    return Preconditions.checkNotNull(
        module.provideSdkConfig(applicationProvider.get(), dependencyProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestErrorHub> create(NetworkModule module, Provider<Application> applicationProvider, Provider<ErrorHandler> dependencyProvider) {
    return new NetworkModuleComponentFactory(module, applicationProvider, dependencyProvider);  
  }
}
