/*
 * Makes TransInvitationPictureList passable through an Android Parcel by subclassing it and
 * handing reading, writing and copying to PGUtils. CREATOR rebuilds an instance from a Parcel, and
 * the source constructor copies an existing list object's fields into a new parcelable one.
 */
package com.beltatro.android_m.entity;

public class TransInvitationPictureList$$Parcelable
        extends TransInvitationPictureList
        implements android.os.Parcelable
{

  /**
   * Android looks up this static CREATOR field by name to rebuild the object on the receiving
   * side.
   */
  @SuppressWarnings("unchecked")
  public static final android.os.Parcelable.Creator<com.beltatro.android_m.entity.TransInvitationPictureList$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.beltatro.android_m.entity.TransInvitationPictureList$$Parcelable>() {
    @Override
    public com.beltatro.android_m.entity.TransInvitationPictureList$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.beltatro.android_m.entity.TransInvitationPictureList$$Parcelable(parcel);
    }

    @Override
    public com.beltatro.android_m.entity.TransInvitationPictureList$$Parcelable[] newArray(int size) {
      return new com.beltatro.android_m.entity.TransInvitationPictureList$$Parcelable[size];
    }
  };

  public TransInvitationPictureList$$Parcelable(android.os.Parcel parcel) {
    com.baoyz.pg.PGUtils.read(this, parcel);
  }

  public TransInvitationPictureList$$Parcelable(com.beltatro.android_m.entity.TransInvitationPictureList source) {
    com.baoyz.pg.PGUtils.clone(source, this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    com.baoyz.pg.PGUtils.write(this, parcel);
  }
}
