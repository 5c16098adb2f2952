/*
 * The matrix maps bitmap pixels to view coordinates and is the only picture state. onSizeChanged
 * places the frame and resetMatrix fits the picture to it. Each drag or pinch posts a translation
 * or a scale onto the matrix, followed by keepFrameCovered. onDraw draws through the matrix, and
 * getCroppedBitmap inverts it to find which pixels lie under the frame. minScale, fixed by
 * resetMatrix, bounds pinching from below and, with MAX_SCALE_FACTOR, from above.
 */
package com.beltatro.android_m.widget.clipimage.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a picture under a fixed square frame (drawn as a circle when asked) in the middle of the
 * view and dims what lies outside it. Dragging moves the picture, pinching zooms it; the picture
 * always covers the frame.
 */
public class CropImageView extends View {

    /** Part of the smaller side of the view the frame takes. */
    private static final float FRAME_RATIO = 0.8f;
    private static final float MAX_SCALE_FACTOR = 4f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private boolean circle;
    private float minScale;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(0xffffffff);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale to between minScale and four times minScale, then scales by
                // the ratio about the fingers' focus. With minScale 0.5, scale 1.8 and factor 1.5,
                // the target 2.7 is cut to 2.0, a step of 2.0 / 1.8.
                float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_FACTOR, scale * factor));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before layout there is no frame yet, so fitting waits for onSizeChanged, which calls
        // resetMatrix.
        if (getWidth() > 0) {
            resetMatrix();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 1080 x 1920 view gets a side of 864 and the frame (108, 528)-(972, 1392).
        float side = Math.min(w, h) * FRAME_RATIO;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        resetMatrix();
    }

    /** Fits the picture so it just covers the frame, centred on it. */
    private void resetMatrix() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes the picture cover the frame both ways. A 2000 x 1000 picture in
        // that frame gets max(0.432, 0.864) = 0.864, is shown at 1728 x 864 and is shifted by
        // (-324, 528).
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                frame.centerY() - bitmap.getHeight() * minScale / 2);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reading only the x scale is enough because the matrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture back where it would leave part of the frame empty. */
    private void keepFrameCovered() {
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        float dx = 0;
        float dy = 0;
        // The scale stays at least minScale, so the picture is never smaller than the frame and at
        // most one side per axis can show a gap. A left edge at 150 against a frame at 108 moves
        // by -42.
        if (shown.left > frame.left) {
            dx = frame.left - shown.left;
        } else if (shown.right < frame.right) {
            dx = frame.right - shown.right;
        }
        if (shown.top > frame.top) {
            dy = frame.top - shown.top;
        } else if (shown.bottom < frame.bottom) {
            dy = frame.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return true;
        }
        // The detector is fed every event first, so a pinch scales before the same event moves the
        // picture.
        scaleDetector.onTouchEvent(event);
        // The drag follows the middle of all fingers; a change of finger count starts afresh.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Adding or lifting a finger moves the average point; re-basing here keeps the picture
        // from jumping.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                invalidate();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the next touch re-base even with the same single
                // finger, so it does not jump from the previous gesture's last point.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        Path framePath = new Path();
        if (circle) {
            framePath.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW);
        } else {
            framePath.addRect(frame, Path.Direction.CW);
        }
        canvas.save();
        // Clipping to everything but the frame dims only the outside; save and restore drop the
        // clip so the outline is drawn whole.
        canvas.clipPath(framePath, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.restore();
        canvas.drawPath(framePath, framePaint);
    }

    /**
     * The part of the picture inside the frame, scaled down to maxSize pixels a side if larger.
     */
    public Bitmap getCroppedBitmap(int maxSize) {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(frame);
        // Maps the frame back into bitmap pixels. With the picture fitted above, it becomes x 500
        // to 1500 and y 0 to 1000, a 1000 x 1000 crop.
        inverse.mapRect(source);
        // Rounding and clamping keep the region inside the bitmap.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        int side = Math.max(width, height);
        // With maxSize 512, that crop is scaled by 0.512 to 512 x 512; the aspect is kept.
        if (side > maxSize) {
            float scale = (float) maxSize / side;
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
        }
        return cropped;
    }
}
