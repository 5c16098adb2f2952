/*
 * Holds one collected or purchased product as public string fields that callers read directly,
 * prices and discount included.
 */
package com.beltatro.android_m.entity;

/**
 * A collected (or purchased) product.
 */
public class GoodsCollectEntity {
    public String offValue;
    public String originalPrice;
    public String picUrl;
    public String productName;
    public String productSid;
    public String promotionPrice;
    public String supplySid;
}
