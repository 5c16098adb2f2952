package com.beltatro.android_m.entity;

/**
 * The heights handed to the web pages by getViewHeight, in dp.
 */
public class ViewHeightEntity {
    /**
     * There are only setters, so the values leave by field name. These three names are what the
     * pages read.
     */
    private float density;
    private float statusBarHeight;
    private float titleBarHeight;

    public void setDensity(float density) {
        this.density = density;
    }

    public void setStatusBarHeight(float statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setTitleBarHeight(float titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }
}
