/*
 * Pairs the select-sex view, which shows a Bitmap and supplies a Context, with a model whose
 * loadIcon and loadPromotionInfo(type) return Rx Observables; SelectSexModule binds that model to
 * CommonModel.
 */
package com.beltatro.android_m.vp.splash;

import android.content.Context;
import android.graphics.Bitmap;

import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.PromotionInfoEntity;

import mvp.IPresenter;
import mvp.IView;

public interface SelectSexContract {
    interface View extends IView {
        void showBitmap(Bitmap bitmap);

        Context getContext();
    }

    interface Model extends IPresenter {
        rx.Observable<IconEntity> loadIcon();

        rx.Observable<PromotionInfoEntity> loadPromotionInfo(String type);
    }
}
