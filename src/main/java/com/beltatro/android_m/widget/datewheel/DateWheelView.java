/*
 * offset is the one scroll state. Dragging, flinging and settling all move it through
 * scrollToOffset, which clamps it to the items and derives currentItem, while setViewAdapter and
 * setCurrentItem set it straight to an item's place. Flings and settles run on the Scroller, which
 * computeScroll steps each frame; when the Scroller finishes, settle snaps to the nearest item.
 * The flinging flag stops a finger lift from settling while a fling is under way.
 */
package com.beltatro.android_m.widget.datewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelViewAdapter;

/**
 * Wheel of the items of a WheelViewAdapter; the item in the middle band is the current one. It
 * scrolls by dragging and flinging, stops at both ends and always comes to rest on an item. Every
 * change of the current item, by the user or by setCurrentItem, goes to the changing listeners.
 */
public class DateWheelView extends View {

    /**
     * Sets the measured height to five items and, halved plus one, how many items are drawn on
     * each side of the middle.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 200;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private WheelViewAdapter viewAdapter;
    private final int itemHeight;
    /** Scroll position in pixels: item i is in the middle at i * itemHeight. */
    private int offset;
    private int currentItem;
    private float lastY;
    private boolean flinging;

    public DateWheelView(Context context) {
        this(context, null);
    }

    public DateWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                // Scrolls between 0 and maxOffset. Velocity is negated because an upward swipe,
                // with negative velocityY, should raise offset and bring later items in.
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                invalidate();
                return true;
            }
        });
    }

    /**
     * Sets the items; the current item is kept when the new adapter still has it, else it becomes
     * the last one.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Stopping the Scroller keeps an unfinished scroll from pulling the new items to an old
        // position.
        scroller.forceFinished(true);
        flinging = false;
        int count = getItemsCount();
        // With item 30 current and 28 new items, the current item becomes 27 and listeners hear 30
        // to 27; an empty adapter gives 0.
        int item = count == 0 ? 0 : Math.min(currentItem, count - 1);
        offset = item * itemHeight;
        changeCurrentItem(item);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index, kept inside the items.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // With 12 items, 15 becomes 11 and -1 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        flinging = false;
        offset = index * itemHeight;
        changeCurrentItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int maxOffset() {
        return Math.max(0, (getItemsCount() - 1) * itemHeight);
    }

    private void changeCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        // Iterates over a copy, so a listener can add listeners without breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
    }

    /** Sets the scroll position and follows it with the current item. */
    private void scrollToOffset(int value) {
        offset = Math.max(0, Math.min(maxOffset(), value));
        // Rounds to the nearest item: offset 100 with 64 px items is 1.5625, which gives item 2.
        changeCurrentItem(Math.round((float) offset / itemHeight));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the full width offered and asks for five items' height, which resolveSize may cut
        // to the parent's limit.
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
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int first = offset / itemHeight;
        // With offset 100, first is 1 and half is 3, so items 0 to 4 are drawn, kept within the
        // item count.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this shift puts the middle of the text on y rather than its
        // baseline.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = Math.max(0, first - half); i <= Math.min(count - 1, first + half); i++) {
            CharSequence text = viewAdapter.getItemText(i);
            float y = centerY + (i * itemHeight - offset);
            // In that example item 2 lies 28 px below the middle and is drawn dark; item 1, 36 px
            // above, is not.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            canvas.drawText(text == null ? "" : text.toString(), centerX, y + baselineShift, center ? centerTextPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return true;
        }
        // The detector runs before the switch so that onFling, called on ACTION_UP, sets flinging
        // before the check below.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the gesture while the wheel is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastY minus y positive and raises offset.
                scrollToOffset(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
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

    /** Scrolls to the nearest item. */
    private void settle() {
        flinging = false;
        // Offset 100 with 64 px items settles to 128 over 200 ms.
        int target = Math.round((float) offset / itemHeight) * itemHeight;
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, SETTLE_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.getCurrY());
            // A finished fling ends between items, so settle starts a short scroll to the nearest
            // one; when that scroll ends, settle finds target equal to offset and stops.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }
}
