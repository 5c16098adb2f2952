package com.beltatro.android_m.entity;

/**
 * Both fields are private with no accessors, so only this class can read or set them.
 */
public class PointActivityEntity {

    private int id;
    private boolean isSelected;
}
