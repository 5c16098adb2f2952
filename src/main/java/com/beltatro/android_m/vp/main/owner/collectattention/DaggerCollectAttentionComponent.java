/*
 * Builds the object graph for the collect and attention fragments. The Builder collects the
 * CollectAttentionModule and the AppComponent, and initialize wires providers from the app-level
 * services up to one CollectAttentionPresenter. The ApiService, DataManager and RequestErrorHub
 * are fetched from the AppComponent on each get. MemberModel, the Model, the View and the
 * presenter are wrapped in DoubleCheck, so each is created once per component and then reused.
 * Both fragment injectors share that presenter provider, so both fragments receive the same
 * presenter instance.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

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

public final class DaggerCollectAttentionComponent implements CollectAttentionComponent {
  private Provider<ApiService> clientProvider;
  private Provider<DataManager> cacheProvider;
  private Provider<MemberModel> repositoryProvider;
  private Provider<CollectAttentionContract.Model> modelProvider;
  private Provider<CollectAttentionContract.View> viewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<CollectAttentionPresenter> presenterProvider;
  private MembersInjector<GoodsCollectFragment> goodsCollectFragmentInjector;
  private MembersInjector<BrandAttentionFragment> brandAttentionFragmentInjector;

  private DaggerCollectAttentionComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each anonymous factory copies builder.appComponent into a field when initialize runs, so the
    // component keeps that reference even if the builder is changed later.
    this.clientProvider = new Factory<ApiService>() {
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public ApiService get() {
            return Preconditions.checkNotNull(appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
          }
      };
    this.cacheProvider = new Factory<DataManager>() {
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public DataManager get() {
            return Preconditions.checkNotNull(appComponent.provideDataManager(), "Cannot return null from a non-@Nullable component method");
          }
      };
    // Dependency order matters: MemberModel needs the client and cache providers, the Model
    // needs MemberModel, and the presenter needs the Model, the view and the error handler.
    this.repositoryProvider = DoubleCheck.provider(MemberModelFactory.create(MembersInjectors.<MemberModel>noOp(), clientProvider, cacheProvider));
    this.modelProvider = DoubleCheck.provider(ModelProvideFactory.create(builder.module, repositoryProvider));
    this.viewProvider = DoubleCheck.provider(ViewProvideFactory.create(builder.module));
    // Left unscoped, so the app component is asked for the RequestErrorHub each time a presenter is
    // created.
    this.errorHandlerProvider = new Factory<RequestErrorHub>() {
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public RequestErrorHub get() {
            return Preconditions.checkNotNull(appComponent.provideRequestErrorHub(), "Cannot return null from a non-@Nullable component method");
          }
      };
    // DoubleCheck memoizes the presenter. The first injection triggers construction, which
    // resolves the Model (and through it MemberModel), the View and the error handler; later
    // injections get that same instance.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(MembersInjectors.<CollectAttentionPresenter>noOp(), modelProvider, viewProvider, errorHandlerProvider));
    this.goodsCollectFragmentInjector = GoodsCollectFragmentMembersInjector.create(presenterProvider);
    this.brandAttentionFragmentInjector = BrandAttentionFragment_MembersInjector.create(presenterProvider);
  }


  /**
   * 商品收藏
   */
  @Override public void injectGoodsCollectFragment(GoodsCollectFragment fragment) {  
    goodsCollectFragmentInjector.injectMembers(fragment);
  }

  /**
   * 品牌关注
   */
  @Override public void injectBrandAttentionFragment(BrandAttentionFragment fragment) {  
    brandAttentionFragmentInjector.injectMembers(fragment);
  }

  /**
   * The only way to create the component, since its constructor is private.
   */
  public static final class Builder {
    private CollectAttentionModule module;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public CollectAttentionComponent build() {  
      // build fails fast with an IllegalStateException naming the missing piece, so setModule and
      // setAppComponent must both be called first; each setter rejects null with a
      // NullPointerException from checkNotNull.
      if (module == null) {
        throw new IllegalStateException(CollectAttentionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCollectAttentionComponent(this);
    }
  
    public Builder setModule(CollectAttentionModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  
    public Builder setAppComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
