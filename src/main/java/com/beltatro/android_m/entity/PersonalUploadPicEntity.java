package com.beltatro.android_m.entity;

/**
 * 用户上传头像需要的对象
 */

public class PersonalUploadPicEntity {

    /**
     * 头像原图
     */
    public String headPic;
    /**
     * 头像缩略图
     */
    public String headPicMini;
}
