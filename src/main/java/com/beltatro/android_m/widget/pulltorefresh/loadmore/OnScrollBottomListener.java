package com.beltatro.android_m.widget.pulltorefresh.loadmore;

/**
 * Told when a scrolled list reaches its bottom.
 */
public interface OnScrollBottomListener {

    /**
     * Called once the watched list reaches its bottom.
     */
    void onScorllBootom();
}
