/*
 * Parcel form of ItemBuyGoodsEntity built on PGUtils. A Parcel stores values without names, so the
 * Parcel constructor and writeToParcel must stay paired through the same helper and type; anything
 * read must have been written in the same order.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class ItemBuyGoodsEntity$$Parcelable extends ItemBuyGoodsEntity implements Parcelable {
    public static final Parcelable.Creator<ItemBuyGoodsEntity$$Parcelable> CREATOR = new Parcelable.Creator<ItemBuyGoodsEntity$$Parcelable>() {
        @Override
        public ItemBuyGoodsEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new ItemBuyGoodsEntity$$Parcelable(parcel);
        }

        @Override
        public ItemBuyGoodsEntity$$Parcelable[] newArray(int size) {
            return new ItemBuyGoodsEntity$$Parcelable[size];
        }
    };

    public ItemBuyGoodsEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public ItemBuyGoodsEntity$$Parcelable(ItemBuyGoodsEntity entity) {
        PGUtils.clone(entity, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not passed on; PGUtils.write gets only this and the parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PGUtils.write(this, parcel);
    }
}
