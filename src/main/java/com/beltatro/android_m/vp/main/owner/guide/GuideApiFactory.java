/*
 * Lazily creates the GuideApi Retrofit service on first call and hands the same instance to every
 * later caller.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.AppLike;

import api.GuideApi;

/**
 * Hands out the guide Retrofit service, created once from the app component's client.
 */
public class GuideApiFactory {

    private static GuideApi guideApi;

    private GuideApiFactory() {
    }

    /**
     * Synchronized so two first callers cannot both see null and create two services.
     */
    public static synchronized GuideApi guideService() {
        if (guideApi == null) {
            guideApi = AppLike.getAppComponent().provideRetrofit().create(GuideApi.class);
        }
        return guideApi;
    }
}
