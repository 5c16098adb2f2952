package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

/**
 * The View, Model and MemberModel bound in this component last as long as the component
 * instance, under activity scope.
 */
@ActivityScope
@Component(modules ={DeliveryAddressModule.class}, dependencies = AppComponent.class)
public interface DaggerComponentBuilder {
    void inject(DeliveryEditFragment fragment);
    void inject(DeliveryAddressFragment fragment);
}
