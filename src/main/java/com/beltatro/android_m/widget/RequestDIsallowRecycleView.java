/*
 * A RecyclerView that claims touch events from its enclosing views. Once setRequestView supplies a
 * parent, every intercept check and every dispatched event asks that parent and the parent's own
 * parent not to intercept. Gestures inside the list therefore stay with it rather than being taken
 * by an outer scrolling container. With no parent set, it behaves as a plain RecyclerView.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class RequestDIsallowRecycleView extends RecyclerView {
    public ViewGroup mRequestParent;

    public RequestDIsallowRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestDIsallowRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RequestDIsallowRecycleView(Context context) {
        super(context);
    }

    public void setRequestView(ViewGroup requestParent) {
        mRequestParent = requestParent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The request is repeated on every event because a ViewGroup resets its disallow flag when
        // a new gesture starts.
        if (mRequestParent != null) {
            mRequestParent.requestDisallowInterceptTouchEvent(true);//子视图申请不能拦截触摸事件
            mRequestParent.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This is also done in dispatchTouchEvent, so the request runs even for events that reach this
     * view without an intercept check.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRequestParent != null) {
            mRequestParent.requestDisallowInterceptTouchEvent(true);//子视图申请不能拦截触摸事件
            mRequestParent.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
