/*
 * Makes Mall passable in a Parcel: this subclass adds the Parcelable contract and hands reading,
 * writing and cloning to PGUtils.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable wrapper for Mall. PGUtils copies the shop fields and the selection flag.
 */
public class Mall$$Parcelable extends Mall implements Parcelable {
    /**
     * Parcelable requires CREATOR, which rebuilds an object through the Parcel constructor.
     */
    public static final Parcelable.Creator<Mall$$Parcelable> CREATOR = new Parcelable.Creator<Mall$$Parcelable>() {
        @Override
        public Mall$$Parcelable createFromParcel(Parcel parcel) {
            return new Mall$$Parcelable(parcel);
        }

        @Override
        public Mall$$Parcelable[] newArray(int size) {
            return new Mall$$Parcelable[size];
        }
    };

    public Mall$$Parcelable(Parcel parcel) {
        // The read must take values from the Parcel in the same order that writeToParcel put them
        // in; this holds while both go through PGUtils.
        PGUtils.read(this, parcel);
    }

    public Mall$$Parcelable(Mall entity) {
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
