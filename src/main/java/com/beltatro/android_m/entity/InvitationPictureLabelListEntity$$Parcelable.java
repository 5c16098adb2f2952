/*
 * Lets an InvitationPictureLabelListEntity cross an Android Parcel. The class extends the entity,
 * so a wrapped label passes wherever the entity type is accepted. Every read, write and copy is
 * handed to PGUtils, with this instance as the object worked on.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class InvitationPictureLabelListEntity$$Parcelable extends InvitationPictureLabelListEntity implements Parcelable {
    public static final Parcelable.Creator<InvitationPictureLabelListEntity$$Parcelable> CREATOR = new Parcelable.Creator<InvitationPictureLabelListEntity$$Parcelable>() {
        @Override
        public InvitationPictureLabelListEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new InvitationPictureLabelListEntity$$Parcelable(parcel);
        }

        @Override
        public InvitationPictureLabelListEntity$$Parcelable[] newArray(int size) {
            return new InvitationPictureLabelListEntity$$Parcelable[size];
        }
    };

    public InvitationPictureLabelListEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public InvitationPictureLabelListEntity$$Parcelable(InvitationPictureLabelListEntity entity) {
        PGUtils.clone(entity, this);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here declares file descriptors in the written content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PGUtils.write(this, parcel);
    }
}
