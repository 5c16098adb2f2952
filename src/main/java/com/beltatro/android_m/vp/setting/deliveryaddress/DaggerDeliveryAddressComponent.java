/*
 * Builds the object graph for the two delivery address fragments from a DeliveryAddressModule and
 * an AppComponent, both set on the Builder before build(). The constructor calls initialize once,
 * which wires every provider. The inject methods then hand the presenter provider to a
 * per-fragment injector. MemberModel, Model and View are made on first use and cached for the life
 * of this component. Each presenter request builds a new DeliveryAddressPresenter around those
 * same cached Model and View.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import app.di.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import data.DataManager;
import event.RequestErrorHub;
import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;
import app.remote.ApiService;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDeliveryAddressComponent implements DaggerComponentBuilder {
  /**
   * Assigned only in initialize, so none of these fields is null once the constructor returns.
   */
  private Provider<ApiService> apiServiceProvider;
  private Provider<DataManager> dataManagerProvider;
  private Provider<MemberModel> memberModelProvider;
  private Provider<DeliveryAddressContract.Model> modelProvider;
  private Provider<DeliveryAddressContract.View> viewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<DeliveryAddressPresenter> presenterProvider;
  private MembersInjector<DeliveryEditFragment> deliveryEditFragmentMembersInjector;
  private MembersInjector<DeliveryAddressFragment> deliveryAddressFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or
   * AppComponent; the assert runs only when assertions are enabled.
   */
  private DaggerDeliveryAddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.apiServiceProvider = new Factory<ApiService>() {
      // The AppComponent is copied when this Factory is created, so setting another one on the
      // same Builder later does not change this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        // The ApiService, DataManager and RequestErrorHub providers call the AppComponent on every get().
        // Whether that returns a shared object depends on AppComponent.
        return Preconditions.checkNotNull(
            appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.dataManagerProvider = new Factory<DataManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {
        // A null from the AppComponent throws NullPointerException here, at the first get(), not
        // when the component is built.
        return Preconditions.checkNotNull(
            appComponent.provideDataManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Each provider wrapped by DoubleCheck.provider is built once in this order, because a later factory takes an
    // earlier provider as input. Moving a line above one it depends on leaves a null field.
    this.memberModelProvider = dagger.internal.DoubleCheck.provider(MemberModelFactory.create(MembersInjectors.<MemberModel>noOp(), apiServiceProvider, dataManagerProvider));

    // This provider and memberModelProvider both cache, and provideModel returns its argument, so
    // Model and MemberModel resolve to one object per component.
    this.modelProvider = dagger.internal.DoubleCheck.provider(DeliveryAddressModule_ProvideModelFactory.create(builder.module, memberModelProvider));

    // The module's View is read on the first successful get(); a null View throws there on every
    // call, since DoubleCheck keeps nothing after a failure.
    this.viewProvider = dagger.internal.DoubleCheck.provider(DeliveryAddressModule_ProvideViewFactory.create(builder.module));

    this.errorHandlerProvider = new Factory<RequestErrorHub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RequestErrorHub get() {
        return Preconditions.checkNotNull(
            appComponent.provideRequestErrorHub(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Left uncached: every get() makes a new presenter, though all of them share the cached Model
    // and View.
    this.presenterProvider = DeliveryAddressPresenter_Factory.create(MembersInjectors.<DeliveryAddressPresenter>noOp(), modelProvider, viewProvider, errorHandlerProvider);

    this.deliveryEditFragmentMembersInjector = DeliveryEditFragment_MembersInjector.create(presenterProvider);

    this.deliveryAddressFragmentMembersInjector = DeliveryAddressFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(DeliveryEditFragment deliveryEditFragment) {
    deliveryEditFragmentMembersInjector.injectMembers(deliveryEditFragment);
  }

  @Override
  public void inject(DeliveryAddressFragment deliveryAddressFragment) {
    deliveryAddressFragmentMembersInjector.injectMembers(deliveryAddressFragment);
  }

  public static final class Builder {
    private DeliveryAddressModule module;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks module first, so if both are missing the exception names DeliveryAddressModule.
     */
    public DaggerComponentBuilder build() {
      if (module == null) {
        throw new IllegalStateException(DeliveryAddressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeliveryAddressComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; calling a setter twice keeps the last value.
     */
    public Builder module(DeliveryAddressModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
