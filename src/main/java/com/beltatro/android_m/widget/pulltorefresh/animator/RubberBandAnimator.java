/*
 * Squeezes a view horizontally to three quarters of its width and back to full width, as one
 * property animation played by the base animator.
 */
package com.beltatro.android_m.widget.pulltorefresh.animator;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class RubberBandAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.75f, 1));
    }

}
