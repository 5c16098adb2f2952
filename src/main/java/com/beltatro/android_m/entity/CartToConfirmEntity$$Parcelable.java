/*
 * Makes CartToConfirmEntity passable through an Android Parcel by subclassing it, so code that
 * takes the plain entity also takes this wrapper. The copy constructor wraps an entity,
 * writeToParcel sends it, and the receiving side rebuilds an instance with CREATOR and the Parcel
 * constructor.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable wrapper for CartToConfirmEntity. PGUtils copies the shop, its cart items, the brand coupons and the flags.
 */
public class CartToConfirmEntity$$Parcelable extends CartToConfirmEntity implements Parcelable {
    public static final Parcelable.Creator<CartToConfirmEntity$$Parcelable> CREATOR = new Parcelable.Creator<CartToConfirmEntity$$Parcelable>() {
        @Override
        public CartToConfirmEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new CartToConfirmEntity$$Parcelable(parcel);
        }

        @Override
        public CartToConfirmEntity$$Parcelable[] newArray(int size) {
            return new CartToConfirmEntity$$Parcelable[size];
        }
    };

    public CartToConfirmEntity$$Parcelable(Parcel parcel) {
        // Reads the fields in the order PGUtils.write put them, so both sides must see the same
        // field set.
        PGUtils.read(this, parcel);
    }

    public CartToConfirmEntity$$Parcelable(CartToConfirmEntity entity) {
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
