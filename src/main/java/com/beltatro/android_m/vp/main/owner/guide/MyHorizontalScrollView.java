/*
 * A HorizontalScrollView that claims a drag for itself once the finger has moved at least as far
 * horizontally as vertically. It records the down point, and on each move compares absolute x and
 * y offsets from that point. When the horizontal offset wins, it asks its ancestors not to
 * intercept and intercepts the event itself.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private float downX;
    private float downY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Starting from the base result keeps the normal scroll detection whenever the check below
        // does not fire.
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下的位置
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,100), move to (130,120) gives dx 30 ≥ dy 20, so it
                // intercepts. A move to (110,140) gives dx 10 < dy 40, so the base decision
                // stands.
                float moveX = ev.getX();
                float moveY = ev.getY();
                //计算偏移量
                float distanceX = Math.abs(moveX - downX);
                float distanceY = Math.abs(moveY - downY);

                //判断横向滚动成分更多
                if ((distanceX > 0 || distanceY > 0) && (distanceX >= distanceY)) {
                    //判断这个是否需要拦截  滑动的距离是x轴方向
                    requestDisallowInterceptTouchEvent(true);
                    //如果返回值是false。执行的是子组件onTouchEvent
                    //如果返回值是的true。执行的是自身onTouchEvent()
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger always reports no interception, whatever the base class
                // returned.
                intercept = false;
                break;
        }
        return intercept;
    }

}
