/*
 * Holds one sales activity of a product and, through BaseWrapWheelString, serves as an item of the
 * activity wheel. Most fields come in with the answer. selected, goodMsg, productSid and sid also
 * have setters, so the selection state and those values can be changed on the client after
 * loading.
 */
package com.beltatro.android_m.entity;

/**
 * A sales activity of a product on the order confirmation screen, shown on the activity wheel.
 */
public class OrderActivityEntity extends BaseWrapWheelString {
    private String campaignSid;
    private String goodMsg;
    private String maxFlag;
    private String productSid;
    private boolean selected;
    private int sid;

    public String getCampaignSid() {
        return campaignSid;
    }

    public String getGoodMsg() {
        return goodMsg;
    }

    public void setGoodMsg(String goodMsg) {
        this.goodMsg = goodMsg;
    }

    public String getMaxFlag() {
        return maxFlag;
    }

    public String getProductSid() {
        return productSid;
    }

    public void setProductSid(String productSid) {
        this.productSid = productSid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
