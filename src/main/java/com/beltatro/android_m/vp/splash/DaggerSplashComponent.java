/*
 * Builds the SplashActivity graph and injects its SplashPresenter;
 * SplashActivity.setupActivityComponent creates a new component on each call, so DoubleCheck
 * caching lasts only as long as that component. Data flows from the AppComponent into CommonModel,
 * then into the splash model. Model, view and RequestErrorHub go into the presenter factory, and
 * SplashActivity_MembersInjector hands the result to the activity. Callers go through builder(),
 * set both the SplashModule and the AppComponent, call build() and then inject.
 */
package com.beltatro.android_m.vp.splash;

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
 * Wires the splash graph. The ApiService, DataManager and RequestErrorHub instances come from the
 * AppComponent on every get(), and the rest are wrapped once.
 */
public final class DaggerSplashComponent implements SplashComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<DataManager> dataManagerProvider;
  private Provider<CommonModel> commonModelProvider;
  private Provider<SplashContract.Model> modelProvider;
  private Provider<SplashContract.View> viewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<SplashPresenter> splashPresenterProvider;
  private MembersInjector<SplashActivity> membersInjector;

  private DaggerSplashComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous factories read builder.appComponent once, at creation, and hold it in a field.
    // A null from provideApiService, provideDataManager or provideRequestErrorHub raises
    // NullPointerException with the message below at get() time, not during initialize.
    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ApiService get() {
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

    // Both AppComponent providers must be assigned before this line, since CommonModelFactory
    // captures the provider references as they are at this point.
    this.commonModelProvider =
        dagger.internal.DoubleCheck.provider(
            CommonModelFactory.create(
                MembersInjectors.<CommonModel>noOp(),
                apiServiceProvider,
                dataManagerProvider));

    // The splash model is the CommonModel passed through SplashModule.provideModel unchanged; with
    // DoubleCheck around it, that factory's get() runs at most once per component.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            SplashModule_ProvideModelFactory.create(builder.splashModule, commonModelProvider));

    this.viewProvider =
        dagger.internal.DoubleCheck.provider(SplashModule_ProvideViewFactory.create(builder.splashModule));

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

    // The presenter provider depends on the three providers above, so it is built last; its
    // DoubleCheck wrapper makes every get() on this component return the same SplashPresenter.
    this.splashPresenterProvider =
        dagger.internal.DoubleCheck.provider(SplashPresenter_Factory.create(
                MembersInjectors.<SplashPresenter>noOp(),
                modelProvider,
                viewProvider,
                errorHandlerProvider));

    this.membersInjector = SplashActivity_MembersInjector.create(splashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SplashModule splashModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with neither set the error names
     * SplashModule; with only the module set the message reads "app.di.AppComponent must be set".
     */
    public SplashComponent build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Setters reject null with NullPointerException immediately, so build() only ever sees values
     * that were never set, not explicit nulls.
     */
    public Builder setSplashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
