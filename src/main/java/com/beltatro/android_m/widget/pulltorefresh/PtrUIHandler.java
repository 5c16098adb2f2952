package com.beltatro.android_m.widget.pulltorefresh;

import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;

/**
 * Callbacks through which a header follows the refresh cycle of a PtrFrameLayout.
 */
public interface PtrUIHandler {

    /**
     * The content is back at its start position and the cycle is over.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The content left its start position, a pull has started.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * The refresh has begun.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * The refresh has finished; the header scrolls back.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * Called on every position change. isUnderTouch is true while a finger holds the content, and
     * ptrIndicator holds both the new and the previous position.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
