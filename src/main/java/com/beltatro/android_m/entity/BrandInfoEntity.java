package com.beltatro.android_m.entity;

/**
 * A brand as shown on the brand page, with whether the member follows it.
 */
public class BrandInfoEntity {
    private String brandName;
    /**
     * Can be changed through setFocus to flip the follow state; false by default.
     */
    private boolean focus;
    private String logoPict;
    /**
     * An int, so it is 0 when the answer has none.
     */
    private int sid;

    public String getBrandName() {
        return brandName;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public String getLogoPict() {
        return logoPict;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
