/*
 * Wires the search screen's objects by hand in initialize. AppComponent supplies ApiService,
 * DataManager and RequestErrorHub, and these feed TalentSearchGoodsModel. The module turns that
 * model into the contract Model and returns the View it holds, and the Model, View and error hub
 * then build SearchGoodsPresenter. The raw model, contract Model, View and presenter providers are
 * wrapped in DoubleCheck, so one component instance yields a single presenter for all three
 * fragment injectors. Builder must receive both the module and AppComponent before build.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import app.di.AppComponent;
import app.remote.ApiService;
import app.injection.presenter.TalentSearchGoodsModel;
import app.injection.presenter.TalentSearchGoodsModelFactory;
import data.DataManager;
import event.RequestErrorHub;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchGoodsComponentImpl implements SearchGoodsComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<DataManager> dataServiceProvider;
  private Provider<TalentSearchGoodsModel> rawModelProvider;
  private Provider<TalentSearchGoodsContract.Model> modelProvider;
  private Provider<TalentSearchGoodsContract.View> viewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<SearchGoodsPresenter> presenterProvider;
  private MembersInjector<TalentSearchGoodsFragemnt>
      talentSearchFragmentInjector;
  private MembersInjector<GoodsBuyHistoryFragment>
      goodsBuyHistoryInjector;
  private MembersInjector<TalentSearchGoodsResultFragment>
      talentSearchResultInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * inputs are set.
   */
  private SearchGoodsComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The ApiService, DataManager and RequestErrorHub factories call AppComponent on every get,
    // with no caching. Each captures builder.appComponent once when it is created. A null return
    // raises NullPointerException through checkNotNull.
    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dataServiceProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideDataManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck memoizes: the first get builds the model from the ApiService and DataManager
    // providers, and later calls return that same instance.
    this.rawModelProvider =
        DoubleCheck.provider(
            TalentSearchGoodsModelFactory.create(
                MembersInjectors.noOp(),
                apiServiceProvider,
                dataServiceProvider));
    this.modelProvider =
        DoubleCheck.provider(
            TalentSearchGoodsModuleModelFactory.create(
                builder.module, rawModelProvider));
    this.viewProvider =
        DoubleCheck.provider(
            TalentSearchGoodsModuleViewFactory.create(
                builder.module));
    this.errorHandlerProvider =
        new Factory<RequestErrorHub>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RequestErrorHub get() {
            return Preconditions.checkNotNull(
                appComponent.provideRequestErrorHub(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must come after the model, view and error-hub assignments because it takes those fields as
    // arguments; in another order they would still be null here.
    this.presenterProvider =
        DoubleCheck.provider(
            SearchGoodsPresenterFactory.create(
                MembersInjectors.noOp(),
                modelProvider,
                viewProvider,
                errorHandlerProvider));
    // All three fragment injectors share the one memoized presenterProvider, so any presenter they
    // obtain from it is the same instance within one component.
    this.talentSearchFragmentInjector =
        TalentSearchFragmentMembersInjector.create(
            presenterProvider);
    this.goodsBuyHistoryInjector =
        GoodsBuyHistoryMembersInjector.create(
            presenterProvider);
    this.talentSearchResultInjector =
        TalentSearchResultMembersInjector.create(
            presenterProvider);
  }

  @Override
  public void injectTalentSearchFragment(TalentSearchGoodsFragemnt fragment) {
    talentSearchFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectGoodsBuyHistoryFragment(GoodsBuyHistoryFragment goodsBuyHistoryFragment) {
    goodsBuyHistoryInjector.injectMembers(goodsBuyHistoryFragment);
  }

  @Override
  public void injectTalentSearchResult(TalentSearchGoodsResultFragment talentSearchResultFragment) {
    talentSearchResultInjector.injectMembers(talentSearchResultFragment);
  }

  public static final class Builder {
    private TalentSearchGoodsModule module;
    private AppComponent appComponent;

    private Builder() {
    }

    public SearchGoodsComponent build() {
      // Fails fast with IllegalStateException naming the missing class. For example, calling build
      // with only appComponent set reports that TalentSearchGoodsModule must be set.
      if (module == null) {
        throw new IllegalStateException(TalentSearchGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SearchGoodsComponentImpl(this);
    }

    public Builder talentSearchGoodsModule(TalentSearchGoodsModule module) {
      // Setters reject null at once through checkNotNull and return the builder for chaining;
      // calling a setter twice keeps the last value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }


    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
