/*
 * Parcel wrapper for PicAndLabelEntity, which holds a list of TagItem; the wrapper adds no fields
 * of its own and hands reading, writing and copying to PGUtils. Being a subclass, the rebuilt
 * object can be read through its PicAndLabelEntity fields directly.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class PicAndLabelEntity$$Parcelable extends PicAndLabelEntity implements Parcelable {
    public static final Parcelable.Creator<PicAndLabelEntity$$Parcelable> CREATOR = new Parcelable.Creator<PicAndLabelEntity$$Parcelable>() {
        @Override
        public PicAndLabelEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new PicAndLabelEntity$$Parcelable(parcel);
        }

        @Override
        public PicAndLabelEntity$$Parcelable[] newArray(int size) {
            return new PicAndLabelEntity$$Parcelable[size];
        }
    };

    public PicAndLabelEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Copies entity's fields into this new wrapper through PGUtils.clone.
     */
    public PicAndLabelEntity$$Parcelable(PicAndLabelEntity entity) {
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
