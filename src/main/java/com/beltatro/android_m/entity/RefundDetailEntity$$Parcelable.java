/*
 * Lets a RefundDetailEntity travel in an Intent or Bundle. The Parcel constructor and
 * writeToParcel both go through PGUtils for this same class, so reading and writing stay paired.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable wrapper for RefundDetailEntity. PGUtils copies every field of the refund line.
 */
public class RefundDetailEntity$$Parcelable extends RefundDetailEntity implements Parcelable {
    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the object from a
     * Parcel, so renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<RefundDetailEntity$$Parcelable> CREATOR = new Parcelable.Creator<RefundDetailEntity$$Parcelable>() {
        @Override
        public RefundDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new RefundDetailEntity$$Parcelable(parcel);
        }

        @Override
        public RefundDetailEntity$$Parcelable[] newArray(int size) {
            return new RefundDetailEntity$$Parcelable[size];
        }
    };

    public RefundDetailEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Turns a plain entity into this Parcelable form by copying its fields into this instance.
     */
    public RefundDetailEntity$$Parcelable(RefundDetailEntity entity) {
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
