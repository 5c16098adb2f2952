/*
 * Parcelable holder for a brand or category entry: names, their pinyin and sids. Only brandName,
 * categoryName, brandSid and categorySid go through the parcel, in that order on both sides, so
 * the two pinyin fields come back null after a round trip.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandAndCategoryBean implements Parcelable {
    public String brandName;
    public String brandNamePinYin;
    public String categoryName;
    public String categoryNamePinYin;
    public String brandSid;
    public String categorySid;

    @Override
    public String toString() {
        return "BrandAndCategoryBean{" +
                "brandName='" + brandName + '\'' +
                ", brandNamePinYin='" + brandNamePinYin + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryNamePinYin='" + categoryNamePinYin + '\'' +
                ", brandSid='" + brandSid + '\'' +
                ", categorySid='" + categorySid + '\'' +
                '}';
    }

    /**
     * When mode equals "品类", the name fills both categoryName and brandName; otherwise it fills
     * only brandName. A null mode throws NullPointerException.
     */
    public BrandAndCategoryBean(String name, String mode) {
        if (mode.equals("品类")) {
            categoryName = name;
            brandName = name;
        } else {
            brandName = name;
        }
    }

    public BrandAndCategoryBean() {
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor below.
     */
    public static final Creator<BrandAndCategoryBean> CREATOR = new Creator<BrandAndCategoryBean>() {
        @Override
        public BrandAndCategoryBean createFromParcel(Parcel source) {
            return new BrandAndCategoryBean(source);
        }

        @Override
        public BrandAndCategoryBean[] newArray(int size) {
            return new BrandAndCategoryBean[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly; a swap would put category values into brand
     * fields.
     */
    public BrandAndCategoryBean(Parcel parcel) {
        brandName = parcel.readString();
        categoryName = parcel.readString();
        brandSid = parcel.readString();
        categorySid = parcel.readString();
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategorySid() {
        return categorySid;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public void setBrandName(String name) {
        this.brandName = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandSid(String sid) {
        this.brandSid = sid;
    }

    public String getBrandSid() {
        return brandSid;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract for the Parcel constructor, so a new field must go at the
        // same position on both sides.
        dest.writeString(brandName);
        dest.writeString(categoryName);
        dest.writeString(brandSid);
        dest.writeString(categorySid);
    }
}
