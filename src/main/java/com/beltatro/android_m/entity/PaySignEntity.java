/*
 * Six public String fields, null until set; timestamp is text, not a number.
 */
package com.beltatro.android_m.entity;

public class PaySignEntity {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

}
