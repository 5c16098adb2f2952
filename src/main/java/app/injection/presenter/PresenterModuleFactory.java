package app.injection.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleFactory implements Factory<TalentPresenter> {
  private final PresenterModule module;

  private final Provider<TalentPresenter> mTalentPresenterProvider;

  public PresenterModuleFactory(
      PresenterModule module, Provider<TalentPresenter> mTalentPresenterProvider) {
    assert module != null;
    this.module = module;
    assert mTalentPresenterProvider != null;
    this.mTalentPresenterProvider = mTalentPresenterProvider;
  }

  @Override
  public TalentPresenter get() {
    return create();
  }

  /**
   * Throws if the module returns null, as required for a non-Nullable provides method.
   */
  public TalentPresenter create() {
    return Preconditions.checkNotNull(
        module.providePresenter(mTalentPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentPresenter> create(
      PresenterModule module, Provider<TalentPresenter> mTalentPresenterProvider) {
    return new PresenterModuleFactory(module, mTalentPresenterProvider);
  }
}
