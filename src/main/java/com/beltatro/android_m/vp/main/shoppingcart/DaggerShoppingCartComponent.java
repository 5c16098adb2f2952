/*
 * Builds the cart screen's object graph from a Builder that must hold a ShoppingCartModule and an
 * AppComponent. The constructor runs initialize, which wires the providers once. ApiService,
 * DataManager and RequestErrorHub are fetched from AppComponent on each get() and rejected if
 * null. MemberModel, the cart Model, the View and the presenter are wrapped in DoubleCheck, so
 * each is built once per component and then reused. Both inject methods draw on the same cached
 * presenter provider.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.android_m.vp.main.home.CategoryFragment;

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

public final class DaggerShoppingCartComponent implements ShoppingCartComponent {

  private Provider<DataManager> clientProvider;

  private Provider<ApiService> serviceProvider;

  private Provider<MemberModel> shoppingCartModelProvider;

  private Provider<ShoppingCartContract.Model> contractModelProvider;

  private Provider<ShoppingCartContract.View> viewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<ShoppingCartPresenter> presenterProvider;

  private MembersInjector<ShoppingCartFragment> shoppingCartFragmentInjector;

  private MembersInjector<CategoryFragment> categoryFragmentInjector;

  private DaggerShoppingCartComponent(Builder builder) {
    // The assert only runs with assertions enabled; build() has already refused a builder missing
    // either part.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a later one reads it, so service and
   * client come before the MemberModel, and the contract model, view and error handler come before
   * the presenter.
   */
  private void initialize(final Builder builder) {

    // Not cached: every get() asks AppComponent again, so any reuse of the ApiService is up to
    // AppComponent.
    this.serviceProvider = new Factory<ApiService>() {

      @Override
      public ApiService get() {
        return provideService();
      }

      // The field initializer reads builder.appComponent once, when this factory is created, so
      // setting a new AppComponent on the builder after build() does not reach this component.
      private final AppComponent appComponent = builder.appComponent;

      public ApiService provideService() {
        // A null from AppComponent makes checkNotNull throw NullPointerException with this message
        // instead of passing null downstream.
        return Preconditions.checkNotNull(
            appComponent.provideApiService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.clientProvider = new Factory<DataManager>() {

      @Override
      public DataManager get() {
        return provideDataManager();
      }

      private final AppComponent appComponent = builder.appComponent;

      public DataManager provideDataManager() {
        return Preconditions.checkNotNull(
            appComponent.provideDataManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck caches the first instance, so later get() calls return the same MemberModel.
    this.shoppingCartModelProvider =
        DoubleCheck.provider(MemberModelFactory.create(MembersInjectors.noOp(), serviceProvider, clientProvider));

    // The contract model is the cached MemberModel returned unchanged by
    // ShoppingCartModule.provideModel.
    this.contractModelProvider =
        DoubleCheck.provider(
            ShoppingCartModule_ProvideModelFactory.create(
                builder.shoppingCartModule, shoppingCartModelProvider));

    // The View is the one given to the ShoppingCartModule constructor; DoubleCheck keeps the first
    // value returned.
    this.viewProvider =
        DoubleCheck.provider(ShoppingCartModule_ProvideViewFactory.create(builder.shoppingCartModule));

    // Like the other AppComponent bridges, this is uncached and calls provideRequestErrorHub on
    // each get().
    this.errorHandlerProvider = new Factory<RequestErrorHub>() {

      @Override
      public RequestErrorHub get() {
        return provideRequestErrorHub();
      }

      private final AppComponent appComponent = builder.appComponent;

      public RequestErrorHub provideRequestErrorHub() {
        return Preconditions.checkNotNull(
            appComponent.provideRequestErrorHub(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached, so injecting several fragments from one component hands each the same presenter; the
    // no-op members injector means no fields of the presenter itself are injected.
    this.presenterProvider =
        DoubleCheck.provider(
            ShoppingCartPresenterFactory.create(
                MembersInjectors.<ShoppingCartPresenter>noOp(),
                contractModelProvider,
                viewProvider,
                errorHandlerProvider));

    // This injector and the CategoryFragment injector below share presenterProvider, so both
    // fragments receive the same ShoppingCartPresenter instance.
    this.shoppingCartFragmentInjector = ShoppingCartFragment_MembersInjector.create(this.presenterProvider);

    this.categoryFragmentInjector =
        com.beltatro.android_m.vp.main.home.CategoryFragmentMembersInjector.create(this.presenterProvider);
  }

  @Override
  public void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment) {
    shoppingCartFragmentInjector.injectMembers(shoppingCartFragment);
  }

  @Override
  public void injectCategoryFragment(CategoryFragment categoryFragment) {
    categoryFragmentInjector.injectMembers(categoryFragment);
  }

  /**
   * Both setters reject null at once, and build() throws IllegalStateException naming whichever
   * part was never set, checking the module first.
   */
  public static final class Builder {
    private ShoppingCartModule shoppingCartModule;

    private AppComponent appComponent;

    private Builder() {}

    public ShoppingCartComponent build() {
      if (shoppingCartModule == null) {
        throw new IllegalStateException(ShoppingCartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingCartComponent(this);
    }

    public Builder shoppingCartModule(ShoppingCartModule shoppingCartModule) {
      this.shoppingCartModule = Preconditions.checkNotNull(shoppingCartModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
