/*
 * Carries a position plus a PicAndLabelEntity; the constructor sets only the position, so
 * picAndLabel stays null until a setter call or a direct field write.
 */
package app.holder;

import com.beltatro.android_m.entity.PicAndLabelEntity;

public class PicAndLabelHolder {

    public int position;

    public PicAndLabelEntity picAndLabel;

    public PicAndLabelHolder(int position) {
        this.position = position;
    }

    public PicAndLabelEntity getPicAndLabel() {
        return picAndLabel;
    }

    public void setPicAndLabel(PicAndLabelEntity picAndLabel) {
        this.picAndLabel = picAndLabel;
    }
}
