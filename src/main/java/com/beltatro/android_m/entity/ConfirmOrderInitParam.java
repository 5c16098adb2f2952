/*
 * Collects everything the order init and submit requests need: address, member, shop, delivery
 * type, invoice details, points, coupons and the product lines. Setters assign in place, and
 * getters exist only for points, products, send cost and ticket money. clone() gives a copy whose
 * lists are its own, so editing the copy's products leaves the kept original intact.
 */
package com.beltatro.android_m.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of the order init and submit requests. The presenter changes a clone and keeps the
 * original, so clone() copies the product list and each product as well.
 */
public class ConfirmOrderInitParam implements Cloneable {
    /**
     * Numbers are boxed Long, Integer and Double, so an unset value is null rather than zero, and
     * a getter such as getSendCost returns null until it is set.
     */
    private Long addressId;
    private ArrayList<String> brandCouponSn;
    private Long couponSid;
    private Integer expressType;
    /**
     * firstRequest and pointSid are plain int, so they default to 0 rather than null.
     */
    private int firstRequest;
    private String invoiceDesc;
    private String invoiceEmail;
    private String invoiceName;
    private String invoicePhone;
    private String invoiceTaxpayerId;
    private String invoiceType;
    private Long memberSid;
    private Long pointArrival;
    private Double pointMoney;
    private int pointSid;
    private List<ConfirmOrderProductParam> products;
    private Integer sendCost;
    private String shopSid;
    private String ticketSn;
    private Double ticketSnMoney;

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setBrandCouponSn(ArrayList<String> brandCouponSn) {
        this.brandCouponSn = brandCouponSn;
    }

    public void setCouponSid(Long couponSid) {
        this.couponSid = couponSid;
    }

    public void setExpressType(Integer expressType) {
        this.expressType = expressType;
    }

    public void setFirstRequest(int firstRequest) {
        this.firstRequest = firstRequest;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public void setInvoiceTaxpayerId(String invoiceTaxpayerId) {
        this.invoiceTaxpayerId = invoiceTaxpayerId;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMemberSid(Long memberSid) {
        this.memberSid = memberSid;
    }

    public Long getPointArrival() {
        return pointArrival;
    }

    public void setPointArrival(Long pointArrival) {
        this.pointArrival = pointArrival;
    }

    public Double getPointMoney() {
        return pointMoney;
    }

    public void setPointMoney(Double pointMoney) {
        this.pointMoney = pointMoney;
    }

    public void setPointSid(int pointSid) {
        this.pointSid = pointSid;
    }

    public List<ConfirmOrderProductParam> getProducts() {
        return products;
    }

    public void setProducts(List<ConfirmOrderProductParam> products) {
        this.products = products;
    }

    public Integer getSendCost() {
        return sendCost;
    }

    public void setSendCost(Integer sendCost) {
        this.sendCost = sendCost;
    }

    public void setShopSid(String shopSid) {
        this.shopSid = shopSid;
    }

    public void setTicketSn(String ticketSn) {
        this.ticketSn = ticketSn;
    }

    public Double getTicketSnMoney() {
        return ticketSnMoney;
    }

    public void setTicketSnMoney(Double ticketSnMoney) {
        this.ticketSnMoney = ticketSnMoney;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies every field by reference; strings and boxed numbers are
            // immutable, so only the two lists need fresh copies below.
            ConfirmOrderInitParam copy = (ConfirmOrderInitParam) super.clone();
            if (brandCouponSn != null) {
                // A new list holding the same coupon strings, so adding or removing a coupon on
                // the copy leaves the original's list unchanged.
                copy.brandCouponSn = new ArrayList<>(brandCouponSn);
            }
            if (products != null) {
                copy.products = new ArrayList<>();
                // Keeps the order and any null entries; each product is cloned, so
                // copy.getProducts().get(0).setNum(3) leaves the original first line's num as it
                // was.
                for (ConfirmOrderProductParam product : products) {
                    copy.products.add(product == null ? null : product.clone());
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot occur, because the class implements Cloneable; the assertion error keeps such
            // a failure from passing silently.
            throw new AssertionError(e);
        }
    }
}
