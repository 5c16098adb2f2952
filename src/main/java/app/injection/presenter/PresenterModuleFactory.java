/*
 * Supplies TalentModel to Dagger. Each get() call goes through create(), which pulls a TalentModel
 * from the wrapped provider and passes it through PresenterModule.provideTalentModel. A null
 * result is rejected with a NullPointerException carrying the message below. The static create()
 * is the entry point that builds the factory from a module and a provider.
 */
package app.injection.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleFactory implements Factory<TalentModel> {
  private final PresenterModule module;

  private final Provider<TalentModel> mTalentModelProvider;

  public PresenterModuleFactory(
      PresenterModule module, Provider<TalentModel> mTalentModelProvider) {
    assert module != null;
    this.module = module;
    assert mTalentModelProvider != null;
    this.mTalentModelProvider = mTalentModelProvider;
  }

  @Override
  public TalentModel get() {
    return create();
  }

  public TalentModel create() {
    return Preconditions.checkNotNull(
        module.provideTalentModel(mTalentModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentModel> create(
      PresenterModule module, Provider<TalentModel> mTalentModelProvider) {
    return new PresenterModuleFactory(module, mTalentModelProvider);
  }
}
