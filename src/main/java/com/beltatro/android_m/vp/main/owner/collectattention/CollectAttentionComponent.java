/*
 * Gives the two collect tab fragments their injected members, drawing shared dependencies from
 * AppComponent and the rest from CollectAttentionModule, under ActivityScope.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CollectAttentionModule.class)
public interface CollectAttentionComponent {
    void injectGoodsCollectFragment(GoodsCollectFragment mCollectFragment);
    void injectBrandAttentionFragment(BrandAttentionFragment mAttentionFragment);
}
