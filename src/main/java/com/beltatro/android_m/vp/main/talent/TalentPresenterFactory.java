/*
 * Builds a TalentPresenter on each get call. It takes a model, a talent view and a request error
 * hub from their providers and passes them to the constructor, then runs the members injector over
 * the new instance before returning it. Nothing is cached, so every call makes a separate
 * presenter with fresh provider lookups. create is a static shortcut for the constructor.
 */
package com.beltatro.android_m.vp.main.talent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import event.RequestErrorHub;

import javax.inject.Provider;

public final class TalentPresenterFactory implements Factory<TalentPresenter> {
    private final MembersInjector<TalentPresenter> membersInjector;

    private final Provider<TalentContract.Model> attentionProvider;

    private final Provider<TalentContract.TalentView> brandProvider;

    private final Provider<RequestErrorHub> errorHandlerProvider;

    public TalentPresenterFactory(MembersInjector<TalentPresenter> membersInjector,
          Provider<TalentContract.Model> attentionProvider,
          Provider<TalentContract.TalentView> brandProvider,
          Provider<RequestErrorHub> errorHandlerProvider) {
        // These asserts check only when Java assertions are enabled; otherwise a null provider
        // shows up later, when get calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert attentionProvider != null;
        this.attentionProvider = attentionProvider;
        assert brandProvider != null;
        this.brandProvider = brandProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public TalentPresenter get() {
        return createTalentPresenter();
    }

    public TalentPresenter createTalentPresenter() {
        // Field injection has to follow construction, because the injector writes into an instance
        // that already exists; injectMembers returns that same presenter with its members filled.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TalentPresenter(
                        attentionProvider.get(),
                        brandProvider.get(),
                        errorHandlerProvider.get()));
    }

    public static Factory<TalentPresenter> create(
          MembersInjector<TalentPresenter> membersInjector,
          Provider<TalentContract.Model> attentionProvider,
          Provider<TalentContract.TalentView> brandProvider,
          Provider<RequestErrorHub> errorHandlerProvider) {
        return new TalentPresenterFactory(
                membersInjector, attentionProvider, brandProvider, errorHandlerProvider);
    }
}
