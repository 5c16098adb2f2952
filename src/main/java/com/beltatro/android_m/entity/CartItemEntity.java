/*
 * A mutable bean for one cart line. Prices, fee and counts are kept as the server's strings, while
 * qty is an int. Identity rests only on sid, through equals and hashCode, so every other field can
 * change without affecting how a line is found in a list or hashed collection.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * One product line of the shopping cart. edit, selected and parentPosition are kept by the
 * cart screen (parentPosition is the index of the shop group the line belongs to). Two lines are
 * equal when their sid is, so a list can be searched with a line that carries only the sid.
 */
public class CartItemEntity {
    private String brandName;
    private String brandSid;
    private String cartType;
    private String categoryName;
    private String channelMark;
    private String color;
    /**
     * Prices are strings, as are fee and storeCount, so callers must parse them before doing
     * arithmetic; this class does no conversion.
     */
    private String currentPrice;
    /**
     * setDiscountList keeps the list it is given, not a copy, so changes made through either
     * reference show up in both.
     */
    private List<OrderActivityEntity> discountList;
    private boolean edit;
    private String erpBrandSid;
    private String erpCategorySid;
    private String expressType;
    private String fee;
    private String name;
    private String originalPrice;
    /**
     * Reads 0 until it is set, so a line that has not been placed yet looks as if it belongs to
     * the first shop group.
     */
    private int parentPosition;
    private String proDetailSid;
    private String proPicture;
    private String proSku;
    private String productSid;
    private String promotionPrice;
    /**
     * setQty accepts any int without a range check; the quantity starts at 0.
     */
    private int qty;
    /**
     * Reads false until set, so new lines start unselected and not in edit mode.
     */
    private boolean selected;
    private String shopPrice;
    private String shopSid;
    private String sid;
    private String size;
    private String stockTypeSid;
    private String storeCount;
    private String supplySid;
    private String wsgItemCreateTime;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandSid(String brandSid) {
        this.brandSid = brandSid;
    }

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChannelMark() {
        return channelMark;
    }

    public String getColor() {
        return color;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public List<OrderActivityEntity> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<OrderActivityEntity> discountList) {
        this.discountList = discountList;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getErpBrandSid() {
        return erpBrandSid;
    }

    public String getErpCategorySid() {
        return erpCategorySid;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public String getProDetailSid() {
        return proDetailSid;
    }

    public String getProPicture() {
        return proPicture;
    }

    public void setProPicture(String proPicture) {
        this.proPicture = proPicture;
    }

    public String getProSku() {
        return proSku;
    }

    public String getProductSid() {
        return productSid;
    }

    public void setProductSid(String productSid) {
        this.productSid = productSid;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getShopSid() {
        return shopSid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSize() {
        return size;
    }

    public String getStockTypeSid() {
        return stockTypeSid;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public String getSupplySid() {
        return supplySid;
    }

    public void setSupplySid(String supplySid) {
        this.supplySid = supplySid;
    }

    public void setWsgItemCreateTime(String wsgItemCreateTime) {
        this.wsgItemCreateTime = wsgItemCreateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a plain CartItemEntity, and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        String other = ((CartItemEntity) o).sid;
        // Two null sids count as equal. For example, a line whose only field is sid "12" equals a
        // full line with sid "12", so indexOf and remove on a list find the full line.
        return sid == null ? other == null : sid.equals(other);
    }

    @Override
    public int hashCode() {
        // Uses only sid, in line with equals, so hashed sets and maps treat lines with the same
        // sid as one entry. Changing the sid of a line already stored in such a collection leaves
        // it under its old hash, where it can no longer be found.
        return sid == null ? 0 : sid.hashCode();
    }
}
