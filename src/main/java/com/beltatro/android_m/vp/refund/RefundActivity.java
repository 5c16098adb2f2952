/*
 * Hosts one of three refund screens (apply, express or detail), chosen by an int type read from
 * the launching intent. A RefundDetailEntity parcelable from the same intent is handed to
 * whichever fragment is loaded. initViews relies on initIntentParams having already stored both
 * values. Fragment transitions use a horizontal animator.
 */
package com.beltatro.android_m.vp.refund;

import android.content.Intent;
import android.os.Bundle;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.utils.ActivityStack;

import app.di.AppComponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class RefundActivity extends TitleBaseActivity {

    /**
     * Stays -1 when the intent lacks EXTRA_TYPE. -1 or any value other than the three TYPE_
     * constants matches no case in initViews, so no title is set and no fragment is loaded.
     */
    public int type = -1;
    public static final String EXTRA_TYPE = "type";
    private RefundDetailEntity refundDetail;


    public static final int TYPE_APPLY = 2;
    public static final int TYPE_EXPRESS = 3;
    public static final int TYPE_DETAIL = 4;


    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundType {
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        type = intent.getIntExtra(EXTRA_TYPE, -1);
        // Null when the intent carries no parcelable under that key, and then passed as null to
        // the fragment factory.
        refundDetail = intent.getParcelableExtra(ActivityStack.PARCELABLE_KEY);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        switch (type) {
            case TYPE_APPLY:
                setHeaderTitle(R.string.refund_apply);
                loadRootFragment(RefundApplyFragment.newInstance(refundDetail));
                break;
            case TYPE_EXPRESS:
                // The express screen uses the same header title as apply; only the detail screen
                // gets the confirm title.
                setHeaderTitle(R.string.refund_apply);
                loadRootFragment(RefundExpressFragment.newInstance(refundDetail));
                break;
            case TYPE_DETAIL:
                setHeaderTitle(R.string.refund_apply_confirm);
                loadRootFragment(RefundDetailFragment.newInstance(refundDetail));
                break;

        }
    }

    @Override
    protected void initData() {
    }


    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
