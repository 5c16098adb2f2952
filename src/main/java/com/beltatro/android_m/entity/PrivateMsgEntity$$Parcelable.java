/*
 * Lets a PrivateMsgEntity travel in a Parcel: this subclass meets the Parcelable contract and
 * hands reading, writing and cloning of fields to PGUtils.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable wrapper for PrivateMsgEntity. PGUtils copies the message fields.
 */
public class PrivateMsgEntity$$Parcelable extends PrivateMsgEntity implements Parcelable {
    /**
     * Android looks up CREATOR to rebuild instances; it calls the Parcel constructor.
     */
    public static final Parcelable.Creator<PrivateMsgEntity$$Parcelable> CREATOR = new Parcelable.Creator<PrivateMsgEntity$$Parcelable>() {
        @Override
        public PrivateMsgEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new PrivateMsgEntity$$Parcelable(parcel);
        }

        @Override
        public PrivateMsgEntity$$Parcelable[] newArray(int size) {
            return new PrivateMsgEntity$$Parcelable[size];
        }
    };

    public PrivateMsgEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public PrivateMsgEntity$$Parcelable(PrivateMsgEntity entity) {
        PGUtils.clone(entity, this);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PGUtils.write(this, parcel);
    }
}
