package com.beltatro.android_m.entity;

/**
 * Answer of an image upload: the address of the stored image.
 */
public class UploadImgEntity {
    /**
     * src is null when the answer carries no src.
     */
    private String src;

    public String getSrc() {
        return src;
    }
}
