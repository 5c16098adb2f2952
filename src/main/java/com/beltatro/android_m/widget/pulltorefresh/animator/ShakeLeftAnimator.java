/*
 * Slides a view 105 dp to the left and back to its start as one animation, converting dp to pixels
 * through the application held by AppLike.
 */
package com.beltatro.android_m.widget.pulltorefresh.animator;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.beltatro.android_m.core.AppLike;

import util.ScreenUtils;

public class ShakeLeftAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        // The offset is negated so the view moves left, and the closing 0 keyframe returns it to
        // where it began.
        ObjectAnimator oa = ObjectAnimator.ofFloat(target, "translationX", 0.0F,
                -ScreenUtils.dpToPx(AppLike.getInstance().getApplication(), 105.0F),
                0.0F);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        getAnimatorAgent().playTogether(oa);
    }

}
