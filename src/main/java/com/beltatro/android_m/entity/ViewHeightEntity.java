package com.beltatro.android_m.entity;

public class ViewHeightEntity {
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
