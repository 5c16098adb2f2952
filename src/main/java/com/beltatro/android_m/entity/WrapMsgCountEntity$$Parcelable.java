/*
 * Lets a WrapMsgCountEntity travel in an Intent or Bundle, with reading and writing both going
 * through PGUtils on this class.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable wrapper for WrapMsgCountEntity. PGUtils copies both counts.
 */
public class WrapMsgCountEntity$$Parcelable extends WrapMsgCountEntity implements Parcelable {
    /**
     * Must keep the name CREATOR, because Android looks it up by that name to rebuild the object
     * from a Parcel.
     */
    public static final Parcelable.Creator<WrapMsgCountEntity$$Parcelable> CREATOR = new Parcelable.Creator<WrapMsgCountEntity$$Parcelable>() {
        @Override
        public WrapMsgCountEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new WrapMsgCountEntity$$Parcelable(parcel);
        }

        @Override
        public WrapMsgCountEntity$$Parcelable[] newArray(int size) {
            return new WrapMsgCountEntity$$Parcelable[size];
        }
    };

    /**
     * Rebuilds the object from a Parcel, so it must read what writeToParcel wrote, in the same
     * order.
     */
    public WrapMsgCountEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public WrapMsgCountEntity$$Parcelable(WrapMsgCountEntity entity) {
        PGUtils.clone(entity, this);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PGUtils.write(this, parcel);
    }
}
