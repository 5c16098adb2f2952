/*
 * Tree-shaped model for product data parsed from JSON. Each node has a title, a selected flag,
 * optional parent and child nodes of the same type, and a list of ProductItemBean entries.
 * ColorSizePopup walks root.parent.child.items and reads each item's colorName and sizeList. Every
 * other item field is a plain value with a getter and setter. ProductItemBean is a non-static
 * inner class, so creating one with new needs an enclosing ProductTreeBean.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import java.util.List;

public class ProductTreeBean {
    public String title;
    /**
     * parent and child are separate fields, not links kept in sync; setting one on a node does not
     * set the matching field on the other.
     */
    public ProductTreeBean parent;
    public ProductTreeBean child;
    /**
     * Null when absent; ColorSizePopup then hits a NullPointerException, which it catches and
     * reports as a toast.
     */
    public List<ProductItemBean> items;
    /**
     * Public and false by default; nothing in this class changes it.
     */
    public boolean selected;

    /**
     * Gson, as used by ColorSizePopup, fills these private fields by field name, so renaming a
     * field changes which JSON key it reads.
     */
    public class ProductItemBean {

        private String skuName;
        /**
         * The long time fields hold whatever numbers the source gives; no unit or time zone is
         * applied here.
         */
        private long createTime;
        private String code;
        /**
         * Grouping key in ColorSizePopup. Items whose colorName strings are equal share one line,
         * and the comparison is exact, so "Red" and "red" stay separate.
         */
        private String colorName;
        private int sortOrder;
        /**
         * Comma-separated sizes; ColorSizePopup keeps only the last entry, so "S,M,L" contributes
         * L.
         */
        private String sizeList;
        private int quantity;
        private String imageUrl;
        private int status;
        private String barcode;
        private long updateTime;
        private int weight;
        private String description;
        private int level;
        private long expireTime;
        private boolean onSale;
        private String remark;
        private String unit;
        private int version;
        private String note;
        private int priority;
        private long startTime;
        private long endTime;

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        /**
         * A null colorName works as a HashMap key, so items without a color still group together
         * on one line.
         */
        public String getColorName() {
            return colorName;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSizeList(String sizeList) {
            this.sizeList = sizeList;
        }

        public String getSizeList() {
            return sizeList;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getWeight() {
            return weight;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setOnSale(boolean onSale) {
            this.onSale = onSale;
        }

        public boolean isOnSale() {
            return onSale;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return note;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
