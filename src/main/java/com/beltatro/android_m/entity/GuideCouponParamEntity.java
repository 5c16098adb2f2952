package com.beltatro.android_m.entity;

/**
 * One coupon to claim, sent in the "couponParam" list of the claim request. The dates, prefix and
 * type are those of the coupon in GuideCouponInfoEntity; the only caller sends sid and memo empty.
 */
public class GuideCouponParamEntity {

    private String sid;
    private String startTime;
    private String endTime;
    private String prefix;
    private String type;
    private String memo;

    /**
     * All six values are stored as given. None is checked or parsed, so an empty sid or memo goes
     * out unchanged.
     */
    public GuideCouponParamEntity(String sid, String startTime, String endTime, String prefix, String type, String memo) {
        this.sid = sid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.prefix = prefix;
        this.type = type;
        this.memo = memo;
    }
}
