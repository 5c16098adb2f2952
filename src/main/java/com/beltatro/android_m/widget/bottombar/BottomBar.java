/*
 * Keeps the tabs in a list whose indexes match the positions addItem gives them, plus one
 * mCurrentPosition that addItem, select and getCurrentItemPosition all share. Taps and
 * setCurrentItem both go through select, which brings the tabs' selected states in line with
 * mCurrentPosition before it tells the listener.
 */
package com.beltatro.android_m.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide BottomBarTabs, one of them selected. A tap or setCurrentItem selects a
 * tab and tells the listener; the first tab starts selected.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The new tab's position is the count before it is added, so tabs are numbered 0, 1, 2 in
        // the order they arrive.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition());
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the row.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(tab, params);
        mTabs.add(tab);
        // A tab is marked selected only if it sits at the current position, so with the default 0
        // the first tab added starts selected.
        tab.setSelected(tab.getTabPosition() == mCurrentPosition);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        select(position);
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    private void select(int position) {
        // Positions outside the added tabs are ignored, so setCurrentItem does nothing before
        // enough tabs exist.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        // State changes before the listener runs, so getCurrentItemPosition inside a callback
        // already returns the new position; onTabUnselected comes before onTabSelected.
        mCurrentPosition = position;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        if (mListener != null) {
            mListener.onTabUnselected(prePosition);
            mListener.onTabSelected(position, prePosition);
        }
    }
}
