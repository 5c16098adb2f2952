package com.beltatro.android_m.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child is a header that scrolls away before the inner list scrolls.
 * The children below the header get the layout's own height, so once the header is gone they fill
 * the layout. Dragging up moves the header out first; dragging down brings it back only when the
 * inner view (set through getHelper()) is at its top. A fling that hides the header goes on in the
 * inner view.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;

    /** Scroll range: the header height. */
    private int mMaxY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** Direction of the running fling: true while it moves the content up. */
    private boolean mFlingUp;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The header is measured with an unspecified height so it keeps its full height. That
        // height, with margins, becomes the scroll range.
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        mMaxY = header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        // The layout is measured one header taller, so what follows the header gets the whole
        // visible height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
        // The layout reports the parent's height while its children were laid out in that height
        // plus mMaxY. With 800 px and a 200 px header, 1000 px of content shows through 800 px.
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    private boolean isHeaderGone() {
        // scrollTo never goes past mMaxY, so the header is gone exactly when scrollY equals it.
        return getScrollY() >= mMaxY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                // A press stops a running fling, so the finger takes over where the content
                // stands.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean up = dy < 0;
                    // Upward drags are taken only while part of the header shows. Downward drags
                    // are taken only while the header is partly hidden and the inner view is at
                    // its top. Anything else stays with the child.
                    if ((up && !isHeaderGone()) || (!up && getScrollY() > 0 && mHelper.isTop())) {
                        mDragging = true;
                        // Restarting mLastY here keeps the first scrollBy from jumping by the slop
                        // already travelled.
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created lazily and released in endDrag, so each gesture starts with a
        // fresh one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                // Claiming the down keeps the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    // Positive when the finger moves up, which scrolls the content up.
                    int delta = (int) (mLastY - ev.getY());
                    mLastY = ev.getY();
                    // Coming down, the header only follows while the inner view is at its top.
                    if (delta > 0 || mHelper.isTop()) {
                        scrollBy(0, delta);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    // Negated so that a positive velocity means the content moves up, matching
                    // scrollY.
                    int velocityY = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        fling(velocityY);
                    }
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void fling(int velocityY) {
        mFlingUp = velocityY > 0;
        // The fling may run up to Integer.MAX_VALUE. computeScroll stops it at mMaxY and hands the
        // rest on, while a downward fling stops at 0 through the clamp in scrollTo.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        mScroller.computeScrollOffset();
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // Only an upward fling is passed on. A downward one keeps running against the clamp at
            // 0 until the scroller finishes.
            if (mFlingUp && y >= mMaxY) {
                // The header is gone: the rest of the fling goes on in the inner view.
                scrollTo(0, mMaxY);
                // getCurrVelocity is a speed, never negative. That fits here because only upward
                // flings reach this line.
                int velocity = (int) mScroller.getCurrVelocity();
                mScroller.forceFinished(true);
                mHelper.smoothScrollBy(velocity);
                return;
            }
            scrollTo(0, y);
            postInvalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy goes through this method too, so every scroll stays within 0..mMaxY.
        if (y < 0) {
            y = 0;
        } else if (y > mMaxY) {
            y = mMaxY;
        }
        super.scrollTo(x, y);
    }
}
