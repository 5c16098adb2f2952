/*
 * Builds a new CollectAttentionPresenter on every get, so the component wraps it in DoubleCheck to
 * keep one per component. createPresenter resolves the Model, View and RequestErrorHub providers
 * in that order, since Java evaluates arguments left to right. It then runs the members injector
 * on the new instance and returns it; the component passes a no-op injector, so the constructor
 * does all the wiring.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import event.RequestErrorHub;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<CollectAttentionPresenter> {
  private final MembersInjector<CollectAttentionPresenter> membersInjector;
  private final Provider<CollectAttentionContract.Model> modelProvider;
  private final Provider<CollectAttentionContract.View> viewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;

  /**
   * These asserts reject null providers only when assertions are enabled. Otherwise a null shows
   * up later as a NullPointerException in createPresenter.
   */
  public PresenterFactory(MembersInjector<CollectAttentionPresenter> membersInjector, Provider<CollectAttentionContract.Model> modelProvider, Provider<CollectAttentionContract.View> viewProvider, Provider<RequestErrorHub> errorHandlerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override 
  public CollectAttentionPresenter get() {  
    return createPresenter();
  }

  public CollectAttentionPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new CollectAttentionPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<CollectAttentionPresenter> create(MembersInjector<CollectAttentionPresenter> membersInjector, Provider<CollectAttentionContract.Model> modelProvider, Provider<CollectAttentionContract.View> viewProvider, Provider<RequestErrorHub> errorHandlerProvider) {
    return new PresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
