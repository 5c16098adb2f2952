/*
 * The open or closed state is kept in mExpanded and the position in scrollX. expand and close
 * start a 200 ms Scroller run that computeScroll plays frame by frame, while a drag sets scrollX
 * directly within 0..mMenuWidth. onInterceptTouchEvent takes over a gesture only on a tap on the
 * content while open, or once a horizontal move passes the touch slop. onTouchEvent then drags
 * and, on release, snaps open or shut. mMenuWidth comes from onMeasure, so both the drag limit and
 * expand depend on a measure having run.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row whose first child is the content and whose further children form a menu hidden at its
 * right. Swiping left opens the menu, swiping right or tapping the content closes it; it snaps to
 * whichever side is nearer on release. The listener hears each open/close.
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface SwipeIsExpandListener {
        void isExpand(boolean isExpand);
    }

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Sum of the visible menu children's widths, recomputed on every measure; it is the largest
     * allowed scrollX.
     */
    private int mMenuWidth;
    /**
     * Start of the gesture, used only for the slop test.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Previous x, so that each move scrolls by the change since the last event.
     */
    private float mLastX;
    private boolean mDragging;
    private boolean mExpanded;
    private SwipeIsExpandListener mListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeIsExpandListener(SwipeIsExpandListener listener) {
        mListener = listener;
    }

    public void expand() {
        smoothScrollTo(mMenuWidth);
        setExpanded(true);
    }

    public void close() {
        smoothScrollTo(0);
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        // The listener hears only real changes: closing a row that is already closed calls
        // nothing.
        boolean changed = mExpanded != expanded;
        mExpanded = expanded;
        if (changed && mListener != null) {
            mListener.isExpand(expanded);
        }
    }

    private void smoothScrollTo(int x) {
        // Stops a running animation so that the new target replaces it.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // Before layout the width is 0 and there is nothing to animate.
        if (getWidth() == 0) {
            // Not laid out yet: the position is set at once and applied by onLayout.
            scrollTo(x, 0);
            return;
        }
        // Example: scrollX 40 with a target of 160 scrolls by 120 over 200 ms.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs. invalidate asks for another frame, which calls
        // computeScroll again until the Scroller is done.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // The row's width follows the content, and its height is the content's, which every menu
        // child is made to match.
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mMenuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A menu child with a fixed width keeps it; any other width is measured with no limit.
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
            mMenuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content is stretched to the full row width, so the menus start just past the
            // right edge. Example: width 360 with two 80 px menus puts them at 360..440 and
            // 440..520, and mMenuWidth is 160.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
            left += childWidth;
        }
        // Restores the resting position after layout unless an animation is running. This is also
        // how an expand before the first layout takes effect once mMenuWidth is known.
        if (mScroller.isFinished()) {
            scrollTo(mExpanded ? mMenuWidth : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A new touch stops the row where it is, so the finger picks up the row
                // mid-animation.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // While open, a touch on the content closes the menu instead of reaching it.
                return mExpanded && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The horizontal move must pass the slop and be larger than the vertical one; a
                // mostly vertical move stays with the children and parent.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag();
                    // Resets mLastX so that the first drag step in onTouchEvent starts here and
                    // not at the down point, which avoids a jump of about the slop.
                    mLastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            // Keeps an enclosing scrolling parent from taking the gesture once the row is
            // dragging.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Reached when the intercept claimed the down event or no child used it; returning
            // true keeps the rest of the gesture coming here.
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when the gesture reached this view without being
                // intercepted on a move.
                if (!mDragging) {
                    float dx = ev.getX() - mDownX;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                        startDrag();
                    }
                }
                if (mDragging) {
                    // A finger moving left makes mLastX - x positive and opens the row: mLastX
                    // 200, x 190 and scrollX 50 give 60, kept within 0..mMenuWidth.
                    int x = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // The row snaps at half the menu width: with a menu of 160, a scrollX of 81
                    // opens it and 80 closes it.
                    if (getScrollX() > mMenuWidth / 2) {
                        expand();
                    } else {
                        close();
                    }
                } else if (mExpanded) {
                    close();
                }
                mDragging = false;
                return true;
            default:
                break;
        }
        // Only actions other than down, move, up and cancel get the default handling.
        return super.onTouchEvent(ev);
    }
}
