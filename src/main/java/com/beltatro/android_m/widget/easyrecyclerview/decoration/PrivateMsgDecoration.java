package com.beltatro.android_m.widget.easyrecyclerview.decoration;

/**
 * Gaps of the private message list: the spacing of SpaceDecoration.
 */
public class PrivateMsgDecoration extends SpaceDecoration {

    /**
     * space is in pixels; edge and start gaps are on, as in SpaceDecoration.
     */
    public PrivateMsgDecoration(int space) {
        super(space);
    }
}
