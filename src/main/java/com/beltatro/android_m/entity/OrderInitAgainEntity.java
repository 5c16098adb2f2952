/*
 * Carries the order init answer in one flat bean: totals and freight as text, a double discount,
 * the coupon list, points offers, the activities of each product and the brand coupons of each
 * product group. Activities sit in a map under String keys, while brand coupons sit in a list of
 * product groups. Only the brand coupon entries have setters, so their selection and values can be
 * changed on the client. The top level can be changed only through the public showPriseFlag.
 */
package com.beltatro.android_m.entity;

import java.util.List;
import java.util.Map;

/**
 * Answer of the order init request: totals, freight, coupons, points offers, activities and the
 * brand coupons of each product group.
 */
public class OrderInitAgainEntity {
    /**
     * Each key maps to its list of activities; get on a missing key returns null, so look-ups need
     * a null check.
     */
    private Map<String, List<OrderActivityEntity>> activitys;
    private String alertMessage;
    private boolean cartEmpty;
    private List<CouponEntity> coupons;
    /**
     * discountMoney is a double that reads 0.0 when absent, while totalMoney and sendCost are text
     * and need parsing.
     */
    private double discountMoney;
    private String point;
    private List<PointActivityEntity> pointActity;
    private PointActivityEntity pointActivity;
    private String sendCost;
    public ShowPriseFlagBean showPriseFlag;
    private List<OrderInitAgainEntity.SortProductBean> sortProduct;
    private String totalMoney;

    public Map<String, List<OrderActivityEntity>> getActivitys() {
        return activitys;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public boolean isCartEmpty() {
        return cartEmpty;
    }

    public List<CouponEntity> getCoupons() {
        return coupons;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public String getPoint() {
        return point;
    }

    public List<PointActivityEntity> getPointActity() {
        return pointActity;
    }

    public PointActivityEntity getPointActivity() {
        return pointActivity;
    }

    public String getSendCost() {
        return sendCost;
    }

    public List<OrderInitAgainEntity.SortProductBean> getSortProduct() {
        return sortProduct;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public static class SortProductBean {
        private List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> brandcoupons;

        public List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> getBrandcoupons() {
            return brandcoupons;
        }

        public static class BrandcouponsBean extends BaseWrapWheelString {
            private String brandId;
            private String brandName;
            /**
             * Selection state of the coupon, false by default; its getter and setter keep the
             * field's spelling.
             */
            private boolean couponSeltccted;
            /**
             * maxFlag is a boolean here but a String in OrderActivityEntity.
             */
            private boolean maxFlag;
            private int sid;
            private String sn;
            private int value;

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public boolean getCouponSeltccted() {
                return couponSeltccted;
            }

            public void setCouponSeltccted(boolean couponSeltccted) {
                this.couponSeltccted = couponSeltccted;
            }

            public boolean getMaxFlag() {
                return maxFlag;
            }

            public int getSid() {
                return sid;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
