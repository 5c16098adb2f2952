/*
 * Presenter for the splash screen: BasePresenter receives the model and view. requestAdvert
 * subscribes to the model's advert Observable on Schedulers.io(), then either delivers the result
 * to the view or, on error, navigates to MainActivity.
 */
package com.beltatro.android_m.vp.splash;

import android.support.v7.app.AppCompatActivity;

import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import javax.inject.Inject;

import subscriber.NetworkSubscriber;
import mvp.BasePresenter;
import event.RequestErrorHub;
import scheduler.RxSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {

    private RequestErrorHub errorHandler;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void requestAdvert(final AppCompatActivity activity) {
        addSubscrebe(mModel.loadAdvert()
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<AdvertEntity>(this.errorHandler) {

                    @Override
                    public void onNext(AdvertEntity advertEntity) {
                        onAdvertLoaded(advertEntity);
                    }

                    public void onAdvertLoaded(AdvertEntity advertEntity) {
                        mRootView.onAdvertLoaded(advertEntity);
                    }

                    @Override
                    public void onError(Throwable t) {

                        // super.onError runs first, so NetworkSubscriber receives the error
                        // together with the injected errorHandler before the screen changes.
                        super.onError(t);
                        // The view is cast to AppCompatActivity, so this path requires the
                        // injected view to be one. SplashActivity passes itself both as the view
                        // and as the activity argument, so it launches MainActivity and then
                        // finishes itself.
                        ActivityStack.launchActivity((AppCompatActivity) mRootView, MainActivity.class);
                        activity.finish();
                    }
                }));
    }
}
