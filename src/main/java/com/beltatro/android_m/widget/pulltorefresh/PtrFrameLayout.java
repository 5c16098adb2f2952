/*
 * Moves a header and one content view together as the user drags down, and steps mStatus through
 * INIT, PREPARE, LOADING and COMPLETE back to INIT, telling every PtrUIHandler at each step.
 * dispatchTouchEvent feeds touch points to a PtrIndicator, movePos and updatePos shift the
 * children and send the callbacks, and onRelease chooses between starting a refresh and scrolling
 * back. scrollToPos animates through updatePos, so animated moves and dragged moves send the same
 * callbacks. A refresh started through the PtrHandler's onRefreshBegin lasts until refreshComplete
 * is called. The load-more path runs on every view-tree scroll change and on some drags, and keeps
 * a footer TextView in step with its state.
 */
package com.beltatro.android_m.widget.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame holding a header and one content view. Dragging the content down while the PtrHandler
 * allows it pulls the header out; releasing past the refresh offset starts a refresh, which lasts
 * until refreshComplete(). The header and any added PtrUIHandler follow the cycle through their
 * callbacks. Load-more: when enabled, reaching the bottom of the content calls the
 * LoadMoreHandler once until loadMoreComplete() or setNoMoreData() answers.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * mStatus goes INIT to PREPARE in updatePos, PREPARE to LOADING in onRelease, LOADING to
     * COMPLETE in refreshComplete, and COMPLETE or PREPARE back to INIT in tryToNotifyReset.
     */
    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    /**
     * Animation lengths in milliseconds: 200 to the offset that holds the header during a refresh,
     * 300 back to the start.
     */
    private static final int SCROLL_DURATION_BACK = 200;
    private static final int SCROLL_DURATION_CLOSE = 300;

    /**
     * Called when the content was scrolled to its bottom while load-more is enabled.
     */
    public interface LoadMoreHandler {
        void loadMore();
    }

    private byte mStatus = PTR_STATUS_INIT;
    private View mHeaderView;
    private View mContent;
    private TextView mFooterView;
    private PtrHandler mPtrHandler;
    /**
     * Kept free of duplicates by addPtrUIHandler. Every callback loop walks a copy, so a handler
     * may add or remove handlers inside its callback.
     */
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    /**
     * Holds the header height, the current position and the touch state; onLayout reads the
     * position, so a relayout keeps a pulled header where it is.
     */
    private final PtrIndicator mPtrIndicator = new PtrIndicator();

    private boolean mPullToRefresh = true;
    private boolean mDisableWhenHorizontalMove = false;
    private boolean mPreventForHorizontal = false;
    /**
     * Cleared on each down, so sendCancelEvent sends the children at most one cancel per gesture.
     */
    private boolean mHasSentCancelEvent = false;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private ValueAnimator mScrollAnimator;
    /**
     * Sub-pixel remainder of the drag, carried between moves by movePos.
     */
    private float mPendingOffset;

    private boolean mLoadMoreEnable = false;
    /**
     * Set before loadMore is called and cleared by loadMoreComplete, setNoMoreData or
     * removeLoadMoreView; while it is set, checkLoadMore asks for nothing.
     */
    private boolean mLoadingMore = false;
    private boolean mHasMore = true;
    private LoadMoreHandler mLoadMoreHandler;

    /**
     * Added on attach and removed on detach; any scroll in the window's view tree reaches
     * checkLoadMore, so scrolling the content to its end asks for more.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkLoadMore();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sets the header; when it is a PtrUIHandler it is told of every step of the cycle.
     */
    public void setHeaderView(View header) {
        // The old header is removed only when a different one is given, so calling this again with
        // the same view does not drop it.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
            if (mHeaderView instanceof PtrUIHandler) {
                mUIHandlers.remove(mHeaderView);
            }
        }
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so a header
        // without params gets such params here.
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        // Set before addView, so onViewAdded sees the new child as the header and never takes it
        // for the content.
        mHeaderView = header;
        addView(header);
        if (header instanceof PtrUIHandler) {
            addPtrUIHandler((PtrUIHandler) header);
        }
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and repeated handlers are ignored, so a handler is told of each event once.
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * Turns the pull gesture on or off.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /**
     * With true, a drag that starts sideways is left to the content (pagers, horizontal lists).
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Without a header set in code, a frame with two children takes the first as the header.
        if (mHeaderView == null && count >= 2) {
            mHeaderView = getChildAt(0);
            if (mHeaderView instanceof PtrUIHandler) {
                addPtrUIHandler((PtrUIHandler) mHeaderView);
            }
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                break;
            }
        }
        if (mHeaderView != null) {
            // Moves the header to the end of the child order, so it is drawn over the content when
            // the two overlap.
            mHeaderView.bringToFront();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content added in code after inflation (EasyRecyclerView) is picked up here.
        if (mContent == null && child != mHeaderView && child != mFooterView) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the animator from calling updatePos on a view that has left the
        // window.
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewGroup's own measure sets this frame's size; each child is then measured against the
        // full parent specs, with only its own margins used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // The height includes the header's vertical margins; onLayout subtracts it to hide the
            // header above the content at rest.
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top;
            if (child == mHeaderView) {
                // The header sits just above the content and comes down with it.
                top = paddingTop + lp.topMargin + offset - mPtrIndicator.getHeaderHeight();
            } else if (child == mFooterView) {
                // b - t is the frame's own height, so the footer sits on the bottom edge and does
                // not follow the pull offset.
                top = b - t - getPaddingBottom() - lp.bottomMargin - child.getMeasuredHeight();
            } else {
                top = paddingTop + lp.topMargin + offset;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With pulling off, or no header or content, touches go straight to the children and only
        // moves check for load-more.
        if (!isEnabled() || !mPullToRefresh || mContent == null || mHeaderView == null) {
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                trackLoadMoreDrag(e);
            }
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHasSentCancelEvent = false;
                mPreventForHorizontal = false;
                mDownX = e.getX();
                mDownY = e.getY();
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                mPendingOffset = 0;
                // A new down stops any running scroll, so the drag picks the header up where the
                // animation left it.
                if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
                    mScrollAnimator.cancel();
                }
                // The down is also given to the children, and true is returned so that this frame
                // gets the rest of the gesture even if no child takes it.
                super.dispatchTouchEvent(e);
                return true;

            case MotionEvent.ACTION_MOVE:
                mPtrIndicator.onMove(e.getX(), e.getY());
                float offsetY = mPtrIndicator.getOffsetY();
                // Decided once per gesture and only while the header is at rest; after that the
                // whole gesture goes to the children.
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && mPtrIndicator.isInStartPosition()) {
                    float dx = Math.abs(e.getX() - mDownX);
                    float dy = Math.abs(e.getY() - mDownY);
                    if (dx > mTouchSlop && dx > dy) {
                        mPreventForHorizontal = true;
                    }
                }
                if (mPreventForHorizontal) {
                    return super.dispatchTouchEvent(e);
                }
                boolean moveDown = offsetY > 0;
                boolean canMoveUp = mPtrIndicator.hasLeftStartPosition();
                // Pulling down with the header at rest needs a handler that agrees; with no
                // handler at all the drag always goes to the children.
                if (moveDown && !canMoveUp
                        && (mPtrHandler == null || !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    trackLoadMoreDrag(e);
                    return super.dispatchTouchEvent(e);
                }
                // True whenever the drag goes down or the header is already out, so an upward drag
                // on a pulled header closes it first; movePos stops it at the start.
                if ((!moveDown && canMoveUp) || moveDown) {
                    movePos(offsetY);
                    if (mPtrIndicator.hasLeftStartPosition()) {
                        // The content stops receiving the gesture once the header is pulled.
                        sendCancelEvent(e);
                    }
                    return true;
                }
                // Reached on an upward drag with the header at rest, when the content scrolls
                // itself.
                trackLoadMoreDrag(e);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                // onRelease runs only when the header is out, and the cancel keeps the children
                // from taking a drag as a click.
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease();
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent(e);
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void trackLoadMoreDrag(MotionEvent e) {
        // An upward drag on content that cannot scroll further also asks for more.
        checkLoadMore();
    }

    private void sendCancelEvent(MotionEvent e) {
        if (mHasSentCancelEvent) {
            return;
        }
        mHasSentCancelEvent = true;
        // A copy of the current event with its action changed; it goes to the children through
        // super, bypassing this frame's own handling, and is recycled afterwards.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void movePos(float deltaY) {
        // Fractions of a pixel are kept, so a slow drag still moves the content.
        mPendingOffset += deltaY;
        // Example: moves of 0.4 px each give steps of 0, 0 and then 1, leaving 0.2. A cast
        // truncates toward zero, so -1.5 moves by -1 and keeps -0.5.
        int step = (int) mPendingOffset;
        mPendingOffset -= step;
        int to = mPtrIndicator.getCurrentPosY() + step;
        if (to < PtrIndicator.POS_START) {
            to = PtrIndicator.POS_START;
        }
        updatePos(to);
    }

    private void updatePos(int to) {
        int change = to - mPtrIndicator.getCurrentPosY();
        // No change means no offset and no callbacks, so repeated equal positions from the
        // animator cost nothing.
        if (change == 0) {
            return;
        }
        mPtrIndicator.setCurrentPos(to);
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();

        // PREPARE comes only from INIT, so pulling the header again during a refresh or after its
        // completion sends no second prepare.
        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        // The offset moves both views without a new layout; onLayout later reads the same
        // position, so the two agree.
        mHeaderView.offsetTopAndBottom(change);
        mContent.offsetTopAndBottom(change);
        invalidate();

        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
        // A drag back to the start does not reset; the release then calls scrollToPos with from
        // equal to to, which resets.
        if (mPtrIndicator.hasJustBackToStartPosition() && !isUnderTouch) {
            tryToNotifyReset();
        }
    }

    private void onRelease() {
        // A refresh needs a PREPARE pull released past the refresh offset. Handlers are told
        // before the header moves to its holding offset, and the PtrHandler is asked last.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshBegin(this);
            }
            scrollToPos(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), SCROLL_DURATION_BACK);
            if (mPtrHandler != null) {
                mPtrHandler.onRefreshBegin(this);
            }
        } else if (mStatus == PTR_STATUS_LOADING) {
            // Released while refreshing: the header stays shown until the refresh completes.
            scrollToPos(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), SCROLL_DURATION_BACK);
        } else {
            scrollToPos(PtrIndicator.POS_START, SCROLL_DURATION_CLOSE);
        }
    }

    private void scrollToPos(int to, int duration) {
        // Only one animation runs at a time, and the newest target wins.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        int from = mPtrIndicator.getCurrentPosY();
        if (from == to) {
            // Already at the start, no animation would end, so the reset is done here at once.
            if (to == PtrIndicator.POS_START) {
                tryToNotifyReset();
            }
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(from, to);
        mScrollAnimator.setDuration(duration);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through updatePos, so the callbacks and the reset at the start
                // also happen during animation.
                updatePos((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also follows a cancel, so a reset happens only when the header
                // really reached the start.
                if (mPtrIndicator.isInStartPosition()) {
                    tryToNotifyReset();
                }
            }
        });
        mScrollAnimator.start();
    }

    private void tryToNotifyReset() {
        // PREPARE covers a pull released before the refresh offset; LOADING never resets, so a
        // refresh cannot be dropped by scrolling.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
        }
    }

    /**
     * Ends a running refresh: the header is told and scrolls away. Without a running refresh
     * nothing happens.
     */
    public void refreshComplete() {
        // Calls outside a running refresh, including repeated ones, change nothing.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        // The status stays COMPLETE; onRelease then closes the header, and tryToNotifyReset
        // returns it to INIT.
        if (mPtrIndicator.isUnderTouch()) {
            // The user still holds the header; the reset comes when it is released.
            return;
        }
        scrollToPos(PtrIndicator.POS_START, SCROLL_DURATION_CLOSE);
    }

    // ---------------------------------------------------------------- load more

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            // The footer is created on first enable and only hidden on disable, so enabling again
            // reuses it.
            ensureFooter();
        } else if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    /**
     * Ends a running load; with hasMore false the next bottom reach asks for nothing and the
     * no-more footer is shown.
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        // With hasMore false and the content at its end, the footer switches to the no-more text.
        updateFooter();
    }

    /**
     * Marks the end of the data: no more loads, the no-more footer shows at the bottom.
     */
    public void setNoMoreData() {
        mLoadingMore = false;
        mHasMore = false;
        updateFooter();
    }

    /**
     * Takes the footer away; hasMore tells whether reaching the bottom loads again.
     */
    public void removeLoadMoreView(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        if (mFooterView != null) {
            // updateFooter creates a new footer through ensureFooter on its next call while
            // load-more is enabled.
            removeView(mFooterView);
            mFooterView = null;
        }
    }

    private void ensureFooter() {
        if (mFooterView != null) {
            return;
        }
        mFooterView = new TextView(getContext());
        mFooterView.setGravity(Gravity.CENTER);
        // 10 dp turned into pixels; at density 2 this is 20 px above and below the text.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setBackgroundColor(getResources().getColor(R.color.ptr_footer_background));
        mFooterView.setTextColor(getResources().getColor(R.color.ptr_footer_text));
        mFooterView.setVisibility(GONE);
        // mFooterView is assigned before this call, so onViewAdded does not take the footer for
        // the content.
        addView(mFooterView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private boolean isContentAtBottom() {
        // Content that cannot scroll at all also counts as at its bottom, so a short list asks for
        // more on the first check.
        return mContent != null && !mContent.canScrollVertically(1);
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnable || mContent == null) {
            return;
        }
        // The footer is refreshed before the guards, so the no-more text appears and hides as the
        // content scrolls even when no load is asked for.
        updateFooter();
        if (mLoadingMore || !mHasMore || mLoadMoreHandler == null || mStatus == PTR_STATUS_LOADING) {
            return;
        }
        if (isContentAtBottom()) {
            // Set before loadMore, so an answer given inside loadMore is not overwritten and a
            // second scroll event cannot ask again.
            mLoadingMore = true;
            updateFooter();
            mLoadMoreHandler.loadMore();
        }
    }

    /**
     * The footer shows while loading, and "no more" while the content rests at its bottom.
     */
    private void updateFooter() {
        if (!mLoadMoreEnable) {
            return;
        }
        ensureFooter();
        if (mLoadingMore) {
            mFooterView.setText(R.string.ptr_load_more_loading);
            mFooterView.setVisibility(VISIBLE);
        } else if (!mHasMore && isContentAtBottom()) {
            mFooterView.setText(R.string.ptr_load_more_no_more);
            mFooterView.setVisibility(VISIBLE);
        } else {
            mFooterView.setVisibility(GONE);
        }
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Every child must have margin params, since onMeasure and onLayout cast to them.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the frame in both directions.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
