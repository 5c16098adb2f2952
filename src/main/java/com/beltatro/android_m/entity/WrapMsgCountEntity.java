/*
 * Two read-only message counters, total and unread, passed on through the generated Parcelable
 * wrapper.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

/**
 * The message counts (extra "msg").
 */
@Parcelable
public class WrapMsgCountEntity {
    private int count;
    private int unread;

    public int getCount() {
        return count;
    }

    public int getUnread() {
        return unread;
    }
}
