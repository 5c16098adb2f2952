// Stands in for PhotoPicker's me.iwf.photopicker.utils.PhotoPickerIntent (not served): the intent that opens PhotoPickerActivity.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

/**
 * Opens PhotoPickerActivity; start it for a result and read the chosen paths from the
 * "SELECTED_PHOTOS" string list extra.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** The most photos the user may choose. */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** Whether the grid starts with a cell that takes a new picture with the camera. */
    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
