package com.beltatro.android_m.vp.main.owner.publishshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text box inside a scrolling page that scrolls its own text first: while the text can still
 * scroll, the page is asked not to take the gesture.
 */
public class EditTextWithScrollView extends EditText {

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(1) tests downward and (-1) upward. If the text fits, the
                // page keeps the gesture and scrolls as usual.
                if (canScrollVertically(1) || canScrollVertically(-1)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released when the gesture ends so the page can intercept the next one.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // The text view still handles every event, so the cursor and selection keep working.
        return super.onTouchEvent(event);
    }
}
