/*
 * Builds the object graph for GetValidate. Three plain factories fetch ApiService, DataManager and
 * RequestErrorHub from AppComponent on every get(). The MemberModel, user model, view and
 * presenter providers are wrapped in DoubleCheck, so each is created at most once per component
 * instance. initialize must wire the providers in dependency order, because each create call
 * captures the providers built before it. inject then hands the single presenter to GetValidate
 * through its members injector.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.vp.user.UserContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import data.DataManager;

import app.remote.ApiService;

import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;

import javax.inject.Provider;

import event.RequestErrorHub;

import app.di.AppComponent;

public final class DaggerGetValidateComponent implements GetValidateComponent {
  private Provider<MemberModel> userModelProvider;

  private Provider<GetValidateContract.View> provideValidateViewProvider;

  private Provider<UserContract.UserModel> provideValidateModelProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<GetValidatePresenter> getValidatePresenterProvider;

  private MembersInjector<GetValidate> getValidateMembersInjector;

  private Provider<ApiService> serviceManagerProvider;

  private Provider<DataManager> cacheManagerProvider;

  /**
   * Reachable only through Builder.build, which has already checked that both inputs are set.
   */
  private DaggerGetValidateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory captures the builder's appComponent when it is created; every get()
    // calls through again and throws NullPointerException with this message if the app component
    // returns null.
    this.serviceManagerProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                appComponent.provideApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheManagerProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapped by DoubleCheck.provider, as are the other module-based providers below; the three app-component
    // providers are plain Factories.
    this.userModelProvider =
        DoubleCheck.provider(
            MemberModelFactory.create(
                MembersInjectors.<MemberModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // GetValidateModule returns the MemberModel itself as the UserModel, so this binding and
    // userModelProvider share the same single MemberModel.
    this.provideValidateModelProvider =
        DoubleCheck.provider(
            GetValidateModule_ProvideValidateModelFactory.create(
                builder.getValidateModule, userModelProvider));

    // Always yields the GetValidate instance that was given to the GetValidateModule constructor.
    this.provideValidateViewProvider =
        DoubleCheck.provider(
            GetValidateModule_ProvideValidateViewFactory.create(builder.getValidateModule));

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

    // The presenter gets the model, the view (the same GetValidate) and the RequestErrorHub from the app
    // component.
    this.getValidatePresenterProvider =
        DoubleCheck.provider(
            GetValidatePresenter_Factory.create(
                MembersInjectors.<GetValidatePresenter>noOp(),
                provideValidateModelProvider,
                provideValidateViewProvider,
                errorHandlerProvider));

    // The members injector assigns the @Inject mPresenter field from the presenter provider.
    this.getValidateMembersInjector =
        GetValidate_MembersInjector.create(getValidatePresenterProvider);
  }

  @Override
  public void inject(GetValidate validateView) {
    getValidateMembersInjector.injectMembers(validateView);
  }

  public static final class Builder {
    private GetValidateModule getValidateModule;

    private AppComponent appComponent;

    private Builder() {}

    public GetValidateComponent build() {
      // The module is checked first, so a builder with only appComponent set throws
      // IllegalStateException naming GetValidateModule.
      if (getValidateModule == null) {
        throw new IllegalStateException(
            GetValidateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetValidateComponent(this);
    }

    public Builder getValidateModule(GetValidateModule getValidateModule) {
      // A null argument throws NullPointerException here, before build is ever reached.
      this.getValidateModule = Preconditions.checkNotNull(getValidateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
