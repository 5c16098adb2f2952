/*
 * A read-only search hit with getters only, carrying its prices and picture location as parsed.
 */
package com.beltatro.android_m.entity;

/**
 * A product of the search result.
 */
public class SearchProductEntity {
    /**
     * cuPrice is text while originalPrice and offValue are doubles, so comparing them needs a
     * parse first.
     */
    private String cuPrice;
    private double offValue;
    private double originalPrice;
    /**
     * The picture is kept as two parts, a directory and a file name, and nothing here joins them.
     */
    private String proPictDir;
    private String proPictName;
    private String productName;
    private String productSid;
    private String supplySid;

    public String getCuPrice() {
        return cuPrice;
    }

    public double getOffValue() {
        return offValue;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getProPictDir() {
        return proPictDir;
    }

    public String getProPictName() {
        return proPictName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSid() {
        return productSid;
    }

    public String getSupplySid() {
        return supplySid;
    }
}
