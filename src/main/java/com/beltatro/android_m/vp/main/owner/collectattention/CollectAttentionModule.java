package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.injection.presenter.MemberModel;

import dagger.Module;
import dagger.Provides;

/**
 * 必须使用 @Module 注解,Dagger 才能识别出此类是一个 Dagger 的 Module
 */

@Module
public class CollectAttentionModule {
    /**
     * Handed in by the fragment and returned unchanged by provideView.
     */
    private final CollectAttentionContract.View view;

    public CollectAttentionModule(CollectAttentionContract.View view) {
        this.view = view;
    }

    /**
     * Activity scope makes the component reuse one view instance per component.
     */
    @ActivityScope
    @Provides
    CollectAttentionContract.View provideView() {
        return this.view;
    }

    /**
     * The MemberModel instance itself serves as the Model, so it must implement
     * CollectAttentionContract.Model.
     */
    @ActivityScope
    @Provides
    CollectAttentionContract.Model provideModel(MemberModel model) {
        return model;
    }

}
