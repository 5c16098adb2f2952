/*
 * Builds the object graph for SelectSexFragment from a SelectSexModule and an AppComponent, then
 * injects the fragment's presenter. initialize chains the providers: ApiService and DataManager
 * from the AppComponent feed a CommonModel, and the module passes that CommonModel on as the
 * select-sex model. That model, the module's view and the AppComponent's RequestErrorHub then go
 * into a SelectSexPresenter factory. DoubleCheck-wrapped providers create their value once per
 * component instance and return that same object afterwards. The AppComponent-backed providers ask
 * the AppComponent again on every get(). A component must be obtained through builder() with both
 * dependencies set before inject is called.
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
 * Wires the SelectSexFragment graph the same way as the splash one. Its presenter is a
 * SelectSexPresenter built from the SelectSex model and view.
 */
public final class DaggerSelectSexComponent implements SelectSexComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<CommonModel> commonModelProvider;

  private Provider<SelectSexContract.Model> modelProvider;

  private Provider<SelectSexContract.View> viewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<SelectSexPresenter> presenterProvider;

  private MembersInjector<SelectSexFragment> membersInjector;

  private DaggerSelectSexComponent(Builder builder) {
    // The assert only runs with assertions enabled; the constructor is private and reached only
    // from build(), which always passes a builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each AppComponent-backed provider copies builder.appComponent into its own field when it is
    // created, so the component keeps no reference to the builder. A null returned by the
    // AppComponent fails here with NullPointerException at get() time.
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

    // Order matters: every provider is assigned before the factory that captures it is created.
    // Moving this above apiServiceProvider or dataManagerProvider would hand null providers to
    // CommonModelFactory.
    this.commonModelProvider =
        dagger.internal.DoubleCheck.provider(
            CommonModelFactory.create(
                MembersInjectors.<CommonModel>noOp(),
                apiServiceProvider,
                dataManagerProvider));

    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            SelectSexModule_ProvideModelFactory.create(
                builder.selectSexModule, commonModelProvider));

    this.viewProvider =
        dagger.internal.DoubleCheck.provider(SelectSexModule_ProvideViewFactory.create(builder.selectSexModule));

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

    // DoubleCheck makes the presenter a single instance per component, so repeated injections
    // through the same component share one SelectSexPresenter; the noOp members injector adds
    // nothing after construction.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            SelectSexPresenter_Factory.create(
                MembersInjectors.<SelectSexPresenter>noOp(),
                modelProvider,
                viewProvider,
                errorHandlerProvider));

    this.membersInjector = SelectSexFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SelectSexFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SelectSexModule selectSexModule;

    private AppComponent appComponent;

    private Builder() {}

    public SelectSexComponent build() {
      if (selectSexModule == null) {
        throw new IllegalStateException(
            SelectSexModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectSexComponent(this);
    }

    public Builder setSelectSexModule(SelectSexModule selectSexModule) {
      this.selectSexModule = Preconditions.checkNotNull(selectSexModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
