package com.beltatro.android_m.entity;

/**
 * A wheel item carrying a code: the wheel shows the name, the caller sends the id (for example a
 * refund reason code or the gender and income codes of the profile).
 */
public class UploadIdEntity extends BaseWrapWheelString {

    private int id;

    /**
     * Without an id the code stays 0, so a caller sending it sends 0.
     */
    public UploadIdEntity(String wheelName) {
        super(wheelName);
    }

    public UploadIdEntity(String wheelName, int id) {
        super(wheelName);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
