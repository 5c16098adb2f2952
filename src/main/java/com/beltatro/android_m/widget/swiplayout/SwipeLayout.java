/*
 * Slides a surface view off drag views pinned to its edges, following a ViewDragHelper drag or
 * open() and close(). Drag views register through addDrag into an edge map; the surface is
 * whichever child is not in that map, scanning from the top of the z-order. onLayout pins each
 * drag view to its edge and places the surface closed or open by mOpen and mCurrentDragEdge.
 * Touches pick an edge in onInterceptTouchEvent, the helper moves the surface within clamped
 * bounds, and onViewReleased settles it open or closed, with computeScroll driving the animation.
 */
package com.beltatro.android_m.widget.swiplayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A surface view (the last child) lying over drag views that belong to its edges. Dragging the
 * surface away from an edge, or open(), uncovers that edge's drag view; close() covers it again.
 * A drag view stays where it lies and the surface slides off it.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left,
        Top,
        Right,
        Bottom
    }

    /**
     * Insertion order sets the order onLayout places the drag views; a second addDrag for the same
     * edge replaces its view.
     */
    private final Map<DragEdge, View> mDragEdges = new LinkedHashMap<>();
    /**
     * Every edge starts enabled; an edge still counts as off while it has no drag view.
     */
    private final Map<DragEdge, Boolean> mSwipesEnabled = new LinkedHashMap<>();
    private final ViewDragHelper mDragHelper;
    /** The edge the surface was last moved from. */
    private DragEdge mCurrentDragEdge;
    /**
     * Whether the surface belongs at its open place; onLayout reads it so a relayout keeps an open
     * layout open.
     */
    private boolean mOpen;
    private boolean mClickToClose = true;

    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mDragCallback is a field initializer, so it is already assigned when the constructor
        // body runs here.
        mDragHelper = ViewDragHelper.create(this, mDragCallback);
        mTouchSlop = mDragHelper.getTouchSlop();
        for (DragEdge edge : DragEdge.values()) {
            mSwipesEnabled.put(edge, true);
        }
    }

    /**
     * Makes child the drag view of edge, adding it under the surface when it is not a child yet.
     */
    public void addDrag(DragEdge dragEdge, View child) {
        if (child.getParent() == null) {
            // Index 0 puts the new drag view beneath the existing children, keeping the surface
            // above it.
            addView(child, 0);
        }
        mDragEdges.put(dragEdge, child);
        // The first edge added becomes the default, so the surface can be captured before any
        // swipe picks an edge.
        if (mCurrentDragEdge == null) {
            mCurrentDragEdge = dragEdge;
        }
        requestLayout();
    }

    public void setLeftSwipeEnabled(boolean leftSwipeEnabled) {
        mSwipesEnabled.put(DragEdge.Left, leftSwipeEnabled);
    }

    public void setRightSwipeEnabled(boolean rightSwipeEnabled) {
        mSwipesEnabled.put(DragEdge.Right, rightSwipeEnabled);
    }

    /**
     * When true, a tap on the surface of an open layout closes it.
     */
    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    /**
     * Uncovers the drag view of edge. notify says whether the change counts as the user's; the
     * layout has no listeners to tell, so it only moves the surface.
     */
    public void open(boolean smooth, boolean notify, DragEdge edge) {
        View surface = getSurfaceView();
        // Nothing to uncover without a surface or a drag view for that edge.
        if (surface == null || mDragEdges.get(edge) == null) {
            return;
        }
        // Must be set before surfaceRect, which measures the open place from this edge.
        mCurrentDragEdge = edge;
        mOpen = true;
        Rect rect = surfaceRect(true);
        if (smooth) {
            // The slide only starts here; the invalidate that follows makes computeScroll step it
            // along.
            mDragHelper.smoothSlideViewTo(surface, rect.left, rect.top);
        } else {
            surface.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Covers the drag views again.
     */
    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        mOpen = false;
        Rect rect = surfaceRect(false);
        if (smooth) {
            mDragHelper.smoothSlideViewTo(surface, rect.left, rect.top);
        } else {
            surface.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private View getSurfaceView() {
        // Walks from the topmost child down, so the surface is the highest child that is not a
        // drag view.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!mDragEdges.containsValue(child)) {
                return child;
            }
        }
        return null;
    }

    private boolean isSwipeEnabled(DragEdge edge) {
        Boolean enabled = mSwipesEnabled.get(edge);
        return mDragEdges.get(edge) != null && enabled != null && enabled;
    }

    private int dragDistance(DragEdge edge) {
        View dragView = mDragEdges.get(edge);
        if (dragView == null) {
            return 0;
        }
        if (edge == DragEdge.Left || edge == DragEdge.Right) {
            // Left and Right open by the drag view's width, Top and Bottom by its height.
            return dragView.getMeasuredWidth();
        }
        return dragView.getMeasuredHeight();
    }

    /**
     * Where the surface lies when closed, or when open at the current edge.
     */
    private Rect surfaceRect(boolean open) {
        View surface = getSurfaceView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // With padding 0 and a 120 px wide Right drag view, the open surface starts at left =
        // -120.
        if (open && mCurrentDragEdge != null) {
            int distance = dragDistance(mCurrentDragEdge);
            switch (mCurrentDragEdge) {
                case Left:
                    left += distance;
                    break;
                case Right:
                    left -= distance;
                    break;
                case Top:
                    top += distance;
                    break;
                case Bottom:
                    top -= distance;
                    break;
            }
        }
        return new Rect(left, top, left + surface.getMeasuredWidth(), top + surface.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Other children keep the FrameLayout places; the drag views and the surface are put
        // where they belong below.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Left and Top views sit at the top-left padding corner; Right and Bottom views are pushed
        // to the far side.
        for (Map.Entry<DragEdge, View> entry : mDragEdges.entrySet()) {
            View dragView = entry.getValue();
            // Skips a drag view that is not a child of this layout.
            if (dragView.getParent() != this) {
                continue;
            }
            int w = dragView.getMeasuredWidth();
            int h = dragView.getMeasuredHeight();
            int l = getPaddingLeft();
            int t = getPaddingTop();
            switch (entry.getKey()) {
                case Right:
                    // Width 400, no padding, a 120 px view: l = 400 - 0 - 120 = 280.
                    l = width - getPaddingRight() - w;
                    break;
                case Bottom:
                    t = height - getPaddingBottom() - h;
                    break;
                default:
                    break;
            }
            dragView.layout(l, t, l + w, t + h);
        }
        View surface = getSurfaceView();
        if (surface != null) {
            // Done after super.onLayout, which would otherwise leave the surface at its plain
            // frame place.
            Rect rect = surfaceRect(mOpen);
            surface.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The helper needs the down event to know the pointer when a later move starts the
                // drag.
                mDragHelper.processTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                DragEdge edge = edgeOfMove(ev.getX() - mDownX, ev.getY() - mDownY);
                if (edge != null) {
                    mCurrentDragEdge = edge;
                    mDragHelper.processTouchEvent(ev);
                    // Intercepting hands the rest of the gesture to onTouchEvent, which keeps
                    // feeding the helper.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the helper's state when the gesture ends without being intercepted.
                mDragHelper.cancel();
                return false;
            default:
                return false;
        }
    }

    /**
     * The edge a move past the touch slop drags from, or null when no enabled edge goes that way.
     * An open layout is dragged back only along the edge it is open at.
     */
    private DragEdge edgeOfMove(float dx, float dy) {
        // Moves inside the touch slop on both axes stay with the children.
        if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) {
            return null;
        }
        if (mOpen) {
            // Any direction past the slop drags the open edge, so the surface can only go back the
            // way it came.
            return mCurrentDragEdge;
        }
        DragEdge edge;
        if (Math.abs(dx) > Math.abs(dy)) {
            // A move to the right uncovers the drag view on the left edge, and the like for the
            // other directions.
            edge = dx > 0 ? DragEdge.Left : DragEdge.Right;
        } else {
            edge = dy > 0 ? DragEdge.Top : DragEdge.Bottom;
        }
        return isSwipeEnabled(edge) ? edge : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        }
        mDragHelper.processTouchEvent(event);
        // A tap counts only if the finger stayed within the touch slop of where it went down.
        if (action == MotionEvent.ACTION_UP && mOpen && mClickToClose
                && Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
            View surface = getSurfaceView();
            if (surface != null && event.getX() >= surface.getLeft() && event.getX() < surface.getRight()
                    && event.getY() >= surface.getTop() && event.getY() < surface.getBottom()) {
                close(true);
            }
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Steps a running smooth slide; each frame asks for another until settling ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface moves, and only once an edge is known to bound it.
            return child == getSurfaceView() && mCurrentDragEdge != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat horizontal moves as drags of the surface.
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft();
            int max = getPaddingLeft();
            if (mCurrentDragEdge == DragEdge.Left) {
                max += dragDistance(DragEdge.Left);
            } else if (mCurrentDragEdge == DragEdge.Right) {
                min -= dragDistance(DragEdge.Right);
            }
            // Edge Left, padding 0, a 120 px drag view: a requested left of 200 becomes 120, and
            // -30 becomes 0.
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int min = getPaddingTop();
            int max = getPaddingTop();
            if (mCurrentDragEdge == DragEdge.Top) {
                max += dragDistance(DragEdge.Top);
            } else if (mCurrentDragEdge == DragEdge.Bottom) {
                min -= dragDistance(DragEdge.Bottom);
            }
            // For an edge on the other axis, min equals max, so the surface cannot move
            // vertically.
            return Math.max(min, Math.min(max, top));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int distance = dragDistance(mCurrentDragEdge);
            // How far the surface is off its closed place, and how fast it moves that way.
            int offset;
            float velocity;
            // offset and velocity are both positive toward the open place, whatever the edge.
            switch (mCurrentDragEdge) {
                case Left:
                    offset = releasedChild.getLeft() - getPaddingLeft();
                    velocity = xvel;
                    break;
                case Right:
                    offset = getPaddingLeft() - releasedChild.getLeft();
                    velocity = -xvel;
                    break;
                case Top:
                    offset = releasedChild.getTop() - getPaddingTop();
                    velocity = yvel;
                    break;
                default:
                    offset = getPaddingTop() - releasedChild.getTop();
                    velocity = -yvel;
                    break;
            }
            float minVelocity = mDragHelper.getMinVelocity();
            boolean open;
            // A fast release wins over position: a quick flick toward open opens even a barely
            // moved surface.
            if (velocity > minVelocity) {
                open = true;
            } else if (velocity < -minVelocity) {
                open = false;
            } else {
                // With a 120 px drag view, offset 61 opens, while 60 closes because 120 / 2 = 60
                // is not exceeded.
                open = offset > distance / 2;
            }
            if (open) {
                // open() keeps this edge and settles the surface with the helper's smooth slide.
                open(true, true, mCurrentDragEdge);
            } else {
                close(true);
            }
        }
    };
}
