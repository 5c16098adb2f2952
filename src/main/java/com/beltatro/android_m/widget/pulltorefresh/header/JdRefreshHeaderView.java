/*
 * A pull-to-refresh header that inflates its layout into itself and reacts to PtrFrameLayout
 * callbacks. When a refresh begins, it shows a twinkling speed icon and starts the refresh icon's
 * frame animation. On prepare, complete or reset, one shared routine stops both and hides the
 * speed icon. Position changes are ignored, so dragging does not change how the header looks.
 */
package com.beltatro.android_m.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrUIHandler;
import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;

/**
 * Pull-to-refresh header showing a frame-animated refresh icon and a twinkling speed indicator.
 */
public class JdRefreshHeaderView extends RelativeLayout implements PtrUIHandler {

    private Animation mTwinkleAnim;
    private ImageView ivRefresh;
    private ImageView ivSpeed;
    private int mTriggerOffset;
    private AnimationDrawable mAnimDrawable;

    public JdRefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this header as root attaches the layout's views to it, which the
        // findViewById calls below depend on.
        View.inflate(getContext(), R.layout.ptr_jd_style_header, this);

        mTriggerOffset = ResourceUtils.getDimenPixels(R.dimen.DIMEN_200_0PX);

        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivSpeed = (ImageView) findViewById(R.id.ivSpeed);
        // Loaded once here and reused for every refresh.
        mTwinkleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.twinkle);
        // The cast requires the layout to give ivRefresh an AnimationDrawable background; any
        // other drawable throws ClassCastException during construction.
        mAnimDrawable = (AnimationDrawable) ivRefresh.getBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        reset();
    }

    /**
     * Returns the header to its idle look; the null checks skip a missing speed view or drawable
     * instead of throwing.
     */
    private void reset(){
        if(ivSpeed!=null){
            // Clearing the twinkle before hiding keeps the view from animating while gone.
            ivSpeed.clearAnimation();
            ivSpeed.setVisibility(GONE);
        }
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Unlike reset, this path has no null checks and relies on initView having found both
        // views and the drawable.
        ivSpeed.setVisibility(VISIBLE);
        ivSpeed.startAnimation(mTwinkleAnim);
        // The frame animation keeps running until reset stops it.
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        reset();
    }

    /**
     * Left empty: drag progress does not change the header's appearance.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

}
