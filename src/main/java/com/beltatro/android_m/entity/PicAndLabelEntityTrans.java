/*
 * Holds a list of PicAndLabelEntity in fileData, reachable directly or through the getter and
 * setter; both hand over the same list, never a copy.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class PicAndLabelEntityTrans {
    public List<PicAndLabelEntity> fileData;

    public List<PicAndLabelEntity> getFileData() {
        return fileData;
    }

    public void setFileData(List<PicAndLabelEntity> fileData) {
        this.fileData = fileData;
    }
}
