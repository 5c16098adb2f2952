/*
 * Slides a view 105 dp to the right and back to its start as one animation, mirroring the left
 * shake with a positive offset.
 */
package com.beltatro.android_m.widget.pulltorefresh.animator;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.beltatro.android_m.core.AppLike;

import util.ScreenUtils;

public class ShakeRightAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        // Keyframes 0, +offset, 0 move the view right and then bring it back to its starting
        // position.
        ObjectAnimator oa = ObjectAnimator.ofFloat(target, "translationX", 0.0F,
                ScreenUtils.dpToPx(AppLike.getInstance().getApplication(), 105.0F),
                0.0F);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        getAnimatorAgent().playTogether(oa);
    }

}
