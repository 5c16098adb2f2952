/*
 * Holds one delivery address and defines how addresses sort and match. Ordering looks only at the
 * default flag in status, while equality and hashing look only at sid, so two different addresses
 * can sort as equal and two copies of one address still match.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

import java.io.Serializable;

/**
 * A delivery address of the member. status "1" marks the default address; the natural order puts
 * it first and keeps the others in the order the server sent them.
 */
@Parcelable
public class DeliveryAddressEntity implements Serializable, Comparable<DeliveryAddressEntity> {
    private String address;
    private String city;
    private String citySid;
    /**
     * isEdit is public and takes no part in equals, hashCode or ordering.
     */
    public boolean isEdit;
    private String mailCode;
    private String memberSid;
    private String mobile;
    private String province;
    private String provinceSid;
    private String recipientName;
    private String sid;
    public String status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitySid() {
        return citySid;
    }

    public void setCitySid(String citySid) {
        this.citySid = citySid;
    }

    public String getMailCode() {
        return mailCode;
    }

    public void setMailCode(String mailCode) {
        this.mailCode = mailCode;
    }

    public String getMemberSid() {
        return memberSid;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceSid() {
        return provinceSid;
    }

    public void setProvinceSid(String provinceSid) {
        this.provinceSid = provinceSid;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int compareTo(DeliveryAddressEntity o) {
        // The default address goes first: with o default and this not, the result is 1 - 0 = 1, so
        // this sorts after o; two defaults or two non-defaults give 0. A null o throws
        // NullPointerException, and sorted sets treat any two non-defaults as one.
        return (isDefault(o) ? 1 : 0) - (isDefault(this) ? 1 : 0);
    }

    private static boolean isDefault(DeliveryAddressEntity entity) {
        // Calling equals on the literal means a null status counts as not default instead of
        // throwing.
        return "1".equals(entity.status);
    }

    @Override
    public boolean equals(Object o) {
        // && binds before ||, so the sid test runs only for another address; an address with a
        // null sid equals only itself, even against another address whose sid is null.
        return this == o || o instanceof DeliveryAddressEntity && sid != null && sid.equals(((DeliveryAddressEntity) o).sid);
    }

    @Override
    public int hashCode() {
        // Hashes sid alone to match equals; two null-sid addresses share hash 0 yet stay unequal.
        return sid == null ? 0 : sid.hashCode();
    }
}
