/*
 * Parcel wrapper for MultiBooleanEntity; it subclasses the entity and leaves all field handling to
 * PGUtils. createFromParcel builds one object per call through the Parcel constructor, and
 * newArray only allocates an array of the requested size filled with nulls.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class MultiBooleanEntity$$Parcelable extends MultiBooleanEntity implements Parcelable {
    public static final Parcelable.Creator<MultiBooleanEntity$$Parcelable> CREATOR = new Parcelable.Creator<MultiBooleanEntity$$Parcelable>() {
        @Override
        public MultiBooleanEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new MultiBooleanEntity$$Parcelable(parcel);
        }

        @Override
        public MultiBooleanEntity$$Parcelable[] newArray(int size) {
            return new MultiBooleanEntity$$Parcelable[size];
        }
    };

    public MultiBooleanEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public MultiBooleanEntity$$Parcelable(MultiBooleanEntity entity) {
        // The usual way in: wrap an existing entity before placing it in a Parcel.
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
