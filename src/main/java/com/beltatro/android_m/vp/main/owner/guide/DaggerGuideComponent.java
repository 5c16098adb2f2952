/*
 * Wires the guide screens' object graph. initialize chains providers that turn the app-wide
 * Retrofit, DataManager and RequestErrorHub into a GuideModel, then a GuideContract.Model, then a
 * GuidePresenter, and hands that presenter provider to one members injector per activity. Each
 * inject method passes the activity to its injector, which fills the activity's presenter from
 * presenterProvider. Instances come only from the Builder, which requires both a GuideModule and
 * an AppComponent before the constructor runs initialize once.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import javax.inject.Provider;

import data.DataManager;
import api.GuideApi;
import event.RequestErrorHub;

import app.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerGuideComponent implements GuideComponent {
  private Provider<GuideApi> sessionProvider;

  private Provider<DataManager> storeProvider;

  private Provider<GuideModel> repositoryProvider;

  private Provider<GuideContract.Model> contractProvider;

  private Provider<GuideContract.View> viewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<GuidePresenter> presenterProvider;

  private MembersInjector<EditGoodsActivity> editGoodsActivityMembersInjector;

  private MembersInjector<PushGroundingActivity> pushGroundingActivityMembersInjector;

  private MembersInjector<AllProductListActivity> allProductListActivityMembersInjector;

  private MembersInjector<SingleProductActivity> singleProductActivityMembersInjector;

  private MembersInjector<ProductListByParamActivity> productListByParamActivityMembersInjector;

  private MembersInjector<SalesRecordActivity> salesRecordActivityMembersInjector;

  private MembersInjector<CouponInfoActivity> couponInfoActivityMembersInjector;

  /**
   * The assert only fires when JVM assertions are enabled; build() is the only caller and always
   * passes itself.
   */
  private DaggerGuideComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Creates a fresh GuideApi from the app's Retrofit on each get() and turns a null result into
    // a NullPointerException. Only repositoryProvider reads it, and that provider caches, so one
    // GuideApi is built per component.
    this.sessionProvider = new Factory<GuideApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GuideApi get() {
        GuideApi provided = appComponent.provideRetrofit().create(GuideApi.class);
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Passes through the app-wide DataManager on each call, with the same null rule as
    // sessionProvider.
    this.storeProvider = new Factory<DataManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {
        DataManager provided = appComponent.provideDataManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // DoubleCheck keeps the first GuideModel built and returns it on later requests. Assignment
    // order matters here: each factory receives the provider fields as they stand at this point,
    // so they must already be set.
    this.repositoryProvider = DoubleCheck.provider(GuideModelFactory.create(MembersInjectors.<GuideModel>noOp(), sessionProvider, storeProvider));

    // The GuideModule chooses which GuideContract.Model to expose from the cached GuideModel, and
    // that result is cached too.
    this.contractProvider = DoubleCheck.provider(GuideModuleProvideModelFactory.create(builder.guideModule, repositoryProvider));

    // The view comes from the GuideModule, which the activity constructs around itself in
    // setupActivityComponent.
    this.viewProvider = DoubleCheck.provider(GuideModuleProvideViewFactory.create(builder.guideModule));

    // Not cached: each call returns whatever AppComponent supplies and rejects null.
    this.errorHandlerProvider = new Factory<RequestErrorHub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RequestErrorHub get() {
        RequestErrorHub provided = appComponent.provideRequestErrorHub();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Builds one presenter per component from the model, the view and the error hub, and all seven
    // injectors below share it.
    this.presenterProvider = DoubleCheck.provider(GuidePresenterFactory.create(MembersInjectors.<GuidePresenter>noOp(), contractProvider, viewProvider, errorHandlerProvider));

    // All seven injectors get the same presenterProvider, so an activity that builds its own
    // component gets its own presenter.
    this.editGoodsActivityMembersInjector = EditGoodsActivityMembersInjector.create(presenterProvider);

    this.pushGroundingActivityMembersInjector = PushGroundingActivity_MembersInjector.create(presenterProvider);

    this.allProductListActivityMembersInjector = AllProductListActivityMembersInjector.create(presenterProvider);

    this.singleProductActivityMembersInjector = SingleProductActivity_MembersInjector.create(presenterProvider);

    this.productListByParamActivityMembersInjector = ProductListByParamActivity_MembersInjector.create(presenterProvider);

    this.salesRecordActivityMembersInjector = SalesRecordActivity_MembersInjector.create(presenterProvider);

    this.couponInfoActivityMembersInjector = CouponInfoActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectEditGoods(EditGoodsActivity activity) {  
    editGoodsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectPushGrounding(PushGroundingActivity activity) {  
    pushGroundingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectAllProductList(AllProductListActivity activity) {  
    allProductListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectSingleProduct(SingleProductActivity activity) {  
    singleProductActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectProductListByParam(ProductListByParamActivity activity) {  
    productListByParamActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectSalesRecord(SalesRecordActivity activity) {  
    salesRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectCouponInfo(CouponInfoActivity activity) {  
    couponInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters reject null at once through Preconditions.checkNotNull. build() throws
   * IllegalStateException naming the class of whichever input was never set.
   */
  public static final class Builder {
    private GuideModule guideModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public GuideComponent build() {  
      if (guideModule == null) {
        throw new IllegalStateException(GuideModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuideComponent(this);
    }
  
    public Builder guideModule(GuideModule guideModule) {  
      this.guideModule = Preconditions.checkNotNull(guideModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
