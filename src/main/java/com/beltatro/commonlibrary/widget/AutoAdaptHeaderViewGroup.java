/*
 * Pads and stretches a FrameLayout header so its content sits below a translucent status bar. The
 * constructor decides once, on API 19 or later and only when the context is an Activity whose
 * window has FLAG_TRANSLUCENT_STATUS: it reads the platform status bar height, stores it and adds
 * it to the top padding. onMeasure then adds that same height to an exact height spec, so the
 * children keep the full height they were given. Otherwise statusBarHeight stays 0 and the view
 * measures like a plain FrameLayout.
 */
package com.beltatro.commonlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A page header that adapts to the status bar: when the window draws under a translucent status
 * bar, the header grows by the status bar's height and keeps its content below it.
 */
public class AutoAdaptHeaderViewGroup extends FrameLayout {

    private int statusBarHeight;

    public AutoAdaptHeaderViewGroup(Context context) {
        this(context, null);
    }

    public AutoAdaptHeaderViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAdaptHeaderViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A context that is not itself an Activity fails the instanceof test, so no space is
        // added.
        if (Build.VERSION.SDK_INT >= 19 && context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimen is missing, so the height falls back to 0 and
            // the padding is unchanged.
            statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only EXACTLY specs grow: with 144 px given and a 72 px status bar, the header measures
        // 216 px. A wrap_content measure already counts the larger padding.
        if (statusBarHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + statusBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
