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
public final class NetworkModuleRequestErrorHubFactory implements Factory<RequestErrorHub> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public NetworkModuleRequestErrorHubFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override 
  public RequestErrorHub get() {  
    return provide();
  }

  public RequestErrorHub provide() {    
    return Preconditions.checkNotNull(
        module.provideRequestErrorHub(applicationProvider.get(), errorHandlerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestErrorHub> create(NetworkModule module, Provider<Application> applicationProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new NetworkModuleRequestErrorHubFactory(module, applicationProvider, errorHandlerProvider);  
  }
}
