/*
 * Runs the splash screen's promotion step and a launcher-icon switch. loadPromotion sends the
 * user's sid to the model, retries through RetryWithDelay and delivers the result on the main
 * thread. For a flagged entity it loads the image with Glide and passes the bitmap to the view's
 * showBitmap. Network failures go to RequestErrorHub through NetworkSubscriber, and the presenter
 * keeps that hub only until onDestroy. setLauncherIcon changes the enabled state of two launcher
 * aliases through PackageManager and then kills the background processes of home apps.
 */
package com.beltatro.android_m.vp.splash;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.entity.PromotionInfoEntity;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import subscriber.NetworkSubscriber;
import event.RequestErrorHub;
import mvp.BasePresenter;
import retry.RetryWithDelay;
import util.LifecycleTransformer;

import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Presenter for the splash screen: fetches promotion info and, when the server flags it, loads the
 * promotion image and hands the bitmap to the view.
 */
@ActivityScope
public class SelectSexPresenter extends BasePresenter<SelectSexContract.Model, SelectSexContract.View> {
    /**
     * Passed to NetworkSubscriber so network errors go through the shared handler; cleared in
     * onDestroy.
     */
    private RequestErrorHub errorHandler;

    /**
     * Model and view go to BasePresenter, and the code below reaches them as mModel and mRootView.
     */
    @Inject
    public SelectSexPresenter(SelectSexContract.Model model, SelectSexContract.View view, RequestErrorHub errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }

    /**
     * Each call starts a new request and adds another subscription, so it belongs once per screen
     * start.
     */
    public void loadPromotion() {
        // Guests send an empty sid; only a logged-in user's member sid is sent.
        String sid = "";
        if (UserCache.isLoggedIn()) {
            sid = UserCache.getCachedUser().getMemberSid();
        }

        // The subscription is registered with the presenter so it can be released with it, and it
        // is also bound to the view lifecycle further down.
        addSubscrebe(mModel.loadPromotionInfo(sid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 10))
                .doOnSubscribe(new rx.functions.Action0() {
                    // Empty hook; because of the subscribeOn(mainThread) after it in the chain, it
                    // would run on the main thread rather than on io.
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(new rx.functions.Action0() {
                    // Also empty; doAfterTerminate would run once, after onCompleted or onError
                    // has reached the subscriber.
                    @Override
                    public void call() {
                    }
                })
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<PromotionInfoEntity>(errorHandler) {
                    // Runs on the main thread because of observeOn, so touching mRootView and
                    // starting Glide here happens on the UI thread.
                    @Override
                    public void onNext(PromotionInfoEntity entity) {
                        showPromotion(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only forwards to NetworkSubscriber, which holds errorHandler; showBitmap
                        // is never reached, so the splash shows no promotion.
                        super.onError(e);
                    }

                    public void showPromotion(PromotionInfoEntity promotionInfo) {
                        // Reads body and then entity without null checks, so the response must
                        // carry both before the flag is tested.
                        PromotionInfoEntity.BodyBean.EntityBean entity = promotionInfo.getBody().getEntity();
                        // Only a flag value of exactly 1 loads an image; any other value leaves
                        // the splash without a promotion.
                        if (entity.getFlag() == 1) {
                            // Glide is tied to the view's context, so the load can only run while
                            // mRootView is still attached.
                            Glide.with(mRootView.getContext())
                                    .load(entity.getUrl())
                                    .asBitmap()
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                            showPromotionBitmap(resource, transition);
                                        }

                                        public void showPromotionBitmap(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                            mRootView.showBitmap(resource);
                                        }
                                    });
                        }
                    }
                }));
    }

    /**
     * Drops the error handler reference after the base teardown, so the presenter no longer holds
     * it once destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }


    /**
     * Switches which launcher alias is enabled: a showTag of "1" enables icon_tag, and a showTag
     * of "0" enables icon_tag_activity. Any other tag disables both aliases, and the passed
     * component is disabled in every case.
     */
    private void setLauncherIcon(String showTag, ComponentName componentName) {
        try {
            // Every step uses mRootView's context, so the view must still be attached. Any
            // failure, including a null showTag, lands in the catch and is dropped, and changes
            // already made stay in place.
            PackageManager p = mRootView.getContext().getPackageManager();
            ComponentName old = new ComponentName(mRootView.getContext(), "com.beltatro.android_m.icon_tag");
            ComponentName mainactivity = new ComponentName(mRootView.getContext(), "com.beltatro.android_m.icon_tag_activity");
            // DONT_KILL_APP keeps the running app alive while its components change state.
            p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            // ronghe holds the target state for one alias at a time: for showTag "1" it is ENABLED
            // here and then becomes DISABLED for the second alias.
            int ronghe = showTag.equals("1") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            // The setting is written only when it differs from the current one, so repeated calls
            // make no needless package changes.
            if (p.getComponentEnabledSetting(old) != ronghe)
                p.setComponentEnabledSetting(old, ronghe, PackageManager.DONT_KILL_APP);

            ronghe = showTag.equals("0") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            if (p.getComponentEnabledSetting(mainactivity) != ronghe)
                p.setComponentEnabledSetting(mainactivity, ronghe, PackageManager.DONT_KILL_APP);

            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission; without it,
            // the SecurityException goes to the catch after the aliases have already switched.
            final ActivityManager am = (ActivityManager) mRootView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // This queries every installed home launcher, since each may cache the old icon.
            final Intent i = new Intent("android.intent.action.MAIN");
            i.addCategory(Intent.CATEGORY_HOME);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            // With flags 0, every matching home activity is returned; an empty list simply skips
            // the loop.
            List<ResolveInfo> list = p.queryIntentActivities(i, 0);

            // Restart the home launchers so the switched icon shows up
            for (ResolveInfo res : list) {
                // The null check keeps an entry without activityInfo from throwing inside the
                // loop.
                if (res.activityInfo != null) {
                    am.killBackgroundProcesses(res.activityInfo.packageName);
                }
            }
        } catch (Exception e) {
        }
    }
}
