/*
 * A horizontal row of four sortable column headers plus a filter button, inflated from a layout.
 * It tracks which header is selected and whether that header sorts up or down, and reports each
 * change to one OnSelectedListener as a position and an isUp flag. A click on a header either
 * toggles its direction or moves the selection to it. setlectItem lets code set the selection and
 * direction directly, with or without a callback. mSvSelected is the shared record of the current
 * header, which onClick, setlectItem and recovery all read or replace.
 */
package com.beltatro.android_m.widget.sortview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class SortGroupView extends LinearLayout implements View.OnClickListener {
    SortView mSortView1;
    SortView mSortView2;
    SortView mSortView3;
    SortView mSortView4;
    TextView filterBtn;
    OnSelectedListener listener;
    /**
     * The header selected last, or null before any selection and after setlectItem deselects;
     * onClick uses it to tell a repeat click from a switch to another header.
     */
    SortView mSvSelected;
    /**
     * Index 0 to 3 of the last clicked header; if the clicked id matches no case it keeps its
     * previous value and that value is reported.
     */
    int currentPosition;

    public SortGroupView(Context context) {
        this(context, null);
    }

    public SortGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this view, so it must contain the four SortView ids and
     * tv_search_filter, otherwise findViewById returns null and the setOnClickListener calls below
     * throw.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        android.widget.LinearLayout.LayoutParams params =
                new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        LayoutInflater.from(context).inflate(R.layout.sort_group_view_layout, this);
        mSortView1 = findViewById(R.id.mSortView1);
        mSortView2 = findViewById(R.id.mSortView2);
        mSortView3 = findViewById(R.id.mSortView3);
        mSortView4 = findViewById(R.id.mSortView4);
        filterBtn = findViewById(R.id.tv_search_filter);
        mSortView1.setOnClickListener(this);
        mSortView2.setOnClickListener(this);
        mSortView3.setOnClickListener(this);
        mSortView4.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The filter button is not a SortView, so it has to be handled before the cast below; it
        // reports the fixed id 5 with isUp false and leaves the header selection as it was.
        if (v.getId() == R.id.tv_search_filter) {
            if (listener != null) {
                listener.onSelected(5, false);
            }
            return;
        }
        SortView sv = (SortView) v;
        if (mSvSelected != null) {
            // The old header's view state is cleared even on a repeat click; the switch below sets
            // the clicked header selected again.
            mSvSelected.setSelected(false);
            // On a switch to another header, the new one gets isSelected true and isUp true, and
            // setArrowDirection then flips isUp, so the new header reports isUp false; for
            // example, moving from position 0 to 2 calls onSelected(2, false).
            if (mSvSelected != sv) {
                mSvSelected.isSelected = false;
                mSvSelected.recoverStytle();
                sv.isSelected = true;
                sv.isUp = true;
            }
        }
        sv.setArrowDirection();
        switch (v.getId()) {
            case R.id.mSortView1:
                mSortView1.setSelected(true);
                currentPosition = 0;
                break;
            case R.id.mSortView2:
                mSortView2.setSelected(true);
                currentPosition = 1;
                break;
            case R.id.mSortView3:
                mSortView3.setSelected(true);
                currentPosition = 2;
                break;
            case R.id.mSortView4:
                mSortView4.setSelected(true);
                currentPosition = 3;
                break;
        }
        if (listener != null) {
            listener.onSelected(currentPosition, sv.isUp);
        }
        // Stored only after the listener has run, so a listener that reads this view still sees
        // the previous header.
        mSvSelected = sv;
    }

    public void setOnSelectedListener(OnSelectedListener l) {
        this.listener = l;
    }

    public interface OnSelectedListener {
        /**
         * @param selectedId 切换分类的值
         * @param isUp       是否上升
         */
        void onSelected(int selectedId, boolean isUp);
    }

    /**
     * @param position   切换分类的值
     * @param isSelected 是否选中
     * @param isUp       是否上升
     */
    public void setlectItem(int position, boolean isSelected, boolean isUp) {
        // Always asks for the callback, so the listener fires just as it does for a click.
        setlectItem(position, isSelected, isUp, true);
    }

    /**
     * @param position     切换分类的值
     * @param isSelected   是否选中
     * @param isUp         是否上升
     * @param isCallBackUp 是否触发回调
     */
    public void setlectItem(int position, boolean isSelected, boolean isUp, boolean isCallBackUp) {
        // svView stays null when isSelected is false or position is outside 0 to 3, and then no
        // arrow or isUp is touched.
        SortView svView = null;
        switch (position) {
            case 0:
                mSortView1.setSelected(isSelected);
                mSortView1.isSelected = isSelected;
                if (isSelected) {
                    mSvSelected = svView = mSortView1;
                } else {
                    // Deselecting any position clears mSvSelected, even if a different header was
                    // the selected one.
                    mSvSelected = null;
                }
                break;
            case 1:
                mSortView2.setSelected(isSelected);
                mSortView2.isSelected = isSelected;
                if (isSelected) {
                    mSvSelected = svView = mSortView2;
                } else {
                    mSvSelected = null;
                }
                break;
            case 2:
                mSortView3.setSelected(isSelected);
                mSortView3.isSelected = isSelected;
                if (isSelected) {
                    mSvSelected = svView = mSortView3;
                } else {
                    mSvSelected = null;
                }
                break;
            case 3:
                mSortView4.setSelected(isSelected);
                mSortView4.isSelected = isSelected;
                if (isSelected) {
                    mSvSelected = svView = mSortView4;
                } else {
                    mSvSelected = null;
                }
                break;
        }
        // Example: setlectItem(2, true, false, false) selects mSortView3, draws the down arrow,
        // sets isUp false and fires no callback.
        if (svView != null) {
            svView.setDirection(isUp);
            svView.isUp = isUp;
        }
        // The callback is sent with the given position and isUp even when nothing was selected,
        // for example an out-of-range position.
        if (listener != null && isCallBackUp) {
            listener.onSelected(position, isUp);
        }
    }

    public void recovery() {
        // Only the arrows and selection flags are reset; mSvSelected and isUp keep their values,
        // so the next click on the same header is treated as a repeat click.
        if (mSvSelected != null) {
            mSvSelected.setSelected(false);
            mSvSelected.isSelected = false;
            mSvSelected.unSelectedStyle();
        }

    }

}
