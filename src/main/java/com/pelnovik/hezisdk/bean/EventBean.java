/*
 * Holds the fields of one trigger request: the event name, the user's name and mobile number, and
 * the optional position key, sex, province, city, price and extra parameters. Only event has a
 * setter here; the other fields are protected so that subclasses such as TriggerConfig and
 * SdkParams can fill and expose them.
 */
package com.pelnovik.hezisdk.bean;

import java.util.Map;

/**
 * 触发请求的参数：事件、用户与可选的位置、地区、价格等
 */
public class EventBean {

    protected String event;
    protected String username;
    protected String mobile;
    protected String positionKey;
    protected String sex;
    protected String province;
    protected String city;
    protected String price;
    protected Map<String, String> extraParams;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPrice() {
        return price;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
