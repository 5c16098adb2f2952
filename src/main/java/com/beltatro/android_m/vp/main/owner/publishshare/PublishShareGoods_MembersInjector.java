/*
 * Dagger members injector for PublishShareGoods. It keeps a Provider of TalentPresenter and, on
 * each injectMembers call, hands the target and that provider to ActivityInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.main.owner.publishshare;

import com.beltatro.android_m.core.ActivityInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishShareGoods_MembersInjector
        implements MembersInjector<PublishShareGoods> {
    private final Provider<TalentPresenter> presenterProvider;

    public PublishShareGoods_MembersInjector(Provider<TalentPresenter> presenterProvider) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
        // stored as is.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PublishShareGoods> create(Provider<TalentPresenter> provider) {
        return new PublishShareGoods_MembersInjector(provider);
    }

    public void injectGoods(PublishShareGoods goods) {
        // A null target fails here, before the provider is touched.
        if (goods == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityInjector.injectPresenter(goods, presenterProvider);
        }
    }

    @Override
    public void injectMembers(PublishShareGoods goods) {
        injectGoods(goods);
    }
}
