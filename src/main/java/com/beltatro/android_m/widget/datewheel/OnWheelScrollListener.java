package com.beltatro.android_m.widget.datewheel;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel starts its scrolling. 
 * The onScrollingFinished() method is called when the wheel stops its scrolling 
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when wheel scrolling started.
     * @param wheel the wheel view
     */
    void onScrollingStarted(DateWheelView wheel);
    
    /**
     * Callback method to be invoked when wheel scrolling ended.
     * @param wheel the wheel view
     */
    void onScrollingFinished(DateWheelView wheel);
}
