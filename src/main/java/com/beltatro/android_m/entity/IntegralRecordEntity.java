package com.beltatro.android_m.entity;

/**
 * 说明：积分明细对象
 */

public class IntegralRecordEntity {


    /**
     * 类型名称
     */
    public String name;

    /**
     * 变化数量
     */
    public String num;

    /**
     * 变化时间
     */
    public String time;
}
