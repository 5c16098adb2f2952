package com.beltatro.android_m.vp.main.owner.publishshare.bean;

/**
 * Extra body of a talent post, handed to uploadPictures and publish. Callers read no field of it.
 */
public class PublishShareBody {
}
