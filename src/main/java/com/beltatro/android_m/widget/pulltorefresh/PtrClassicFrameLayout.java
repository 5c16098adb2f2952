/*
 * Sets up a PtrFrameLayout whose header is a JdRefreshHeaderView. Both shorter constructors chain
 * to the three-argument one, so each instance builds its header there.
 */
package com.beltatro.android_m.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.beltatro.android_m.widget.pulltorefresh.header.JdRefreshHeaderView;

/**
 * PtrFrameLayout with the app's refresh header (JdRefreshHeaderView) already in place.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private JdRefreshHeaderView mHeader;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setHeaderView adds it as a child and registers it as a UI handler when it implements
        // PtrUIHandler.
        mHeader = new JdRefreshHeaderView(getContext());
        setHeaderView(mHeader);
    }
}
