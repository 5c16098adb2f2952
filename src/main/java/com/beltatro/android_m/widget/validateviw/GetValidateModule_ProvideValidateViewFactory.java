/*
 * Wraps GetValidateModule.provideValidateView as a Dagger Factory, so the component can hand the
 * module's view to the presenter.
 */
package com.beltatro.android_m.widget.validateviw;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetValidateModule_ProvideValidateViewFactory
    implements Factory<GetValidateContract.View> {
  private final GetValidateModule module;

  public GetValidateModule_ProvideValidateViewFactory(GetValidateModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GetValidateContract.View get() {
    // Returns the view captured by the module and throws NullPointerException if the module was
    // built with null.
    return Preconditions.checkNotNull(
        module.provideValidateView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetValidateContract.View> create(GetValidateModule module) {
    return new GetValidateModule_ProvideValidateViewFactory(module);
  }
}
