/*
 * Holds a product's supplySid as a long, together with a success value kept as a String.
 */
package com.beltatro.android_m.entity;

/**
 * 根据商品uninid获取商品详细信息
 */

public class SupplySidEntity {


    /**
     * supplySid : 1711210000033595
     * success : false
     */

    /**
     * 商品唯一标示，supplysid
     */
    private long supplySid;
    /**
     * success arrives as the boolean false in the sample and is stored as its text.
     */
    private String success;

    public long getSupplySid() {
        return supplySid;
    }

    public void setSupplySid(long supplySid) {
        this.supplySid = supplySid;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
