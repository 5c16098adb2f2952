/*
 * Fills the service field of a TalentPresenter with a MemberModel taken from the provider.
 * injectMembers rejects a null presenter with a NullPointerException before touching it. The
 * static injectService does the same assignment with a provider the caller passes in, and it has
 * no null check.
 */
package com.beltatro.android_m.vp.main.talent;

import app.injection.presenter.MemberModel;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentPresenterMembersInjector implements MembersInjector<TalentPresenter> {
    private final Provider<MemberModel> modelProvider;

    public TalentPresenterMembersInjector(Provider<MemberModel> modelProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(TalentPresenter instance) {
        injectServiceChecked(instance);
    }

    public static MembersInjector<TalentPresenter> create(Provider<MemberModel> modelProvider) {
        return new TalentPresenterMembersInjector(modelProvider);
    }

    public static void injectService(TalentPresenter instance, Provider<MemberModel> modelProvider) {
        instance.service = modelProvider.get();
    }

    public void injectServiceChecked(TalentPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so the presenter gets whatever instance the
        // provider returns at that moment.
        instance.service = modelProvider.get();
    }
}
