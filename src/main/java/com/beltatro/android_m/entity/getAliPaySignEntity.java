package com.beltatro.android_m.entity;

public class getAliPaySignEntity {

    /**
     * success : true
     * obj : <SIGNATURE>
     * desc : 获取支付宝支付签名
     */

    public boolean success;
    /**
     * obj holds the Alipay sign string and is only meaningful when success is true.
     */
    public String obj;
    public String desc;

}
