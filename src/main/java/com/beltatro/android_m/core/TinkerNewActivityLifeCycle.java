package com.beltatro.android_m.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * The life cycle of a screen added by a patch: TinkerNewAddActivity is started with one of these
 * under the key "NewActivity" (ActivityStack.startTinkerNewActivity) and hands its own life cycle
 * to it.
 */
public interface TinkerNewActivityLifeCycle extends Parcelable {

    /**
     * Called after the host's super.onCreate; savedInstanceState is the host's own, null on a
     * first start.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
