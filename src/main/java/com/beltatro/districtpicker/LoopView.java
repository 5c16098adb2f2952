/*
 * Draws a wheel of strings whose position is the single pixel value offset: item i is centred when
 * offset equals i * itemHeight. Drags move offset directly. A fling hands it to a Scroller that
 * computeScroll reads each frame. When a gesture or scroll ends, settle animates to the nearest
 * row and onSettled reports the row to the listener, but only if it differs from lastReportedItem.
 * setArrayList and setCurrentItem stop any scroll and sync lastReportedItem, so a change made in
 * code is not reported. In cyclic mode offset is unbounded and normalize wraps it; otherwise
 * clampOffset keeps it between the first and last rows.
 */
package com.beltatro.districtpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: the item in the middle band is the current one. It scrolls by dragging and
 * flinging, always comes to rest on an item, and then tells its LoopListener. It wraps around
 * (cyclic) unless setNotLoop() or setCyclic(false) is called.
 */
public class LoopView extends View {

    /**
     * Sets the requested height to seven rows; onDraw draws one extra row beyond each edge.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Duration in milliseconds of the snap to the nearest row.
     */
    private static final int SETTLE_DURATION = 200;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * The list passed to setArrayList is kept, not copied.
     */
    private List<String> items = new ArrayList<>();
    private boolean cyclic = true;
    private final int itemHeight;
    /** Scroll position in pixels: item i is in the middle at i * itemHeight. */
    private int offset;
    private float lastY;
    /**
     * Set by startFling so that ACTION_UP does not start a snap while the fling is still running.
     */
    private boolean flinging;
    /**
     * Starts at -1, so the first settle always reports.
     */
    private int lastReportedItem = -1;
    private LoopListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 16sp in pixels; at density 3 this is 48 px, which makes itemHeight 96 px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xffafafaf);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(textSize);
        centerTextPaint.setColor(0xff313131);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        linePaint.setStrokeWidth(1f);
        // Each item is two text sizes high.
        itemHeight = (int) (textSize * 2);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true keeps the detector tracking the gesture, so onFling can fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An upward fling has negative velocityY but must increase offset, the same
                // direction as dragging upward.
                startFling((int) -velocityY);
                return true;
            }
        });
        setBackgroundColor(Color.WHITE);
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    public void setArrayList(List<String> list) {
        items = list == null ? new ArrayList<String>() : list;
        scroller.forceFinished(true);
        flinging = false;
        // The new list is applied before the old offset is read: at row 5, a new 3-item list moves
        // to row 2 in either mode (5 % 3 or clamped).
        offset = clampOffset(getCurrentItem() * itemHeight);
        lastReportedItem = getCurrentItem();
        invalidate();
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Rebases offset onto a real row: offset -96 with 10 items is row -1, which becomes row 9
        // at 864 px.
        offset = clampOffset(normalize(Math.round((float) offset / itemHeight)) * itemHeight);
        invalidate();
    }

    public void setCurrentItem(int item) {
        scroller.forceFinished(true);
        flinging = false;
        int count = items.size();
        if (count == 0) {
            offset = 0;
        } else {
            // Out-of-range rows are clamped, not wrapped, even when cyclic: row 12 of 10 becomes
            // row 9.
            offset = Math.max(0, Math.min(count - 1, item)) * itemHeight;
        }
        lastReportedItem = getCurrentItem();
        invalidate();
    }

    public int getCurrentItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row: offset 150 with itemHeight 96 gives 1.56, so row 2.
        return normalize(Math.round((float) offset / itemHeight));
    }

    /** An index of the unending wheel as an index of items. */
    private int normalize(int index) {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // Java's % keeps the sign, so -1 % 10 is -1, which is shifted to 9.
            index %= count;
            return index < 0 ? index + count : index;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private int clampOffset(int value) {
        // Cyclic wheels are unbounded, and an empty list pins offset to 0.
        if (cyclic || items.isEmpty()) {
            return items.isEmpty() ? 0 : value;
        }
        return Math.max(0, Math.min((items.size() - 1) * itemHeight, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for seven rows plus padding, limited by the parent's spec; the width is whatever
        // the spec gives.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float centerX = getWidth() / 2f;
        float bandTop = centerY - itemHeight / 2f;
        float bandBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, bandTop, getWidth(), bandTop, linePaint);
        canvas.drawLine(0, bandBottom, getWidth(), bandBottom, linePaint);
        if (items.isEmpty()) {
            return;
        }
        // floor rather than a cast, so offset -10 gives row -1 on a cyclic wheel.
        int first = (int) Math.floor((float) offset / itemHeight);
        // half is 4, so nine rows are drawn, covering the rows that are partly visible at both
        // edges.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so the text is vertically centred on y; ascent is negative.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = first - half; i <= first + half; i++) {
            if (!cyclic && (i < 0 || i >= items.size())) {
                continue;
            }
            String text = items.get(normalize(i));
            float y = centerY + (i * itemHeight - offset);
            // The dark paint is used only for the row within half a row of the centre band.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            canvas.drawText(text == null ? "" : text, centerX, y + baselineShift, center ? centerTextPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return true;
        }
        // The detector runs before the switch, so a fling detected on ACTION_UP sets flinging
        // before that case is reached.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clampOffset(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flinging) {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startFling(int velocityY) {
        flinging = true;
        // Half the int range keeps the Scroller's arithmetic from overflowing on an unbounded
        // cyclic wheel.
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight;
        scroller.fling(0, offset, 0, velocityY, 0, 0, min, max);
        invalidate();
    }

    /** Scrolls to the nearest item. */
    private void settle() {
        flinging = false;
        // Rounds to the nearest row within bounds: offset 150 with itemHeight 96 targets 192.
        int target = clampOffset(Math.round((float) offset / itemHeight) * itemHeight);
        // If already aligned, reports now. Otherwise the animation's end calls settle again
        // through computeScroll, which then takes this branch.
        if (target == offset) {
            onSettled();
            return;
        }
        scroller.startScroll(0, offset, 0, target - offset, SETTLE_DURATION);
        invalidate();
    }

    private void onSettled() {
        int current = getCurrentItem();
        // A drag that ends on the row already reported notifies nobody.
        if (current != lastReportedItem) {
            lastReportedItem = current;
            if (listener != null) {
                listener.onItemSelect(current);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            invalidate();
            // Called both after a fling ends and after the snap ends; only the snap's end finds
            // offset aligned and reports.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }
}
