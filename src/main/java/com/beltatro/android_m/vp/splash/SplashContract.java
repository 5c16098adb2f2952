/*
 * Defines the splash view callback onAdvertLoaded and the model's loadAdvert Observable, which
 * SplashPresenter subscribes to and forwards into that callback.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.entity.AdvertEntity;

import mvp.IPresenter;
import mvp.IView;

public interface SplashContract {
    interface View extends IView {
        void onAdvertLoaded(AdvertEntity advertEntity);
    }

    interface Model extends IPresenter {

        rx.Observable<AdvertEntity> loadAdvert();
    }
}
