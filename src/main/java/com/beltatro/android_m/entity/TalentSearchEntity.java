/*
 * Holds one search result's username, follow status and head picture.
 */
package com.beltatro.android_m.entity;

public class TalentSearchEntity {

    //昵称
    public String username;
    //是否关注他
    public String isAttention;
    //头像
    public String headPic;
}
