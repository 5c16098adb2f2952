/*
 * Holds a list of InvitationPictureListEntity items; the pg Parcelable annotation pairs it with
 * the $$Parcelable subclass that lets it travel in a Parcel.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class TransInvitationPictureList {
    private List<InvitationPictureListEntity> invitationPictureList;

    public List<InvitationPictureListEntity> getInvitationPictureList() {
        return invitationPictureList;
    }

    public void setInvitationPictureList(List<InvitationPictureListEntity> invitationPictureList) {
        this.invitationPictureList = invitationPictureList;
    }
}
