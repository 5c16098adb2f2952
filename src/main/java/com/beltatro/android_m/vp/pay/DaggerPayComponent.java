/*
 * Wires the pay screen's graph with hand-built providers. Three anonymous factories read
 * ApiService, DataManager and RequestErrorHub from AppComponent, and PayModelFactory builds the
 * model from the first two. PayModule adapts that model and supplies the view. PayPresenterFactory
 * then combines model, view and error hub into the presenter that inject places into PayActivity.
 * Builder collects PayModule and AppComponent, and all providers exist once initialize has run,
 * before any inject call.
 */
package com.beltatro.android_m.vp.pay;

import app.di.AppComponent;
import app.injection.presenter.PayModelFactory;
import app.remote.ApiService;
import data.DataManager;
import event.RequestErrorHub;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the pay object graph on top of AppComponent; the model, view and presenter are each
 * created once per component instance.
 */
public final class DaggerPayComponent implements PayComponent {
  private Provider<ApiService> serviceProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<app.injection.presenter.PayModel> payModelProvider;

  private Provider<PayContract.Model> provideModelProvider;

  private Provider<PayContract.View> provideViewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<PayPresenter> payPresenterProvider;

  private MembersInjector<PayActivity> payActivityMembersInjector;

  private DaggerPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is assigned before it is passed to a factory that depends on
   * it, because the factories keep the reference they receive. A provider still null at that point
   * would stay null inside them.
   */
  private void initialize(final Builder builder) {
    // Not wrapped in DoubleCheck, so every get asks AppComponent again; whether the same
    // ApiService comes back depends on AppComponent.
    this.serviceProvider = new Factory<ApiService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        return Preconditions.checkNotNull(
            appComponent.provideApiService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.dataManagerProvider = new Factory<DataManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {
        return Preconditions.checkNotNull(
            appComponent.provideDataManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.payModelProvider =
        DoubleCheck.provider(
            PayModelFactory.create(
                MembersInjectors.<app.injection.presenter.PayModel>noOp(),
                serviceProvider,
                dataManagerProvider));
    this.provideModelProvider =
        DoubleCheck.provider(PayModule_ProvideModelFactory.create(builder.payModule, payModelProvider));
    this.provideViewProvider =
        DoubleCheck.provider(PayModule_ProvideViewFactory.create(builder.payModule));
    this.errorHandlerProvider = new Factory<RequestErrorHub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RequestErrorHub get() {
        return Preconditions.checkNotNull(
            appComponent.provideRequestErrorHub(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.payPresenterProvider =
        DoubleCheck.provider(
            com.beltatro.android_m.vp.pay.PayPresenterFactory.create(
                MembersInjectors.<PayPresenter>noOp(),
                provideModelProvider,
                provideViewProvider,
                errorHandlerProvider));
    // The presenter provider is cached, so injecting two activities through the same component
    // would hand both the same presenter.
    this.payActivityMembersInjector = PayActivity_MembersInjector.create(payPresenterProvider);
  }

  @Override
  public void inject(PayActivity activity) {
    payActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PayModule payModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run at build time, so a missing part fails here with a named message rather than
     * later inside a provider.
     */
    public PayComponent build() {
      if (payModule == null) {
        throw new IllegalStateException(PayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayComponent(this);
    }

    public Builder payModule(PayModule payModule) {
      // checkNotNull rejects null at once, so build only has to catch parts that were never set.
      this.payModule = Preconditions.checkNotNull(payModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
