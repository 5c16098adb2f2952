/*
 * Builds the refund component by hand: Builder collects a RefundModule and an AppComponent, and
 * the constructor wires the providers in initialize. ApiService, DataManager and RequestErrorHub
 * come from AppComponent on each get. OrderModel and CommonModel are built from the first two and
 * cached. The presenter provider combines the model, view and error hub providers with a members
 * injector over CommonModel. The three inject methods pass that cached presenter provider to
 * per-fragment members injectors.
 */
package com.beltatro.android_m.vp.refund;

import javax.inject.Provider;

import app.di.AppComponent;
import app.injection.presenter.CommonModel;
import app.injection.presenter.CommonModelFactory;
import app.injection.presenter.OrderModel;
import app.injection.presenter.OrderModelFactory;
import app.remote.ApiService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import data.DataManager;
import event.RequestErrorHub;

/**
 * Wires the three refund fragments. The field names do not follow the types they hold:
 * presenterProvider yields ApiService, viewProvider yields DataManager, and modelProvider yields
 * OrderModel.
 */
public final class RefundComponentBuilder implements RefundComponent {
  private Provider<OrderModel> modelProvider;

  private Provider<RefundApplyContract.Model> modelFactory;

  /**
   * Cached per component, so it always returns the view RefundModule was constructed with, which
   * is the fragment that built this component.
   */
  private Provider<RefundApplyContract.RefundApplyView> viewFactory;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<RefundApplyPresenter> presenterInjector;

  private MembersInjector<RefundApplyFragment> applyInjector;

  private MembersInjector<RefundDetailFragment> detailInjector;

  private MembersInjector<RefundExpressFragment> expressInjector;

  private Provider<ApiService> presenterProvider;

  private Provider<DataManager> viewProvider;

  private Provider<CommonModel> repositoryProvider;

  /**
   * Members injector for RefundApplyPresenter built over repositoryProvider.
   * RefundApplyPresenter_Factory takes it as its first argument.
   */
  private MembersInjector<RefundApplyPresenter> presenterFactory;

  /**
   * Instances come only from Builder.build, which has already checked both inputs. The assert runs
   * only when assertions are enabled.
   */
  private RefundComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is passed by its current value to the factories built after it, so a
   * provider used before it is assigned would be captured as null.
   */
  private void initialize(final Builder builder) {this.presenterProvider = new Factory<ApiService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        // Each get calls AppComponent again and turns a null result into a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(
                appComponent.provideApiService(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.viewProvider = new Factory<DataManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {
        return Preconditions.checkNotNull(
                appComponent.provideDataManager(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck caches the result, so there is one CommonModel per component instance.
    this.repositoryProvider = DoubleCheck.provider(CommonModelFactory.create(MembersInjectors.<CommonModel>noOp(), presenterProvider, viewProvider));

    // Must be assigned before presenterInjector below, which takes it as its first argument.
    this.presenterFactory = RefundApplyPresenter_MembersInjector.create(repositoryProvider);

    // Built from the same ApiService and DataManager providers as CommonModel, and DoubleCheck
    // keeps one OrderModel per component.
    this.modelProvider = DoubleCheck.provider(OrderModelFactory.create(MembersInjectors.<OrderModel>noOp(), presenterProvider, viewProvider));

    // The Model binding resolves to the cached OrderModel through RefundModule.provideModel.
    this.modelFactory = DoubleCheck.provider(RefundModule_ProvideModelFactory.create(builder.refundModule, modelProvider));

    this.viewFactory = DoubleCheck.provider(RefundModule_ProvideViewFactory.create(builder.refundModule));

    // Unlike the models, the error hub is not cached here, so each get goes back to AppComponent.
    this.errorHandlerProvider = new Factory<RequestErrorHub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RequestErrorHub get() {
        return Preconditions.checkNotNull(
                appComponent.provideRequestErrorHub(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // There is one presenter per component instance. Each fragment builds its own component in
    // setupActivityComponent, so fragments never share a presenter.
    this.presenterInjector = DoubleCheck.provider(RefundApplyPresenter_Factory.create(presenterFactory, modelFactory, viewFactory, errorHandlerProvider));

    // All three fragment injectors share the one cached presenter provider, so whichever fragment
    // this component injects receives that presenter.
    this.applyInjector = RefundApplyFragment_MembersInjector.create(presenterInjector);

    this.detailInjector = RefundDetailFragment_MembersInjector.create(presenterInjector);

    this.expressInjector = RefundExpressFragment_MembersInjector.create(presenterInjector);

  }

  /**
   * Fragments call one of these from setupActivityComponent. Each delegates to the matching
   * members injector, which throws NullPointerException on a null fragment.
   */
  @Override
  public void injectApply(RefundApplyFragment fragment) {
    applyInjector.injectMembers(fragment);
  }

  @Override
  public void injectDetail(RefundDetailFragment fragment) {
    detailInjector.injectMembers(fragment);
  }

  @Override
  public void injectExpress(RefundExpressFragment fragment) {
    expressInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs. Both setters reject null at once, and build rejects an input
   * that was never set.
   */
  public static final class Builder {
    private RefundModule refundModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped, so a
     * half-wired component is never built.
     */
    public RefundComponent build() {
      if (refundModule == null) {
        throw new IllegalStateException(RefundModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RefundComponentBuilder(this);
    }

    public Builder setRefundModule(RefundModule refundModule) {
      this.refundModule = Preconditions.checkNotNull(refundModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
