/*
 * Public-field record of a like; int fields read 0 and String fields null when never set, and
 * status is text, not a number.
 */
package com.beltatro.android_m.entity;

/**
 * 说明：点赞
 */

public class PraiseEntity {

    /**
     * 是否取消
     */
    public String cancelTime;

    /**
     * 点赞时间
     */
    public String createTime;

    /**
     * 创建者编码
     */
    public int sid;

    /**
     * 点赞数
     */
    public int praiseCount;
    /**
     * 点赞状态
     */
    public String status;

    public int position;
}
