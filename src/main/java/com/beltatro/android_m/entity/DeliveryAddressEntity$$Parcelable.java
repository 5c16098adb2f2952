/*
 * Makes DeliveryAddressEntity passable through an Android Parcel by subclassing it, so it still
 * sorts and compares as an address. The copy constructor fills it from a plain entity,
 * writeToParcel sends it, and CREATOR with the Parcel constructor rebuilds it.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable wrapper for DeliveryAddressEntity. PGUtils copies every field of the address.
 */
public class DeliveryAddressEntity$$Parcelable extends DeliveryAddressEntity implements Parcelable {
    public static final Parcelable.Creator<DeliveryAddressEntity$$Parcelable> CREATOR = new Parcelable.Creator<DeliveryAddressEntity$$Parcelable>() {
        @Override
        public DeliveryAddressEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new DeliveryAddressEntity$$Parcelable(parcel);
        }

        @Override
        public DeliveryAddressEntity$$Parcelable[] newArray(int size) {
            return new DeliveryAddressEntity$$Parcelable[size];
        }
    };

    public DeliveryAddressEntity$$Parcelable(Parcel parcel) {
        // Must read in the same order PGUtils.write used, so both sides need the same field set.
        PGUtils.read(this, parcel);
    }

    public DeliveryAddressEntity$$Parcelable(DeliveryAddressEntity entity) {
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
