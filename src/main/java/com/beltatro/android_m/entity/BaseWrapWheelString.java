package com.beltatro.android_m.entity;

/**
 * Base of the items shown in a WheelSelectorWindow: wheelName is the text the wheel shows for the
 * item. Items read from JSON start without a name and get one set before they are shown.
 */
public class BaseWrapWheelString {

    private String wheelName;

    /**
     * For JSON reading: wheelName stays null until setWheelName is called.
     */
    public BaseWrapWheelString() {
    }

    public BaseWrapWheelString(String wheelName) {
        this.wheelName = wheelName;
    }

    public String getWheelName() {
        return wheelName;
    }

    public void setWheelName(String wheelName) {
        this.wheelName = wheelName;
    }
}
