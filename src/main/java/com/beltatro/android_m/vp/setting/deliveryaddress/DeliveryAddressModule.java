/*
 * Supplies the screen's View from the instance given to the constructor and exposes the
 * MemberModel as the screen's Model.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.MemberModel;

@Module
public class DeliveryAddressModule {
    private DeliveryAddressContract.View view;

    /**
     * 构建DeliveryAddressModule时，将View的实现类传进来,这样就可以提供View的实现类给Presenter
     */
    public DeliveryAddressModule(DeliveryAddressContract.View view) {
        // A null view is accepted here and only fails when the View is first requested through the
        // factory.
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeliveryAddressContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    DeliveryAddressContract.Model provideModel(MemberModel memberModel) {
        return memberModel;
    }
}
