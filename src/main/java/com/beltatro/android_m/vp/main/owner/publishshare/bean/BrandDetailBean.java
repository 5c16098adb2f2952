/*
 * Serializable brand record whose fields map one-to-one to getters and setters, with one
 * exception: proSku is read through getProductSku and has no setter. BrandRecycleViewAdapter shows
 * brandName, floorSize or getProductSku, depending on its display mode.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import java.io.Serializable;

public class BrandDetailBean implements Serializable {

    /**
     * Serializable writes every non-transient field, so all fourteen below, including proSku,
     * travel with a serialized record.
     */
    private String brandPict;
    private String brandNameSpell;
    private String logoPict;
    /**
     * No setter exists, so outside code can fill this only by reflection; otherwise getProductSku
     * returns null.
     */
    private String proSku;
    private String brandErpSid;
    private int result;
    private String brandName;
    private String floorSize;
    private boolean success;
    private int start;
    private int pageSize;
    private int end;
    private String brandSid;
    private int sid;

    /**
     * This is the only constructor, so there is no no-argument one; every other field starts at
     * null, 0 or false.
     */
    public BrandDetailBean(String floorSize) {
        this.floorSize = floorSize;
    }

    public String getFloorSize() {
        return floorSize;
    }

    public void setFloorSize(String floorSize) {
        this.floorSize = floorSize;
    }

    public String getBrandPict() {
        return brandPict;
    }

    public String getBrandNameSpell() {
        return brandNameSpell;
    }

    public String getLogoPict() {
        return logoPict;
    }

    public String getBrandErpSid() {
        return brandErpSid;
    }

    public int getResult() {
        return result;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStart() {
        return start;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getEnd() {
        return end;
    }

    public String getBrandSid() {
        return brandSid;
    }

    public int getSid() {
        return sid;
    }

    public void setBrandPict(String brandPict) {
        this.brandPict = brandPict;
    }

    public void setBrandNameSpell(String brandNameSpell) {
        this.brandNameSpell = brandNameSpell;
    }

    public void setLogoPict(String logoPict) {
        this.logoPict = logoPict;
    }

    public void setBrandErpSid(String brandErpSid) {
        this.brandErpSid = brandErpSid;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setBrandSid(String brandSid) {
        this.brandSid = brandSid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * Named differently from its field proSku, so renaming either side does not rename the other.
     */
    public String getProductSku() {
        return proSku;
    }
}
