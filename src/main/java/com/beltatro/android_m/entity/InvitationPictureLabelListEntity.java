/*
 * Plain data for one label on an invitation picture, used through public fields. The showLable
 * flag also has bean accessors and starts false, and type starts at 1 rather than 0.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

@Parcelable
public class InvitationPictureLabelListEntity {

    public String topoffset; //上偏移
    public String leftoffset; //左偏移
    public String productsid; //商品id
    public String supplysid;//供货商id
    public int type=1; //标签类型 1原图标签
    public String sid;
    public boolean showLable=false;

    public String label;   //标签内容
    public int orientation; //方向

    public boolean isShowLable() {
        return showLable;
    }

    public void setShowLable(boolean showLable) {
        this.showLable = showLable;
    }
}
