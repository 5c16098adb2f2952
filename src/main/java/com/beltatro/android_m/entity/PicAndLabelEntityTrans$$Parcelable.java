/*
 * Parcel wrapper for PicAndLabelEntityTrans, the holder of a PicAndLabelEntity list. It extends
 * that class and routes every read, write and copy through PGUtils. CREATOR is the entry point
 * Android uses to rebuild it and to make typed arrays of it.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class PicAndLabelEntityTrans$$Parcelable extends PicAndLabelEntityTrans implements Parcelable {
    public static final Parcelable.Creator<PicAndLabelEntityTrans$$Parcelable> CREATOR = new Parcelable.Creator<PicAndLabelEntityTrans$$Parcelable>() {
        @Override
        public PicAndLabelEntityTrans$$Parcelable createFromParcel(Parcel parcel) {
            return new PicAndLabelEntityTrans$$Parcelable(parcel);
        }

        @Override
        public PicAndLabelEntityTrans$$Parcelable[] newArray(int size) {
            return new PicAndLabelEntityTrans$$Parcelable[size];
        }
    };

    public PicAndLabelEntityTrans$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public PicAndLabelEntityTrans$$Parcelable(PicAndLabelEntityTrans entity) {
        PGUtils.clone(entity, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Ignores the flags argument i.
        PGUtils.write(this, parcel);
    }
}
