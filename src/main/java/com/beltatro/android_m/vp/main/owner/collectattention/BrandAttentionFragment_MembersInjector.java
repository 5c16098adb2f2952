package com.beltatro.android_m.vp.main.owner.collectattention;

import javax.inject.Provider;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

/**
 * Gives BrandAttentionFragment its presenter through FragmentInjector, not by setting a field directly.
 */
public final class BrandAttentionFragment_MembersInjector implements MembersInjector<BrandAttentionFragment> {
  private final Provider<CollectAttentionPresenter> mPresenterProvider;

  public BrandAttentionFragment_MembersInjector(Provider<CollectAttentionPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrandAttentionFragment> create(Provider<CollectAttentionPresenter> mPresenterProvider) {
      return new BrandAttentionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrandAttentionFragment instance) {
    injectFragment(instance);
  }


  public  void injectFragment(BrandAttentionFragment instance){
      // A null fragment fails here with a clear message instead of inside FragmentInjector.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      FragmentInjector.injectPresenter(instance, mPresenterProvider);

  }

}
