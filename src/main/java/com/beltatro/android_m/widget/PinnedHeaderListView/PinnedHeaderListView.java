/*
 * Scrolling list that draws a floating group header over its top edge, built from the adapter's
 * header view for the item at the top of the list. The scroll callbacks compare the sid of the
 * first two visible items. At a group boundary they compute a negative offset so the next group
 * pushes the old header up. Inside a group they rebuild the header only when the sid changes.
 * dispatchDraw paints the header last and records its drawn bounds in height and left.
 * dispatchTouchEvent uses those bounds to send a press in the header band to one of three listener
 * callbacks, passing mPosition.
 */
package com.beltatro.android_m.widget.PinnedHeaderListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltatro.android_m.adapter.TalentListAdapter;
import com.beltatro.android_m.entity.TalentListData;

public class PinnedHeaderListView extends ListView implements ListView.OnScrollListener {
    private Context context;
    /**
     * Adapter position the current pinned header was built for, or -1 before any header exists; it
     * is passed to every click callback.
     */
    private int mPosition = -1;
    private TalentListAdapter mAdapter;
    private View currentPinnedHeader;
    private boolean isPinnedHeaderShown, isCreateHeader = true;
    /**
     * mTranslateY is zero or negative and shifts the header up while the next group's row pushes
     * into it; lastGroupName holds the sid of the previous first visible item.
     */
    private int mTranslateY, lastGroupName;
    private OnFloatTitleClickListener mListener;

    public PinnedHeaderListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        isPinnedHeaderShown = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = (TalentListAdapter) adapter;
        // Building a header needs at least one item, and isCreateHeader lets callers skip this
        // step.
        if (mAdapter != null && mAdapter.getCount() != 0 && isCreateHeader) {
            createPinnedHeader(getFirstVisiblePosition());
            postInvalidate();
        }
        isPinnedHeaderShown = true;

    }


    /**
     * Inflates the header for position and measures and lays it out by hand, because it is drawn
     * directly rather than added as a child.
     */
    public synchronized void createPinnedHeader(int position) {
        if (-1 == position) {
            return;
        }
        mPosition = position;
        if (mAdapter != null) {
            View pinnedHeader = mAdapter.getHeaderView(position, this);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pinnedHeader.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // A plain pixel height carries no mode bits, so it reads as UNSPECIFIED and is
            // promoted to EXACTLY; a 120px header is then measured exactly 120px tall.
            int heightMode = MeasureSpec.getMode(lp.height);
            int heightSize = MeasureSpec.getSize(lp.height);
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightMode = MeasureSpec.EXACTLY;
            }
            // The header height is capped to the list's inner height, so it never exceeds the
            // visible area.
            final int maxHeight = getHeight() - getListPaddingTop()
                    - getListPaddingBottom();
            if (heightSize > maxHeight) {
                heightSize = maxHeight;
            }

            int ws = MeasureSpec.makeMeasureSpec(getWidth()
                    - getListPaddingLeft() - getListPaddingRight(),
                    MeasureSpec.EXACTLY);
            int hs = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            pinnedHeader.measure(ws, hs);

            // Laid out at the origin; dispatchDraw moves it into place with a canvas translate.
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(),
                    pinnedHeader.getMeasuredHeight());
            currentPinnedHeader = pinnedHeader;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the header paints on top of the rows.
        super.dispatchDraw(canvas);

        View pinnedHeader = currentPinnedHeader;
        if (pinnedHeader != null) {
            int l = getListPaddingLeft(), t = getListPaddingTop();
            canvas.save();
            // The clip stays at the header's resting bounds, so a negative mTranslateY makes the
            // header slide out under the top padding instead of over it.
            canvas.clipRect(l, t, l + pinnedHeader.getWidth(),
                    t + pinnedHeader.getHeight());

            canvas.translate(l, t + mTranslateY);
            // Stores the visible bottom edge and right edge for hit testing. A 100px header with
            // mTranslateY -40 gives a click height of 60.
            height = pinnedHeader.getHeight() + mTranslateY;
            left = l + pinnedHeader.getWidth();
            drawChild(canvas, pinnedHeader, getDrawingTime());
            canvas.restore();
            isPinnedHeaderShown = true;
        }
    }

    /**
     * 获取要点击的高度
     */
    int height = 0;
    /**
     * Right edge of the drawn header, measured from the list's left side; it is used to split the
     * header into click zones.
     */
    int left = 0;

    public int getClickHeight() {
        return height;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The zones are measured back from the right edge. With left = 1080, x below 870
                // is left, x above 930 is right, and 870 to 930 is chat. The event still reaches
                // the list afterwards.
                if (y < getClickHeight()) {
                    // 点击不同逻辑处理
                    if (x < left - 210) {
                        mListener.ClickLeft(mPosition);
                    } else if (x > left - 150) {
                        mListener.ClickRight(mPosition);
                    } else {
                        mListener.ClickChat(mPosition);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The header is rebuilt once scrolling settles, so it matches the final first visible
        // item.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            createPinnedHeader(view.getFirstVisiblePosition());
            invalidate(0, 0, currentPinnedHeader.getMeasuredWidth(),
                    currentPinnedHeader.getMeasuredHeight());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Two items are compared, so the last item alone is never examined.
        if (mAdapter != null && firstVisibleItem + 1 < mAdapter.getCount()) {

            TalentListData targetItem = (TalentListData) mAdapter
                    .getItem(firstVisibleItem);

            TalentListData targetNextItem = (TalentListData) mAdapter
                    .getItem(firstVisibleItem + 1);

            // A different sid on the next item means the second visible row starts a new group.
            if (targetItem.getSid() != (targetNextItem.getSid())) {

                if (currentPinnedHeader == null) {
                    return;
                }
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    int bottom = firstView.getTop()
                            + firstView.getMeasuredHeight();
                    // Example: header height 100 and first row bottom 60 give mTranslateY = -40,
                    // pushing the header up by the overlap.
                    if (bottom <= currentPinnedHeader.getMeasuredHeight()) {
                        mTranslateY = -(currentPinnedHeader.getMeasuredHeight() - bottom);
                    } else {
                        mTranslateY = 0;
                    }
                    if (-1 != firstVisibleItem) {
                        createPinnedHeader(firstVisibleItem);
                        postInvalidate(0, 0, firstView.getMeasuredWidth(),
                                firstView.getMeasuredHeight());
                    }
                }

            } else {
                //未成为组
                if (currentPinnedHeader != null && isPinnedHeaderShown) {
                    // Within a group the header is rebuilt only when the group differs from the
                    // last seen one; the offset resets to zero.
                    if (targetItem.getSid() != lastGroupName) {
                        createPinnedHeader(firstVisibleItem);
                    }
                    mTranslateY = 0;
                }
            }
            lastGroupName = targetItem.getSid();
        }
    }

    public void setOnFloatTitleClickListener(OnFloatTitleClickListener listener) {
        this.mListener = listener;
    }

    /**
     * FloatTitle的点击接口
     */
    public interface OnFloatTitleClickListener {
        void ClickLeft(int position);

        void ClickRight(int position);

        void ClickChat(int position);
    }

    /**
     * Only affects the next setAdapter call.
     */
    public void isNeedCreateHeader(boolean isCreateHeader) {
        this.isCreateHeader = isCreateHeader;
    }

    public void setCurrentPinnedHeader(View currentPinnedHeader) {
        this.currentPinnedHeader = currentPinnedHeader;
    }

    public View getCurrentPinnedHeader() {
        return currentPinnedHeader;
    }

    /**
     * 以当前第一个可见项重新创建顶部view
     */
    public void updatePinnedHeader(int position) {
        // Uses the first visible position rather than the position argument.
        createPinnedHeader(getFirstVisiblePosition());
        postInvalidate();
    }
}
