package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;
import com.beltatro.android_m.widget.labelview.TagItem;

import java.util.List;

/**
 * 说明：图片和标签对象
 */
@Parcelable
public class PicAndLabelEntity{


    /**
     * 图片
     */
    public String picUrl;

    /**
     * 小图
     */
    public String smallPicture;

    /**
     * 标签
     */
    public List<TagItem> TagItem;
}
