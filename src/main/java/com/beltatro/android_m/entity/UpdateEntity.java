package com.beltatro.android_m.entity;

/**
 * The data of the update check. UpdateUtils turns it back into JSON and the update observers read
 * these keys from that text (versionCode in the JSON mode, versionNo in the default mode), so the
 * fields keep the server's names.
 */
public class UpdateEntity {

    private boolean update;
    private int versionCode;
    /**
     * Both codes are ints, and a missing one is 0.
     */
    private int versionNo;
    private String version;
    private String versionInfo;
    /**
     * "1" forces the update.
     */
    private String enforceFlag;
    private String downUrl;
    /**
     * This is a long, so a size above 2147483647 still fits.
     */
    private long tarSize;
}
