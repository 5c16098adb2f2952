package com.beltatro.android_m.widget.pulltorefresh;

import android.view.View;

/**
 * Decides whether a pull may start and is told when a refresh begins.
 */
public interface PtrHandler {

    /**
     * Asked when the user drags down; true lets the frame pull the content.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * Called once the header was released past the refresh offset.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
