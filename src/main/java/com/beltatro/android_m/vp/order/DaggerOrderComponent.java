/*
 * Dagger component for the confirm-order screen: the Builder must receive an OrderModule and an
 * AppComponent, the constructor chains providers in initialize, and inject fills a
 * ConfirmOrderActivity through a members injector reading the cached presenter provider. Parent
 * bindings are asked of AppComponent on each get, while OrderModel is also kept behind
 * DoubleCheck.
 */
package com.beltatro.android_m.vp.order;

import app.di.AppComponent;
import app.injection.presenter.OrderModel;
import app.injection.presenter.OrderModelFactory;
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
 * Builds the confirm-order object graph on top of AppComponent; the model, view and presenter are
 * each created once per component instance.
 */
public final class DaggerOrderComponent implements OrderComponent {
  private Provider<ApiService> serviceProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<OrderModel> orderModelProvider;

  private Provider<OrderContract.OrderContractModel> provideModelProvider;

  private Provider<OrderContract.OrderContractView> provideViewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<ConfirmOrderPresenter> confirmOrderPresenterProvider;

  private MembersInjector<ConfirmOrderActivity> confirmOrderActivityMembersInjector;

  private DaggerOrderComponent(Builder builder) {
    // Active only with assertions enabled; build always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments depend on the fields set above them, so their order must be kept.
   */
  private void initialize(final Builder builder) {
    this.serviceProvider = new Factory<ApiService>() {
      // Copied when the factory is made; later Builder changes do not reach this graph.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        // A null from the parent becomes a NullPointerException with this message.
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
    // Cached, with a no-op members injector, so one OrderModel per component gets ApiService and
    // DataManager through its constructor only.
    this.orderModelProvider =
        DoubleCheck.provider(
            OrderModelFactory.create(
                MembersInjectors.<OrderModel>noOp(), serviceProvider, dataManagerProvider));
    // Calls OrderModule through OrderModule_ProvideModelFactory with the cached OrderModel;
    // DoubleCheck keeps the first contract model.
    this.provideModelProvider =
        DoubleCheck.provider(
            OrderModule_ProvideModelFactory.create(builder.orderModule, orderModelProvider));
    this.provideViewProvider =
        DoubleCheck.provider(OrderModule_ProvideViewFactory.create(builder.orderModule));
    // Uncached; read when the presenter is built, which happens once per component.
    this.errorHandlerProvider = new Factory<RequestErrorHub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RequestErrorHub get() {
        return Preconditions.checkNotNull(
            appComponent.provideRequestErrorHub(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Constructor receives model, view and error hub; if it throws, DoubleCheck stores nothing and
    // the next get retries.
    this.confirmOrderPresenterProvider =
        DoubleCheck.provider(
            ConfirmOrderPresenterFactory.create(
                MembersInjectors.<ConfirmOrderPresenter>noOp(),
                provideModelProvider,
                provideViewProvider,
                errorHandlerProvider));
    // Every inject on this component hands the activity the same presenter.
    this.confirmOrderActivityMembersInjector =
        ConfirmOrderActivity_MembersInjector.create(confirmOrderPresenterProvider);
  }

  @Override
  public void inject(ConfirmOrderActivity activity) {
    confirmOrderActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderModule orderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters are required, in any order; a missing one throws IllegalStateException naming
     * its type.
     */
    public OrderComponent build() {
      if (orderModule == null) {
        throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    public Builder orderModule(OrderModule orderModule) {
      // Null fails here with a NullPointerException, so build only catches setters never called.
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
