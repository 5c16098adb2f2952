package app.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import event.EventBus;
import error.ErrorHandler;

/**
 *
 * @generated
 */
public final class NetworkModuleComponentFactory implements Factory<EventBus> {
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
  public EventBus get() {  
    return provide();
  }

  public EventBus provide() {    
    return Preconditions.checkNotNull(
        module.provideSdkConfig(applicationProvider.get(), dependencyProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(NetworkModule module, Provider<Application> applicationProvider, Provider<ErrorHandler> dependencyProvider) {
    return new NetworkModuleComponentFactory(module, applicationProvider, dependencyProvider);  
  }
}
