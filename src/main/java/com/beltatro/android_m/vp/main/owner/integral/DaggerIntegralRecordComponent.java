/*
 * Wires the integral record screen's object graph. A Builder collects an IntegralRecordModule and
 * an AppComponent, build() checks that both were set, and initialize() chains providers from
 * app-level services up to the presenter and the activity injector. inject() then runs that
 * injector on the activity. ApiService, DataManager and RequestErrorHub are fetched from
 * AppComponent on each request, while the MemberModel, the model and the view are each created
 * once per component and reused.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import app.di.AppComponent;
import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;
import app.remote.ApiService;
import data.DataManager;
import event.RequestErrorHub;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIntegralRecordComponent implements IntegralRecordComponent {
  private Provider<ApiService> dataServiceProvider;

  private Provider<DataManager> cacheProvider;

  private Provider<MemberModel> apiProvider;

  private Provider<IntegralRecordContract.Model> modelProvider;

  private Provider<IntegralRecordContract.View> viewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<IntegralRecordPresenter> presenterProvider;

  private MembersInjector<IntegralRecordActivity> injector;

  private DaggerIntegralRecordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed into the next factory as a stored reference, so
   * assigning them out of this sequence would hand a null to a factory constructor, tripping its
   * assert when assertions are on or failing at the first get().
   */
  private void initialize(final Builder builder) {

    this.dataServiceProvider =
        new Factory<ApiService>() {
          // Captures the AppComponent when this factory is built; every get() then calls
          // provideApiService() again and rejects a null result with NullPointerException.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                appComponent.provideApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches one MemberModel for the component's life, so model lookups share it.
    this.apiProvider =
        DoubleCheck.provider(
            MemberModelFactory.create(
                MembersInjectors.noOp(), dataServiceProvider, cacheProvider));

    // The model is the cached MemberModel itself, also held once per component.
    this.modelProvider =
        DoubleCheck.provider(IntegralRecordModule_ProvideModelFactory.create(builder.module, apiProvider));

    // The view is the object given to IntegralRecordModule's constructor; DoubleCheck makes every
    // request return that same instance.
    this.viewProvider =
        DoubleCheck.provider(IntegralRecordModule_ProvideViewFactory.create(builder.module));

    // RequestErrorHub also comes from AppComponent with the same null check.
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

    // Not wrapped in DoubleCheck, so each get() builds a new IntegralRecordPresenter, while the
    // model and view it receives are the cached ones.
    this.presenterProvider =
        IntegralRecordPresenter_Factory.create(
            MembersInjectors.<IntegralRecordPresenter>noOp(), modelProvider, viewProvider, errorHandlerProvider);

    this.injector = IntegralRecordActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(IntegralRecordActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private IntegralRecordModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type if either setter was skipped; the
     * two setters can be called in any order.
     */
    public IntegralRecordComponent build() {
      if (module == null) {
        throw new IllegalStateException(IntegralRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralRecordComponent(this);
    }

    public Builder setModule(IntegralRecordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
