package com.beltatro.android_m.widget.clipimage.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts CropImageActivity on a picture: the user frames a square of it, which is saved as a JPEG
 * to the output Uri. The result comes back to onActivityResult with REQUEST_CROP; RESULT_OK
 * carries the output Uri (read it with getOutput), RESULT_ERROR means the picture could not be
 * read or the crop not written.
 */
public class Crop {

    /**
     * Request code the caller's onActivityResult must check. RESULT_ERROR differs from RESULT_OK
     * (-1) and RESULT_CANCELED (0).
     */
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    /**
     * Key shared with CropImageActivity, which reads it as a boolean defaulting to false.
     */
    static final String EXTRA_CIRCLE = "crop_circle";

    private final Intent cropIntent;

    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    /**
     * True shows the frame as a circle (as for a portrait), false as a square; the saved picture
     * is the square in both cases.
     */
    public Crop setCropType(boolean circle) {
        cropIntent.putExtra(EXTRA_CIRCLE, circle);
        return this;
    }

    /**
     * Starts the crop for fragment's result.
     */
    public void start(Activity activity, Fragment fragment) {
        // activity only supplies the context for the explicit class; the result goes to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        // Changes this Crop's own intent, the same object on every call.
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
