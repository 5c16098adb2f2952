/*
 * Keeps 26 SidebarItemView children of equal height, one per letter in LETTERS order. onTouchEvent
 * turns the finger's height into a child index, clamps it, and acts only when it differs from
 * lastPosition: it calls animateItems and then the listener. lastPosition is the one piece of
 * state shared across events; it returns to -1 at the end of each gesture.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.views.slideview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Column of the letters A to Z. Touching or sliding over it reports the letter under the finger
 * (once per letter change); that letter moves out to the left and its two neighbours move out a
 * little less.
 */
public class SidebarView extends LinearLayout {

    /**
     * Index order here matches child order, because init adds the items in this order; touch
     * handling and animateItems rely on that.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnSidebarViewListener listener;
    /**
     * -1 means no letter has been reported yet in the current gesture.
     */
    private int lastPosition = -1;

    public interface OnSidebarViewListener {
        void onLetterSelected(int position, String letter);
    }

    public SidebarView(Context context) {
        this(context, null, 0);
    }

    public SidebarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        for (String letter : LETTERS) {
            SidebarItemView item = new SidebarItemView(context);
            item.setText(letter);
            // The letters share the height of the column.
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    public void setOnSidebarViewListener(OnSidebarViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true; taking ACTION_DOWN is what keeps the move and up events
        // coming to this view.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the slide while the finger is on the
                // column.
                getParent().requestDisallowInterceptTouchEvent(true);
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Before layout the height can be 0; leaving early avoids dividing by it.
                if (height <= 0) {
                    return true;
                }
                // The float product is cut to an int; e.g. height 520, no padding and y 130 give
                // 130 * 26 / 520 = 6.5, so index 6, "G".
                int position = (int) ((event.getY() - getPaddingTop()) * LETTERS.length / height);
                // A finger above or below the column still picks the first or last letter; e.g. y
                // 600 on a height of 520 gives 30, clamped to 25, "Z".
                position = Math.max(0, Math.min(LETTERS.length - 1, position));
                if (position != lastPosition) {
                    lastPosition = position;
                    animateItems(position);
                    if (listener != null) {
                        listener.onLetterSelected(position, LETTERS[position]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting here lets the next touch report the same letter again.
                lastPosition = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private void animateItems(int position) {
        ((SidebarItemView) getChildAt(position)).animateOffsetLarge();
        // The bounds checks mean "A" moves only "B" and "Z" moves only "Y".
        if (position > 0) {
            ((SidebarItemView) getChildAt(position - 1)).animateOffsetSmall();
        }
        if (position < LETTERS.length - 1) {
            ((SidebarItemView) getChildAt(position + 1)).animateOffsetSmall();
        }
    }
}
