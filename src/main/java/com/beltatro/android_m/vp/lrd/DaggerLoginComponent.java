/*
 * Builds the object graph that gives the login screen its presenter. initialize chains providers:
 * the presenter needs the model, view and error hub; the model is the MemberModel; and MemberModel
 * needs the API service and the data manager. inject then sets the presenter on the activity. Each
 * provider wrapped in DoubleCheck creates its object at the first get() and returns that same
 * object afterwards. One component therefore yields one presenter, one model and one view.
 */
package com.beltatro.android_m.vp.lrd;

import javax.inject.Provider;

import app.di.AppComponent;
import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;
import app.remote.ApiService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import data.DataManager;
import event.RequestErrorHub;

/**
 * Wires the login graph. The ApiService, DataManager and RequestErrorHub instances come from the
 * AppComponent on every get(), and the rest are wrapped once.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<DataManager> dataManagerProvider;
  private Provider<MemberModel> memberModelProvider;
  private Provider<LoginContract.Model> modelProvider;
  private Provider<LoginContract.View> viewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LRDActivity> lRDActivityMembersInjector;

  /**
   * The assert checks only when assertions are enabled. build() has already rejected a builder
   * with either dependency unset.
   */
  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These anonymous factories keep no instance. Each get() asks the AppComponent again and
    // throws NullPointerException if it returns null.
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

    // MemberModel gets a no-op members injector, so only its constructor arguments are supplied.
    this.memberModelProvider =
        dagger.internal.DoubleCheck.provider(
            MemberModelFactory.create(
                MembersInjectors.<MemberModel>noOp(), apiServiceProvider, dataManagerProvider));

    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            LoginModule_ProvideModelFactory.create(builder.loginModule, memberModelProvider));

    this.viewProvider =
        dagger.internal.DoubleCheck.provider(LoginModule_ProvideViewFactory.create(builder.loginModule));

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

    // The presenter is memoized too, so every inject through this component hands out the same
    // presenter.
    this.loginPresenterProvider =
        dagger.internal.DoubleCheck.provider(LoginPresenter_Factory.create(
                MembersInjectors.<LoginPresenter>noOp(),
                modelProvider,
                viewProvider,
                errorHandlerProvider));

    // The members injector holds the memoized presenter provider. The presenter is therefore
    // created at the first inject call, not here.
    this.lRDActivityMembersInjector = LRDActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LRDActivity activity) {
    lRDActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies must be set before build(); a missing one throws IllegalStateException
     * naming its class. Passing null to a setter fails earlier, in checkNotNull.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
