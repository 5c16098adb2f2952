/*
 * Builds an ApiService from five injected API providers, in the shape of a Dagger factory. Both
 * get() and createApiService() call get() on every provider each time they run. Whether two
 * ApiService instances share an API object therefore depends on those providers.
 */
package app.remote;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiServiceFactory implements Factory {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<OrderApi> orderApiProvider;

  private final Provider<TalentApi> talentApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  @Override
  public Object get() {
    return createApiService();
  }

  public ApiServiceFactory(
      Provider<CommonApi> commonApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<OrderApi> orderApiProvider,
      Provider<TalentApi> talentApiProvider,
      Provider<SearchApi> searchApiProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later in createApiService.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert talentApiProvider != null;
    this.talentApiProvider = talentApiProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
  }

  /**
   * Arguments must stay in the order of the ApiService constructor: common, user, order, talent,
   * search.
   */
  public ApiService createApiService() {
    // Java evaluates arguments left to right, so the providers are asked in the order common,
    // user, order, talent, search. If any provider throws, construction stops and the providers
    // after it are not called.
    return new ApiService(
        commonApiProvider.get(),
        userApiProvider.get(),
        orderApiProvider.get(),
        talentApiProvider.get(),
        searchApiProvider.get());
  }

  /**
   * Returns the factory through the Factory<ApiService> type. No provider is touched here;
   * retrieval waits until get() is called.
   */
  public static Factory<ApiService> newInstance(
      Provider<CommonApi> commonApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<OrderApi> orderApiProvider,
      Provider<TalentApi> talentApiProvider,
      Provider<SearchApi> searchApiProvider) {
    return new ApiServiceFactory(
        commonApiProvider,
        userApiProvider,
        orderApiProvider,
        talentApiProvider,
        searchApiProvider);
  }
}
