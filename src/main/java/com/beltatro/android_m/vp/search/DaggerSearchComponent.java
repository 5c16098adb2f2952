/*
 * Builds the search screen's object graph. A Builder collects a SearchModule and an AppComponent,
 * and build creates the component, whose initialize wires the providers in dependency order.
 * Services from AppComponent are wrapped in factories that fetch them on each get and reject null.
 * The member model, search model, contract model, history view and SearchPresenter are wrapped in
 * DoubleCheck, so each is created once per component instance. All five inject methods give their
 * target the same cached SearchPresenter provider, so everything injected by one component shares
 * one presenter.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.brand.BrandActivityMembersInjector;
import com.beltatro.android_m.vp.brand.BrandFragment;
import com.beltatro.android_m.vp.brand.BrandFragmentMembersInjector;

import app.di.AppComponent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import data.DataManager;
import event.RequestErrorHub;
import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;
import app.injection.presenter.SearchModelFactory;
import app.remote.ApiService;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  private Provider<DataManager> appProvider;

  private Provider<ApiService> presenterProvider;

  private Provider<MemberModel> memberModelProvider;

  private MembersInjector<SearchPresenter> presenterMembersInjector;

  private Provider<app.injection.presenter.SearchModel> searchRepositoryProvider;

  private Provider<SearchContract.Model> modelProvider;

  private Provider<SearchContract.HistoryView> historyViewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<SearchPresenter> searchPresenterFactoryProvider;

  private MembersInjector<SearchHistoryFragment> historyFragmentInjector;

  private MembersInjector<SearchResultFragment> resultFragmentInjector;

  private MembersInjector<SearchFragment> searchFragmentInjector;

  private MembersInjector<BrandFragment> brandFragmentInjector;

  private MembersInjector<BrandActivity> brandActivityInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both dependencies are
   * set.
   */
  private DaggerSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call captures the provider fields as they are at that
   * moment, so a provider passed as an argument must be assigned earlier or the factory would hold
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This ApiService provider is filled from provideApiService, and the DataManager provider
    // below from provideDataManager. The pairing follows the return types of AppComponent.
    this.presenterProvider =
        new Factory<ApiService>() {
          // Captured when the factory is built, so changing the builder afterwards does not reach
          // this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                appComponent.provideApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes: the first get builds a MemberModel from the ApiService and DataManager
    // providers, and every later get returns that same instance.
    this.memberModelProvider =
        DoubleCheck.provider(
            MemberModelFactory.create(
                MembersInjectors.<MemberModel>noOp(), presenterProvider, appProvider));

    // Supplies the cached MemberModel to SearchPresenter's injected members once
    // SearchPresenter_Factory has constructed it.
    this.presenterMembersInjector =
        SearchPresenter_MembersInjector.create(memberModelProvider);

    this.searchRepositoryProvider =
        DoubleCheck.provider(
            SearchModelFactory.create(
                MembersInjectors.<app.injection.presenter.SearchModel>noOp(), presenterProvider, appProvider));

    // The SearchModule turns the cached search model into the SearchContract.Model that the
    // presenter receives.
    this.modelProvider =
        DoubleCheck.provider(
            SearchModule_ProvideModelFactory.create(builder.searchModule, searchRepositoryProvider));

    // The history view also comes from the SearchModule; SearchResultFragment builds that module
    // around itself.
    this.historyViewProvider =
        DoubleCheck.provider(SearchModule_ProvideHistoryViewFactory.create(builder.searchModule));

    // The RequestErrorHub comes from provideRequestErrorHub and is fetched on each get, not cached.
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

    // One SearchPresenter per component: it is built from the model, history view and error hub
    // providers, member-injected, and then cached.
    this.searchPresenterFactoryProvider =
        DoubleCheck.provider(
            SearchPresenter_Factory.create(
                presenterMembersInjector, modelProvider, historyViewProvider, errorHandlerProvider));

    // This injector and the four below all take the same cached presenter provider, which is how
    // the targets of one component share a presenter.
    this.historyFragmentInjector =
        SearchHistoryFragment_MembersInjector.create(searchPresenterFactoryProvider);

    this.resultFragmentInjector =
        SearchResultFragment_MembersInjector.create(searchPresenterFactoryProvider);

    this.searchFragmentInjector =
        SearchFragmentMembersInjector.create(searchPresenterFactoryProvider);

    this.brandFragmentInjector =
        BrandFragmentMembersInjector.create(searchPresenterFactoryProvider);

    this.brandActivityInjector =
        BrandActivityMembersInjector.create(searchPresenterFactoryProvider);
  }

  /**
   * Each inject hands its target to the matching members injector, which supplies the shared
   * presenter.
   */
  @Override
  public void inject(SearchHistoryFragment fragment) {
    historyFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    resultFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchFragment fragment) {
    searchFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BrandFragment fragment) {
    brandFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BrandActivity activity) {
    brandActivityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required; a missing one fails here with an IllegalStateException
     * naming its class, instead of surfacing later as a null inside a provider.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      // A null argument is rejected at once by checkNotNull rather than at build time.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
