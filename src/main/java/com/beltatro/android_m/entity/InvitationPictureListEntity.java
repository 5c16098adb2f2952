/*
 * Plain public-field record of one invitation picture and the list of label entities placed on it.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class InvitationPictureListEntity {
    public String sid;
    public String invitationSid;
    public String picture;
    public String rarPicture;
    public String pictureSxh;   //顺序号
    public List<InvitationPictureLabelListEntity> invitationPictureLabelList;

}
