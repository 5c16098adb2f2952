/*
 * Declares the activity-scoped Dagger component that is built from RefundModule plus AppComponent
 * and injects each of the three refund fragments through its own method.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

@ActivityScope
@Component(modules = RefundModule.class, dependencies = AppComponent.class)
public interface RefundComponent {
    void injectApply(RefundApplyFragment fragment);

    void injectDetail(RefundDetailFragment fragment);

    void injectExpress(RefundExpressFragment fragment);
}
