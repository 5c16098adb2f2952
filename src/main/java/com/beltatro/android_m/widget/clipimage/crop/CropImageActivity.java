/*
 * onCreate reads the output Uri and the frame shape from the intent, decodes the source picture
 * and hands it to CropImageView, ending at once with Crop.RESULT_ERROR when nothing can be
 * decoded. The cancel button ends with RESULT_CANCELED. The done button runs saveAndFinish, which
 * takes the framed square from the view, writes it and sets the result that Crop reads back.
 * Decoding runs once, in onCreate on the main thread, before the screen shows.
 */
package com.beltatro.android_m.widget.clipimage.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.clipimage.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen of Crop: shows the picture of the intent's data under a fixed frame; the user moves and
 * zooms the picture, and "done" writes the framed square to the EXTRA_OUTPUT Uri.
 */
public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";
    /** Longest side a picture is decoded at. */
    private static final int MAX_DECODE_SIZE = 2048;
    /** Longest side of the saved crop. */
    private static final int MAX_OUTPUT_SIZE = 1024;

    private CropImageView cropImageView;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity_crop);
        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        Intent intent = getIntent();
        // A missing output Uri is not checked here; it only turns into RESULT_ERROR when the user
        // presses done.
        outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        cropImageView.setCircle(intent.getBooleanExtra(Crop.EXTRA_CIRCLE, false));
        Bitmap bitmap = decode(intent.getData());
        if (bitmap == null) {
            // Returns before the button listeners are set, so a failed decode never reaches
            // saveAndFinish.
            setResult(Crop.RESULT_ERROR);
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
        findViewById(R.id.crop_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
    }

    private Bitmap decode(Uri source) {
        if (source == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(source);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sampleSize = 1;
            // Doubles the sample size until the longer side fits. A 5000 x 3000 picture gives
            // 5000, then 2500, then 1250, so it is decoded at a quarter size, 1250 x 750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            // The bounds pass reads the stream through, so the picture is opened a second time for
            // the real decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            // Turning the pixels here makes both the view and the saved crop upright, since
            // neither looks at EXIF.
            int degrees = rotationOf(source);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "can not read " + source + ": " + e);
            return null;
        }
    }

    /** The turn a camera picture file records in its EXIF data. */
    private int rotationOf(Uri source) {
        // ExifInterface is built from a file path here, so only file Uris are checked; content
        // Uris count as unturned.
        if (!"file".equals(source.getScheme()) || source.getPath() == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(source.getPath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, flipped and transposed orientations all count as no turn.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private void saveAndFinish() {
        Bitmap cropped = cropImageView.getCroppedBitmap(MAX_OUTPUT_SIZE);
        if (cropped == null || outputUri == null) {
            setResult(Crop.RESULT_ERROR);
            finish();
            return;
        }
        try {
            OutputStream out = getContentResolver().openOutputStream(outputUri);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // RESULT_OK carries the output Uri back so the caller can read it with Crop.getOutput.
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "can not write " + outputUri + ": " + e);
            setResult(Crop.RESULT_ERROR);
        }
        // The screen closes whether writing worked or not; the result set above tells which.
        finish();
    }
}
