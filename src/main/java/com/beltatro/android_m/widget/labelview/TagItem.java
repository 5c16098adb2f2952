package com.beltatro.android_m.widget.labelview;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PG;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;

/**
 * One label on a talent picture: its text (the goods name), its type, the goods it points at, and
 * where it sits. x and y are the label's anchor; positionleft and positiontop hold the view's pixel
 * position when the picture is left, as floats so that dividing them by the screen width gives a
 * fraction. left tells that the label points to the left.
 */
public class TagItem implements Parcelable {

    private String name;
    private int type;
    private double x;
    private double y;
    private boolean left;

    public float positionleft;
    public float positiontop;

    public ItemBuyGoodsEntity itemGoodsForBuyedEntity;

    public TagItem() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    protected TagItem(Parcel in) {
        name = in.readString();
        type = in.readInt();
        x = in.readDouble();
        y = in.readDouble();
        // The boolean travels as a byte, 1 or 0.
        left = in.readByte() != 0;
        positionleft = in.readFloat();
        positiontop = in.readFloat();
        // The loader finds the class that writeParcelable recorded, the wrapper class named below.
        itemGoodsForBuyedEntity = in.readParcelable(ItemBuyGoodsEntity.class.getClassLoader());
    }

    public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel in) {
            return new TagItem(in);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * The goods go through their ItemBuyGoodsEntity$$Parcelable wrapper, so they read back as that
     * subclass of ItemBuyGoodsEntity.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; a change on one side only
        // misreads every later field.
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeByte((byte) (left ? 1 : 0));
        dest.writeFloat(positionleft);
        dest.writeFloat(positiontop);
        dest.writeParcelable(PG.convertParcelable(itemGoodsForBuyedEntity), flags);
    }
}
