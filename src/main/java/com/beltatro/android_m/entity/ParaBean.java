/*
 * Pairs a product id and a price, both Strings set by the constructor and changeable by setters;
 * nothing checks them, so null or non-numeric text is stored as given.
 */
package com.beltatro.android_m.entity;

/**
 * 说明：参数bean,productSid-商品ID,price:价格
 */

public class ParaBean {
    private String   productSid;
    private String   price;

    public ParaBean(String productSid, String price) {
        this.productSid = productSid;
        this.price = price;
    }

    public String getProductSid() {
        return productSid;
    }

    public void setProductSid(String productSid) {
        this.productSid = productSid;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
