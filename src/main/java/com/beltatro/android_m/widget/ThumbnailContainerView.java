/*
 * A RelativeLayout that is clickable from the moment it is built, whichever constructor creates
 * it, because the one- and two-argument constructors both chain into the three-argument one.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Clickable container of a title bar's left thumbnail/back area.
 */
public class ThumbnailContainerView extends RelativeLayout {

    public ThumbnailContainerView(Context context) {
        this(context, null);
    }

    public ThumbnailContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbnailContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }
}
