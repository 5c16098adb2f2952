package app.remote;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger-style factory that builds an ApiService from five API providers. It holds providers, not
 * instances, so each get() asks every provider afresh.
 */
public final class RepositoryFactory implements Factory {
  private final Provider<AccountApi> firstDependency;

  private final Provider<UserApi> secondDependency;

  private final Provider<CartApi> thirdDependency;

  private final Provider<TalentApi> fourthDependency;

  private final Provider<CommentApi> fifthDependency;

  @Override
  public Object get() {
    return createRepository();
  }

  public RepositoryFactory(
      Provider<AccountApi> firstDependency,
      Provider<UserApi> secondDependency,
      Provider<CartApi> thirdDependency,
      Provider<TalentApi> fourthDependency,
      Provider<CommentApi> fifthDependency) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later in createRepository.
    assert firstDependency != null;
    this.firstDependency = firstDependency;
    assert secondDependency != null;
    this.secondDependency = secondDependency;
    assert thirdDependency != null;
    this.thirdDependency = thirdDependency;
    assert fourthDependency != null;
    this.fourthDependency = fourthDependency;
    assert fifthDependency != null;
    this.fifthDependency = fifthDependency;
  }

  /**
   * Arguments must stay in the order of the ApiService constructor: account, user, cart, talent,
   * comment.
   */
  public ApiService createRepository() {
    return new ApiService(
        firstDependency.get(),
        secondDependency.get(),
        thirdDependency.get(),
        fourthDependency.get(),
        fifthDependency.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached here.
   */
  public static Factory<ApiService> newInstance(
      Provider<AccountApi> firstDependency,
      Provider<UserApi> secondDependency,
      Provider<CartApi> thirdDependency,
      Provider<TalentApi> fourthDependency,
      Provider<CommentApi> fifthDependency) {
    return new RepositoryFactory(
        firstDependency,
        secondDependency,
        thirdDependency,
        fourthDependency,
        fifthDependency);
  }
}
