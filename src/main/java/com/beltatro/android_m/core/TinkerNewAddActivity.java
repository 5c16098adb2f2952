/*
 * Each life-cycle callback first runs the framework's own handling through super, then forwards to
 * the same lifeCycle delegate, so the delegate always sees an activity the platform has already
 * set up.
 */
package com.beltatro.android_m.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * The host of a screen added by a patch: runs the TinkerNewActivityLifeCycle it was started with
 * (extra "NewActivity"); finishes at once without one.
 */
public class TinkerNewAddActivity extends Activity {

    private TinkerNewActivityLifeCycle lifeCycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The delegate's class is read out of the extras bundle, so the bundle must unmarshal
            // it with the activity's class loader; otherwise the class would not be found.
            extras.setClassLoader(getClassLoader());
            lifeCycle = extras.getParcelable("NewActivity");
        }
        if (lifeCycle == null) {
            // finish() does not end onCreate itself, so the return is needed to keep a null
            // delegate from being called.
            finish();
            return;
        }
        lifeCycle.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lifeCycle stays null after the early finish, and the platform still runs later callbacks
        // such as onDestroy, so each one checks before forwarding.
        if (lifeCycle != null) {
            lifeCycle.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifeCycle != null) {
            lifeCycle.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifeCycle != null) {
            lifeCycle.onDestroy(this);
        }
    }
}
