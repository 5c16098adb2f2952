/*
 * Moves a NoteReplyList through an Android Parcel by extending it and passing the work to PGUtils.
 * writeToParcel writes this object, and CREATOR rebuilds a new one through the Parcel constructor,
 * which reads into the freshly made instance.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class NoteReplyList$$Parcelable extends NoteReplyList implements Parcelable {
    public static final Parcelable.Creator<NoteReplyList$$Parcelable> CREATOR = new Parcelable.Creator<NoteReplyList$$Parcelable>() {
        @Override
        public NoteReplyList$$Parcelable createFromParcel(Parcel parcel) {
            return new NoteReplyList$$Parcelable(parcel);
        }

        @Override
        public NoteReplyList$$Parcelable[] newArray(int size) {
            return new NoteReplyList$$Parcelable[size];
        }
    };

    public NoteReplyList$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public NoteReplyList$$Parcelable(NoteReplyList entity) {
        PGUtils.clone(entity, this);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PGUtils.write(this, parcel);
    }
}
