package com.beltatro.android_m.widget.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch layer over a picture that owns the labels placed on it (EffectUtil adds them to the
 * overlay's parent and registers them here). A touch that goes down on a visible label drags the
 * label, kept inside the overlay; a tap on it gives onClick(LabelView) and a long press
 * onLongClick(LabelView). Any other touch is a touch on the picture (single taps go to the
 * single-tap listener), and its down point is kept for getmLastMotionScrollX/Y.
 */
public class ImageViewDrawableOverlay extends ImageViewTouch {

    public interface OnDrawableEventListener {
        void onFocusChange(HighlightView newFocus, HighlightView oldFocus);

        void onDown(HighlightView view);

        void onMove(HighlightView view);

        void onClick(HighlightView view);

        void onClick(LabelView label);

        void onLongClick(LabelView label);
    }

    private final List<LabelView> mLabels = new ArrayList<>();
    private OnDrawableEventListener mDrawableListener;
    /**
     * A finger that moves further than this on either axis turns a touch on a label into a drag.
     */
    private final int mTouchSlop;

    /** Where the last touch went down, in the coordinates of the parent that holds the labels. */
    private float mLastMotionScrollX;
    private float mLastMotionScrollY;

    private LabelView mTouchedLabel;
    private boolean mMovingLabel;
    private boolean mLongPressed;
    private float mDownX;
    private float mDownY;
    private int mLabelStartLeft;
    private int mLabelStartTop;

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // After a long press the drag no longer starts, and the following up gives no onClick.
            mLongPressed = true;
            if (mDrawableListener != null && mTouchedLabel != null) {
                mDrawableListener.onLongClick(mTouchedLabel);
            }
        }
    };

    public ImageViewDrawableOverlay(Context context) {
        this(context, null);
    }

    public ImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewDrawableOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawableEventListener(OnDrawableEventListener listener) {
        mDrawableListener = listener;
    }

    public float getmLastMotionScrollX() {
        return mLastMotionScrollX;
    }

    public float getmLastMotionScrollY() {
        return mLastMotionScrollY;
    }

    void addLabel(LabelView label) {
        // A label is registered once, however often it is added.
        if (!mLabels.contains(label)) {
            mLabels.add(label);
        }
    }

    void removeLabel(LabelView label) {
        mLabels.remove(label);
        // A touched label that is removed gets no long press, and the rest of its gesture goes to
        // the picture.
        if (mTouchedLabel == label) {
            removeCallbacks(mLongPressRunnable);
            mTouchedLabel = null;
        }
    }

    /** The topmost visible label under the point (x, y) of the labels' parent. */
    private LabelView findLabel(float x, float y) {
        // Searched from the last registered, so that label wins where labels overlap.
        for (int i = mLabels.size() - 1; i >= 0; i--) {
            LabelView label = mLabels.get(i);
            // A label already taken out of its parent is not hit, even while it is still
            // registered.
            if (label.getVisibility() == View.VISIBLE && label.getParent() != null
                    && x >= label.getLeft() && x < label.getRight()
                    && y >= label.getTop() && y < label.getBottom()) {
                return label;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay lies in the labels' parent, so its position is added to its own
        // coordinates.
        float x = event.getX() + getLeft();
        float y = event.getY() + getTop();
        // The mask drops the pointer index, so the down and up of a second finger match neither
        // case.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            // Kept for every down, on a label or not.
            mLastMotionScrollX = x;
            mLastMotionScrollY = y;
            mTouchedLabel = findLabel(x, y);
            if (mTouchedLabel != null) {
                mMovingLabel = false;
                mLongPressed = false;
                mDownX = x;
                mDownY = y;
                mLabelStartLeft = mTouchedLabel.getLeft();
                mLabelStartTop = mTouchedLabel.getTop();
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag away from the label.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The picture's gesture detector never sees this down, so a touch on a label gives
                // no single tap.
                return true;
            }
        }
        // With no label under the down, the whole gesture belongs to the picture.
        if (mTouchedLabel == null) {
            return super.onTouchEvent(event);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!mMovingLabel && !mLongPressed
                        && (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)) {
                    mMovingLabel = true;
                    removeCallbacks(mLongPressRunnable);
                }
                if (mMovingLabel) {
                    // Computed from the start position and the total finger offset, not step by
                    // step, so truncation does not add up over the drag.
                    int left = mLabelStartLeft + (int) (x - mDownX);
                    int top = mLabelStartTop + (int) (y - mDownY);
                    // Keeps the label inside the overlay. Example: overlay 0..1080, label 200 wide
                    // gives left within 0..880. A label wider than the overlay sticks to its left
                    // edge.
                    left = Math.max(getLeft(), Math.min(getRight() - mTouchedLabel.getWidth(), left));
                    top = Math.max(getTop(), Math.min(getBottom() - mTouchedLabel.getHeight(), top));
                    mTouchedLabel.moveTo(left, top);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressRunnable);
                // A tap is a touch that neither dragged nor long-pressed.
                if (!mMovingLabel && !mLongPressed && mDrawableListener != null) {
                    mDrawableListener.onClick(mTouchedLabel);
                }
                mTouchedLabel = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                // A cancelled touch reports nothing.
                mTouchedLabel = null;
                break;
            default:
                break;
        }
        return true;
    }
}
