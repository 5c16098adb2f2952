// Stands in for PhotoPicker's me.iwf.photopicker.event.OnItemCheckListener (not served): asked before a grid picture is checked or unchecked.
package me.iwf.photopicker.event;

import me.iwf.photopicker.entity.Photo;

public interface OnItemCheckListener {

    /**
     * @param isCheck whether the photo is checked now, before the change
     * @param selectedItemCount how many photos are checked now
     * @return false to keep the photo as it is
     */
    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
