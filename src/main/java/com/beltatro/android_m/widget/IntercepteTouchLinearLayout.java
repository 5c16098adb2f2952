/*
 * A LinearLayout that is its own touch listener and consumes the touches that reach it, so they
 * don't fall through to views beneath.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 消费落在自身上的触摸事件, 不再向下层传递;
 */
public class IntercepteTouchLinearLayout extends LinearLayout implements View.OnTouchListener {
    public IntercepteTouchLinearLayout(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public IntercepteTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public IntercepteTouchLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
