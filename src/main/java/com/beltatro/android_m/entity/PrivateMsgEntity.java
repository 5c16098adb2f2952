/*
 * Holds the title, content, picture and creation time of a message as text. It is marked
 * @Parcelable and wrapped by PrivateMsgEntity$$Parcelable so it can be passed in a Parcel.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

/**
 * A private message of the member.
 */
@Parcelable
public class PrivateMsgEntity {
    private String content;
    private String createTime;
    private String picture;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }
}
