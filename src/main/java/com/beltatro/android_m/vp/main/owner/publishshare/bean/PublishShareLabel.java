package com.beltatro.android_m.vp.main.owner.publishshare.bean;

/**
 * Answer of the share info request: iconUrl carries the result text ("成功" on success) and value
 * the share link prefix that the invitation id is appended to.
 */
public class PublishShareLabel {

    /**
     * Public fields with no default, so absent values stay null.
     */
    public String iconUrl;

    public String value;
}
