/*
 * Builds the StoreFragment's object graph: the Builder collects a StoreModule and the parent
 * AppComponent, the constructor runs initialize once to chain providers, and inject passes the
 * fragment to a members injector that reads the presenter provider. Because the presenter is
 * cached with DoubleCheck, every inject call on one component instance gives the same
 * StorePresenter, holding the same model and view.
 */
package com.beltatro.android_m.vp.main.store;

import javax.inject.Provider;

import app.di.AppComponent;
import app.injection.presenter.CommonModel;
import app.injection.presenter.CommonModelFactory;
import app.remote.ApiService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import data.DataManager;
import event.RequestErrorHub;

/**
 * Wires the store graph. The ApiService, DataManager and RequestErrorHub instances come from the
 * AppComponent on every get(), and the rest are wrapped once.
 */
public final class DaggerStoreComponent implements StoreComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<DataManager> dataManagerProvider;
  private Provider<CommonModel> commonModelProvider;
  private Provider<StoreContract.Model> modelProvider;
  private Provider<StoreContract.View> viewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<StorePresenter> storePresenterProvider;
  private MembersInjector<StoreFragment> storeFragmentMembersInjector;

  private DaggerStoreComponent(Builder builder) {
    // The assert runs only when assertions are enabled; the private constructor is reached only
    // through Builder.build, which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each later factory captures the provider fields assigned above it, so moving
    // an assignment up would hand null to its consumer.
    this.apiServiceProvider =
        new Factory<ApiService>() {
          // The AppComponent is copied when the factory is created, so a later change to the
          // Builder does not reach this graph.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ApiService get() {
            // A null from the parent is turned into a NullPointerException with this message
            // instead of flowing into the model.
            return Preconditions.checkNotNull(
                appComponent.provideApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.dataManagerProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // A no-op members injector means only CommonModel's constructor arguments are injected;
    // DoubleCheck keeps the first instance, so ApiService and DataManager are asked for once.
    this.commonModelProvider =
        dagger.internal.DoubleCheck.provider(
            CommonModelFactory.create(
                MembersInjectors.<CommonModel>noOp(),
                apiServiceProvider,
                dataManagerProvider));

    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            StoreModule_ProvideModelFactory.create(builder.storeModule, commonModelProvider));

    this.viewProvider =
        dagger.internal.DoubleCheck.provider(StoreModule_ProvideViewFactory.create(builder.storeModule));

    // Left uncached: each new presenter would ask the AppComponent again, but the presenter itself
    // is built once.
    this.errorHandlerProvider =
        new Factory<RequestErrorHub>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public RequestErrorHub get() {
            return Preconditions.checkNotNull(
                appComponent.provideRequestErrorHub(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.storePresenterProvider =
        dagger.internal.DoubleCheck.provider(StorePresenter_Factory.create(
                MembersInjectors.<StorePresenter>noOp(),
                modelProvider,
                viewProvider,
                errorHandlerProvider));

    this.storeFragmentMembersInjector = StoreFragment_MembersInjector.create(storePresenterProvider);
  }

  @Override
  public void inject(StoreFragment fragment) {
    storeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StoreModule storeModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build, in either order; a missing one fails here with
     * IllegalStateException naming its type.
     */
    public StoreComponent build() {
      if (storeModule == null) {
        throw new IllegalStateException(StoreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoreComponent(this);
    }

    public Builder storeModule(StoreModule storeModule) {
      // Null is rejected here, so build's checks only catch a setter that was never called.
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
