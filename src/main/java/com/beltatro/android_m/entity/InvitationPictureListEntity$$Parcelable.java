/*
 * Parcel wrapper for InvitationPictureListEntity that extends it and delegates to PGUtils. Android
 * finds the public static CREATOR field by name when unmarshalling, so renaming or removing it
 * breaks rebuilding the object from a Parcel.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class InvitationPictureListEntity$$Parcelable extends InvitationPictureListEntity implements Parcelable {
    public static final Parcelable.Creator<InvitationPictureListEntity$$Parcelable> CREATOR = new Parcelable.Creator<InvitationPictureListEntity$$Parcelable>() {
        @Override
        public InvitationPictureListEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new InvitationPictureListEntity$$Parcelable(parcel);
        }

        @Override
        public InvitationPictureListEntity$$Parcelable[] newArray(int size) {
            return new InvitationPictureListEntity$$Parcelable[size];
        }
    };

    public InvitationPictureListEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public InvitationPictureListEntity$$Parcelable(InvitationPictureListEntity entity) {
        // Turns a plain entity into this wrapper by copying it through PGUtils.clone, with the
        // source given first and this wrapper second.
        PGUtils.clone(entity, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PGUtils.write(this, parcel);
    }
}
