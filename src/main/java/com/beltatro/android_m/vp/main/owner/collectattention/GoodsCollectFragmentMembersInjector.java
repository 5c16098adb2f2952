/*
 * Injects GoodsCollectFragment by passing the fragment and the presenter provider to
 * FragmentInjector.injectPresenter; create is the factory method the component calls.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsCollectFragmentMembersInjector implements MembersInjector<GoodsCollectFragment> {
  private final Provider<CollectAttentionPresenter> presenterProvider;

  public GoodsCollectFragmentMembersInjector(Provider<CollectAttentionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GoodsCollectFragment instance) {  
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<GoodsCollectFragment> create(Provider<CollectAttentionPresenter> presenterProvider) {  
      return new GoodsCollectFragmentMembersInjector(presenterProvider);
  }

}
