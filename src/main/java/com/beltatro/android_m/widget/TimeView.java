package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * The cart countdown in the title bar: shows the seconds left as mm:ss, one tick a second, and at
 * zero tells the OnTimeDownEvent to clear the cart.
 */
public class TimeView extends TextView {

    public interface OnTimeDownEvent {
        void clearCart();
    }

    private int secondsLeft;
    private OnTimeDownEvent timeDownEvent;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decremented before showing, because start already displayed the starting value.
            secondsLeft--;
            showTime();
            // Posting stops at zero, so clearCart runs once per countdown.
            if (secondsLeft <= 0) {
                if (timeDownEvent != null) {
                    timeDownEvent.clearCart();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimeDownEvent(OnTimeDownEvent event) {
        this.timeDownEvent = event;
    }

    /** Starts counting down from seconds; an earlier countdown stops. */
    public void start(int seconds) {
        // Removing the pending tick first keeps two countdowns from running at once.
        removeCallbacks(tick);
        secondsLeft = seconds;
        showTime();
        // Zero or negative seconds show 00:00 and never call clearCart.
        if (secondsLeft > 0) {
            postDelayed(tick, 1000);
        }
    }

    public void stop() {
        removeCallbacks(tick);
    }

    private void showTime() {
        int left = Math.max(secondsLeft, 0);
        // 125 seconds shows "02:05". 100 minutes or more shows three digits.
        setText(String.format(Locale.getDefault(), "%02d:%02d", left / 60, left % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the countdown, and it does not resume when the view is attached again.
        removeCallbacks(tick);
    }
}
