package app.injection.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleFactory implements Factory<TalentModel> {
  private final PresenterModule module;

  private final Provider<TalentModel> mTalentPresenterProvider;

  public PresenterModuleFactory(
      PresenterModule module, Provider<TalentModel> mTalentPresenterProvider) {
    assert module != null;
    this.module = module;
    assert mTalentPresenterProvider != null;
    this.mTalentPresenterProvider = mTalentPresenterProvider;
  }

  @Override
  public TalentModel get() {
    return create();
  }

  /**
   * Throws if the module returns null, as required for a non-Nullable provides method.
   */
  public TalentModel create() {
    return Preconditions.checkNotNull(
        module.providePresenter(mTalentPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentModel> create(
      PresenterModule module, Provider<TalentModel> mTalentPresenterProvider) {
    return new PresenterModuleFactory(module, mTalentPresenterProvider);
  }
}
