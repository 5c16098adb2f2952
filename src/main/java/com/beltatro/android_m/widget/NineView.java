/*
 * Each rebuild removes every cell and asks the adapter for new views without a convertView, so no
 * view is reused. onMeasure gets a square cell size from the width, padding and gap, forces each
 * cell to that size, and sets the height from the row count. onLayout places the cells row by row
 * with the same cellSize formula, so both passes agree on the cell size.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Grid of at most nine square cells in three columns, filled from a BaseAdapter. The cells are
 * built when the adapter is set; with isGenerateChildrenLayout(true) they are also rebuilt each
 * time the adapter reports a change.
 */
public class NineView extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private BaseAdapter mAdapter;
    private int mGap;
    private boolean mGenerateChildren = true;

    /**
     * onInvalidated is treated like onChanged, so an invalidated adapter also triggers a rebuild
     * when rebuilding is on.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mGenerateChildren) {
                buildChildren();
            }
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public NineView(Context context) {
        this(context, null);
    }

    public NineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregisters from the old adapter first so that its later notices no longer rebuild this
        // grid.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Rebuilds even when null is passed, which just empties the grid.
        buildChildren();
    }

    /**
     * Whether the cells follow the adapter's change notices; without it only setAdapter rebuilds.
     */
    public void isGenerateChildrenLayout(boolean generate) {
        mGenerateChildren = generate;
    }

    /**
     * Gap between cells, in pixels.
     */
    public void setGap(int gap) {
        mGap = gap;
        requestLayout();
    }

    private void buildChildren() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // Items past the ninth are ignored: 12 items give 9 cells and 0 items give none.
        int count = Math.min(mAdapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            addView(child, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Example: width 320, padding 10 on each side and gap 5 give (320 - 20 - 10) / 3 = 96 px.
        // Integer division drops the remainder, leaving up to 2 px unused.
        return (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped at 0 because a small width with large padding or gap makes cellSize negative.
        int cell = Math.max(0, cellSize(width));
        int count = getChildCount();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up: 4 cells make 2 rows, so the height is 2 * 96 + 5 = 197 before padding, and no
        // cells make a height of 0.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = Math.max(0, cellSize(r - l));
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major order: index 4 is row 1, column 1, so with a 96 px cell and a gap of 5 its
            // left is paddingLeft + 101.
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + mGap);
            int top = getPaddingTop() + row * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
