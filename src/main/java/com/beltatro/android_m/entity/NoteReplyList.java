/*
 * Public-field record of one reply; status is the only int, and every other field is a String.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

@Parcelable
public class NoteReplyList {
    public String cancelTime;
    public String commentName;
    public String commentSid;
    public String content;
    public String createTime;
    public String invitationSid;
    public String memberSid;
    public String nickName;
    public String opt;
    public String sid;
    public int status;
}
