package com.beltatro.android_m.entity;

/**
 * A brand the member follows.
 */
public class BrandAttentionEntity {
    /**
     * Public fields without accessors; each stays null until filled.
     */
    public String brandName;
    public String brandPictUrl;
    public String brandSid;
    public String sid;
}
