package com.beltatro.android_m.entity;

/**
 * The order counts shown on the "mine" page.
 */
public class OwnerEntity {
    /**
     * Counts are ints that read 0 when unset, so a missing count shows as zero.
     */
    private int deliveringCount;
    private int waitPayCount;
    private int waitPickCount;

    public int getDeliveringCount() {
        return deliveringCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public int getWaitPickCount() {
        return waitPickCount;
    }
}
