/*
 * Lays out comment rows and hands itself to a CommentAdapter through bindListView, while storing
 * one item-click and one long-click listener. It never calls those listeners itself. Code that
 * builds the rows must fetch them through the getters and pass the row position.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.beltatro.android_m.adapter.CommentAdapter;

public class CommentListView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No reference to the adapter is kept here, and passing null throws a NullPointerException.
     */
    public void setAdapter(CommentAdapter adapter) {
        adapter.bindListView(this);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClick(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Returns null until setOnItemClick has been called, so callers must check before dispatching.
     */
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

}
