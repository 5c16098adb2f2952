/*
 * Loads an image from a gallery Uri or a file path and downsamples it while decoding. It then
 * rotates it upright using its EXIF orientation, can scale and center-crop it to a square, and
 * writes it as JPEG into AppStorage.imageDir. loadScaledBitmap runs the decode pipeline, and
 * saveBitmapScaled calls it and writes the file. compressImagesToFiles runs saveBitmapScaled for
 * each path inside an RxJava Observable and gathers the resulting File objects into one list.
 * calculateInSampleSize and calculateSampleSize use the same sampling arithmetic: one reads sizes
 * from decode options, the other from plain ints.
 */
package com.beltatro.android_m.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.beltatro.android_m.core.AppStorage;

import util.StringUtils;
import rx.functions.Func1;
import rx.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * image handle tools.
 *
 */
public class ImageUtils {



    /**
     * Maps only the three rotate tags to 90, 180 or 270 degrees. Any other orientation, including
     * the mirrored ones, yields 0.
     */
    public static int getExifRotation(String imgPath){
        int rotate =0;
        try {
            ExifInterface exif= new ExifInterface(imgPath);
            // Getting the rotation of the image
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            // A read failure is only logged, so the caller applies no rotation.
            e.printStackTrace();
        }

        return rotate;
    }

    /**
     * Loads (and scales down if required) an image from the given Path or Uri, and returns
     * the bitmap.
     *
     * @param path
     *            The path of the photo to be loaded.
     * @return The loaded bitmap.
     */
    public static Bitmap loadScaledBitmap(Intent intent, String path, Activity activity, int maxWidth, int maxHeight, float width56) {
        String uriString;
        // When both are given, the intent's Uri wins over path. With both null, nothing is loaded.
        if( intent != null ) {
            final Uri selectedImage = intent.getData();
            // Can be null if the media query finds nothing. uriString then stays null and the
            // method returns a null bitmap.
            uriString = getPathFromUri(selectedImage,activity);
        } else if( path != null ) {
            uriString = path;
        } else {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode pass only fills outWidth and outHeight, without allocating pixels, so
        // the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        Bitmap imageBitmap = null;
        if( uriString != null ) {
            BitmapFactory.decodeFile(uriString, options);
            // Must be reset before the second decode, or that decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
            // This is null if the file is not a decodable image. In that case null is returned.
            Bitmap sourceBitmap = BitmapFactory.decodeFile(uriString, options);
            if (sourceBitmap == null) {
                return null;
            }

            Matrix matrix = new Matrix();
            // The rotation is applied on both paths below. The scaleAndCrop branch rotates
            // before cropping.
            int rotate = getExifRotation(uriString);
            matrix.postRotate(rotate);

            // A positive width56 turns on the square crop to that side length. With 0, as
            // saveBitmap passes, the image keeps its aspect ratio after rotation and downsampling.
            if (width56 > 0) {
                imageBitmap = scaleAndCrop(width56, Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true));
            }else{
                imageBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            }
        }
        return imageBitmap;
    }

    /**
     * @param maxSize
     * @param src
     * @return 按最小边缩放到 maxSize, 并按 maxSize 进行中心裁剪后的图片
     */
    private static Bitmap scaleAndCrop(float maxSize, Bitmap src) {
        // Only images larger than maxSize in at least one dimension are changed. Example: 1000x400
        // with maxSize 500 gives ratio 1.25, scaling to 1250x500, then a 500x500 crop at left
        // offset 375. Smaller images come back unchanged and may be non-square.
        if (maxSize > 0 && (src.getWidth() > maxSize || src.getHeight() > maxSize)) {
            Bitmap scaled = scaleToMinSide(maxSize, src);
            return cropCenterSquare(maxSize, scaled);
        } else {
            return src;
        }
    }

    /**
     * @param maxSize
     * @param src
     * @return 按 maxSize 中心裁剪后的图片
     */
    private static Bitmap cropCenterSquare(float maxSize, Bitmap src) {
        // Skips the crop if either side is below maxSize. The offsets center the square; for
        // 1250x500 at 500 they are 375 and 0.
        if (src.getWidth() >= maxSize && src.getHeight() >= maxSize) {
            float leftOffset = (src.getWidth() - maxSize) / 2;
            float topOffset = (src.getHeight() - maxSize) / 2;
            RectF rect = new RectF(leftOffset, topOffset, leftOffset + maxSize, topOffset + maxSize);
            // This Matrix is the identity, so mapRect leaves rect as is and the cut is maxSize by
            // maxSize, truncated to int.
            Matrix matrix = new Matrix();
            matrix.mapRect(rect);
            src = Bitmap.createBitmap(src, (int) leftOffset, (int) topOffset, (int) rect.width(), (int) rect.height(),
                    matrix, true);
        }
        return src;
    }

    /**
     * @param maxSize
     * @param src
     * @return 按最小边缩放后的图片
     */
    private static Bitmap scaleToMinSide(float maxSize, Bitmap src) {
        // The ratio maps the shorter side to maxSize. Example: 3000x2000 with 600 gives 0.3,
        // scaling to 900x600.
        int min = src.getHeight() < src.getWidth() ? src.getHeight() : src.getWidth();
        float ratio = maxSize / min;

        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    /**
     * save image to AppStorage.imageDir
     * @param intent
     * @param path
     * @param activity
     * @param maxWidth
     * @param maxHeight
     * @param filename
     * @return
     */
    public static boolean saveBitmap(Intent intent,String path, Activity activity, int maxWidth, int maxHeight,String filename) {
        // Passing 0 as the crop size keeps the aspect ratio.
        return saveBitmapScaled(intent,path, activity, maxWidth, maxHeight,filename, 0);
    }

    /**
     * save image to AppStorage.imageDir
     * @param intent
     * @param path
     * @param activity
     * @param maxWidth
     * @param maxHeight
     * @param filename
     * @return
     */
    public static boolean saveBitmapScaled(Intent intent, String path, Activity activity, int maxWidth, int maxHeight, String filename, float width56) {
        Bitmap bm = loadScaledBitmap(intent,path, activity, maxWidth, maxHeight, width56);
        // Null when there was no source, no path was found, or the file could not be decoded.
        if( bm == null ) {
            return false;
        }

        File dir = AppStorage.imageDir;
        if( !dir.exists() ) {
            dir.mkdirs();
        }
        boolean done = false;

        try {
            // If mkdirs above failed, opening the stream throws FileNotFoundException and the
            // method returns false.
            FileOutputStream fOut = new FileOutputStream(dir+"/"+filename);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 70. The image is compressed into memory first, then the whole byte array is
            // written. done reflects only the compress result, since write failures are handled by
            // the catches.
            done = bm.compress(Bitmap.CompressFormat.JPEG, 70, bos );
            fOut.write(bos.toByteArray());
            fOut.close();
            bos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the false returns, so the decoded bitmap is always
            // recycled here.
            if( bm != null )
                bm.recycle();
        }

        return done;
    }


    /**
     * get path from uri(only for 相册中获得图片)
     * @param uri
     * @return
     */
    public static String getPathFromUri(Uri uri, Activity activity){

        String imgPath  = null;
        // Reads the MediaStore DATA column for the Uri. managedQuery ties the cursor's lifecycle
        // to the activity.
        Cursor cursor = activity.managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imgPath = cursor.getString(column_index);
        }
        return imgPath;
    }


    /**
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The smaller side is divided by its matching requested size and rounded. Example:
        // 4000x3000 with 600x600 gives round(3000/600) = 5. The decoder may round a
        // non-power-of-two sample size down to a power of two.
        if (width > reqWidth || height > reqHeight) {
            if (width > height) {
                inSampleSize = Math.round((float)height / (float)reqHeight);
            } else {
                inSampleSize = Math.round((float)width / (float)reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * @param outHeight 图片的高
     * @param outWidth 图片的宽
     * @param maxWidth 缩放后的宽
     * @param maxHeight 缩放后的高
     * @return 缩放比例
     */
    public static int calculateSampleSize(int outHeight,int outWidth, int maxWidth, int maxHeight) {
        // Raw height and width of image
        final int height = outHeight;
        final int width = outWidth;
        int inSampleSize = 1;

        // Same arithmetic as calculateInSampleSize. Example: 1200x900 with 600x600 gives
        // round(900/600) = round(1.5) = 2.
        if (width > maxWidth || height > maxHeight) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) maxHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) maxWidth);
            }
        }
        return inSampleSize;
    }


    public static Observable<List<File>> compressImages(final List<String> imgPaths, Activity activity) {
        // A size of 0 disables the square crop.
        return compressImagesToFiles(imgPaths, activity, 0);
    }

    public static Observable<List<File>> compressImagesToFiles(final List<String> imgPaths, final Activity activity,final float size) {
        return Observable.from(imgPaths)
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String imgPath) {
                        // File names come from the current millisecond timestamp.
                        String fileName = StringUtils.concat("image_", System.currentTimeMillis(), ".jpg");
                        // Each image is downsampled toward a fixed 600x600 bound before the
                        // optional crop.
                        boolean compressed = saveBitmapScaled(null, imgPath, activity, 600, 600, fileName,size);
                        // A failed image becomes a null element, so the emitted list keeps the
                        // size and order of imgPaths.
                        return compressed ? new File(StringUtils.concat(AppStorage.imageDir.getAbsolutePath(), File.separator, fileName)) : null;
                    }
                }).toList();
    }


}
