/*
 * Describes one product line of an order request and supports copying and equality for
 * ConfirmOrderInitParam's product list. clone() is shallow but still gives an independent line,
 * since every field is a String, Long or int.
 */
package com.beltatro.android_m.entity;

/**
 * One product line of ConfirmOrderInitParam. Two lines are equal when their proDetailSid is, so
 * a list can be searched with a line that carries only the proDetailSid.
 */
public class ConfirmOrderProductParam implements Cloneable {
    private String activitySid;
    private String categorySid;
    private String channelMark;
    private String erpBrandSid;
    private int num;
    private Long proDetailSid;
    private String proSku;
    private Long productSid;
    private Long shopSid;
    private Long supplySid;

    public String getActivitySid() {
        return activitySid;
    }

    public void setActivitySid(String activitySid) {
        this.activitySid = activitySid;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public void setChannelMark(String channelMark) {
        this.channelMark = channelMark;
    }

    public void setErpBrandSid(String erpBrandSid) {
        this.erpBrandSid = erpBrandSid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Long getProDetailSid() {
        return proDetailSid;
    }

    public void setProDetailSid(Long proDetailSid) {
        this.proDetailSid = proDetailSid;
    }

    public void setProSku(String proSku) {
        this.proSku = proSku;
    }

    public void setProductSid(Long productSid) {
        this.productSid = productSid;
    }

    public void setShopSid(Long shopSid) {
        this.shopSid = shopSid;
    }

    public void setSupplySid(Long supplySid) {
        this.supplySid = supplySid;
    }

    /**
     * Protected, yet ConfirmOrderInitParam.clone can call it because both classes sit in the same
     * package.
     */
    @Override
    protected ConfirmOrderProductParam clone() {
        try {
            return (ConfirmOrderProductParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rejects subclass instances, even when their proDetailSid matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Long other = ((ConfirmOrderProductParam) o).proDetailSid;
        // Null-safe: two lines that both lack proDetailSid are equal. A line with proDetailSid 5
        // and num 1 equals one with 5 and num 9, so list.contains or indexOf ignore every other
        // field.
        return proDetailSid == null ? other == null : proDetailSid.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes only proDetailSid to agree with equals; changing proDetailSid on a line held in a
        // HashSet or used as a map key leaves it under the old hash.
        return proDetailSid == null ? 0 : proDetailSid.hashCode();
    }
}
