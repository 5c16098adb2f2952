/*
 * Object graph for the talent screens: the Builder takes a TalentModule and the AppComponent,
 * initialize chains providers from the parent's ApiService, DataManager and RequestErrorHub
 * through TalentModel and the contract model and view to one cached TalentPresenter, and six
 * inject overloads hand that presenter to three activities, two fragments and PublishShareGoods.
 * Unlike the store graph, the presenter gets a real members injector that adds a MemberModel after
 * construction. It implements no interface, so callers hold this class directly.
 */
package com.beltatro.android_m.vp.main.talent;

import com.beltatro.android_m.vp.main.owner.publishshare.PublishShareGoods;
import com.beltatro.android_m.vp.main.owner.publishshare.PublishShareGoods_MembersInjector;
import com.beltatro.android_m.vp.main.talent.activity.CommentActivity;
import com.beltatro.android_m.vp.main.talent.activity.CommentActivityMembersInjector;
import com.beltatro.android_m.vp.main.talent.activity.SearchTalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.SearchTalentActivityMembersInjector;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivityMembersInjector;
import com.beltatro.android_m.vp.main.talent.fragment.EditPublishFragment;
import com.beltatro.android_m.vp.main.talent.fragment.EditPublishFragmentMembersInjector;
import com.beltatro.android_m.vp.main.talent.fragment.TalentListFragment;
import com.beltatro.android_m.vp.main.talent.fragment.TalentListFragmentMembersInjector;

import app.di.AppComponent;
import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;
import app.remote.ApiService;
import data.DataManager;
import event.RequestErrorHub;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The talent screens' component (modules TalentModule, depending on AppComponent), in the form
 * Dagger generates. One component per screen; the ActivityScope providers are cached for its
 * lifetime.
 */
public final class TalentComponent {
    private Provider<ApiService> apiServiceProvider;

    private Provider<DataManager> dataManagerProvider;

    /**
     * Uncached: MemberModelFactory builds a new MemberModel on each get, and only the presenter's
     * members injector reads it.
     */
    private Provider<MemberModel> memberModelProvider;

    /**
     * Runs on the presenter after its constructor, filling members from memberModelProvider.
     */
    private MembersInjector<TalentPresenter> talentPresenterMembersInjector;

    /**
     * The concrete TalentModel, cached; modelProvider returns this same instance under the
     * contract type.
     */
    private Provider<app.injection.presenter.TalentModel> rawModelProvider;

    private Provider<TalentContract.Model> modelProvider;

    private Provider<TalentContract.TalentView> viewProvider;

    private Provider<RequestErrorHub> errorHandlerProvider;

    /**
     * Cached, so every screen injected from one component instance shares one presenter and,
     * through it, the single view provided from TalentModule.
     */
    private Provider<TalentPresenter> talentPresenterProvider;

    private MembersInjector<CommentActivity> commentActivityMembersInjector;

    private MembersInjector<SearchTalentActivity> searchTalentActivityMembersInjector;

    private MembersInjector<TalentShareActivity> talentShareActivityMembersInjector;

    private MembersInjector<TalentListFragment> talentListFragmentMembersInjector;

    private MembersInjector<EditPublishFragment> editPublishFragmentMembersInjector;

    private MembersInjector<PublishShareGoods> publishShareGoodsMembersInjector;

    private TalentComponent(Builder builder) {
        assert builder != null;
        // The assert is active only with assertions enabled; build always passes its own Builder.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is built only from providers assigned above it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.apiServiceProvider =
                new Factory<ApiService>() {
                    // builder.appComponent is copied when the factory is created, so later changes
                    // to the Builder do not reach this graph.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiService get() {
                        // A null from the parent becomes a NullPointerException with this message.
                        return Preconditions.checkNotNull(
                                appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.dataManagerProvider =
                new Factory<DataManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public DataManager get() {
                        return Preconditions.checkNotNull(
                                appComponent.provideDataManager(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // With the presenter cached, its injector asks this once per component; any other reader
        // would get a new MemberModel.
        this.memberModelProvider =
                MemberModelFactory.create(
                        MembersInjectors.<MemberModel>noOp(), apiServiceProvider, dataManagerProvider);
        this.talentPresenterMembersInjector =
                TalentPresenterMembersInjector.create(memberModelProvider);
        // The no-op injector means only the constructor receives ApiService and DataManager;
        // DoubleCheck keeps the first TalentModel.
        this.rawModelProvider =
                DoubleCheck.provider(
                        app.injection.presenter.TalentModelFactory.create(
                                MembersInjectors.<app.injection.presenter.TalentModel>noOp(),
                                apiServiceProvider,
                                dataManagerProvider));
        // Written inline instead of a module factory class: get passes the cached raw model to
        // TalentModule.provideModel and rejects a null result, and DoubleCheck keeps the first
        // answer.
        this.modelProvider =
                DoubleCheck.provider(
                        new Factory<TalentContract.Model>() {
                            private final TalentModule module = builder.talentModule;

                            @Override
                            public TalentContract.Model get() {
                                return Preconditions.checkNotNull(
                                        module.provideModel(rawModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
                            }
                        });
        // Built from the module by TalentModuleProvideFactory and cached after the first get.
        this.viewProvider =
                DoubleCheck.provider(TalentModuleProvideFactory.create(builder.talentModule));
        // Uncached, but read only when the cached presenter is built, so the parent is asked once
        // per component.
        this.errorHandlerProvider =
                new Factory<RequestErrorHub>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public RequestErrorHub get() {
                        return Preconditions.checkNotNull(
                                appComponent.provideRequestErrorHub(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Inside get the constructor takes model, view and error hub, then
        // talentPresenterMembersInjector runs; if either throws, DoubleCheck stores nothing and
        // the next get tries again.
        this.talentPresenterProvider =
                DoubleCheck.provider(
                        TalentPresenterFactory.create(
                                talentPresenterMembersInjector,
                                modelProvider,
                                viewProvider,
                                errorHandlerProvider));
        // All six screen injectors read the same cached presenter provider.
        this.commentActivityMembersInjector =
                CommentActivityMembersInjector.create(talentPresenterProvider);
        this.searchTalentActivityMembersInjector =
                SearchTalentActivityMembersInjector.create(talentPresenterProvider);
        this.talentShareActivityMembersInjector =
                TalentShareActivityMembersInjector.create(talentPresenterProvider);
        this.talentListFragmentMembersInjector =
                TalentListFragmentMembersInjector.create(talentPresenterProvider);
        this.editPublishFragmentMembersInjector =
                EditPublishFragmentMembersInjector.create(talentPresenterProvider);
        this.publishShareGoodsMembersInjector =
                PublishShareGoods_MembersInjector.create(talentPresenterProvider);
    }

    /**
     * Each inject overload only fills fields of its target; injecting twice from one component
     * hands out the same presenter both times.
     */
    public void inject(CommentActivity activity) {
        commentActivityMembersInjector.injectMembers(activity);
    }

    public void inject(SearchTalentActivity activity) {
        searchTalentActivityMembersInjector.injectMembers(activity);
    }

    public void inject(TalentShareActivity activity) {
        talentShareActivityMembersInjector.injectMembers(activity);
    }

    public void inject(TalentListFragment fragment) {
        talentListFragmentMembersInjector.injectMembers(fragment);
    }

    public void inject(EditPublishFragment fragment) {
        editPublishFragmentMembersInjector.injectMembers(fragment);
    }

    public void inject(PublishShareGoods activity) {
        publishShareGoodsMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private TalentModule talentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must run before build, in either order; a missing one throws
         * IllegalStateException naming its type.
         */
        public TalentComponent build() {
            if (talentModule == null) {
                throw new IllegalStateException(TalentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TalentComponent(this);
        }

        public Builder talentModule(TalentModule talentModule) {
            // Null is rejected here with a NullPointerException, so build's checks only catch a
            // setter never called.
            this.talentModule = Preconditions.checkNotNull(talentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
