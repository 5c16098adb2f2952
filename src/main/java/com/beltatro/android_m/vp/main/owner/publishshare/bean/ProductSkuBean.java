/*
 * Plain bean for one SKU's stock count, code, enabled flag, order limits, sort key, remark and
 * status, with a getter and setter for each field.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.bean;

public class ProductSkuBean {


/**
 * Numeric fields start at 0, enabled at false and the strings at null until a setter runs.
 */
private int stockNum;
private String skuCode;
private boolean enabled;
private int minOrder;
private int maxOrder;
private int sort;
private String remark;
private int status;

public void setStockNum(int stockNum) {
this.stockNum = stockNum;
}

public int getStockNum() {
return stockNum;
}

public void setSkuCode(String skuCode) {
this.skuCode = skuCode;
}

public String getSkuCode() {
return skuCode;
}

public void setEnabled(boolean enabled) {
this.enabled = enabled;
}

public boolean isEnabled() {
return enabled;
}

public void setMinOrder(int minOrder) {
this.minOrder = minOrder;
}

public int getMinOrder() {
return minOrder;
}

public void setMaxOrder(int maxOrder) {
this.maxOrder = maxOrder;
}

public int getMaxOrder() {
return maxOrder;
}

public void setSort(int sort) {
this.sort = sort;
}

public int getSort() {
return sort;
}

public void setRemark(String remark) {
this.remark = remark;
}

public String getRemark() {
return remark;
}

public void setStatus(int status) {
this.status = status;
}

public int getStatus() {
return status;
}
}
