/*
 * Makes ClickableSpans inside a TextView respond to taps and highlights the tapped span while the
 * finger is down. On ACTION_DOWN it maps the touch point to a text offset, finds any ClickableSpan
 * there, selects it and lays a BackgroundColorSpan over it. On ACTION_UP it clicks the span found
 * at DOWN and removes the highlight and selection. Other non-move actions only clear the
 * highlight. The spans found at DOWN are kept in fields for the matching UP, so UP relies on a
 * DOWN having run first. Every event is passed on to Touch.onTouchEvent so scrolling keeps
 * working.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * 实现 TextView 中 ClickableSpan 的点击及点击背景效果
 * backgroundRes 未点中文字时的背景
 * highlightColorRes 点击时当前字体的背景色(即选中文本的color)
 */
public class ClickableSpanMovementMethod extends BaseMovementMethod {
    public static final int TRANSPARENT_RES = R.color.transparent;
    public final String TAG = ClickableSpanMovementMethod.class.getSimpleName();
    /**
     * Set false when the last DOWN hit a clickable span and true when it missed; isEnabled exposes
     * this to callers.
     */
    private boolean enabled = true;
    private ClickableSpan[] clickableSpans;
    private BackgroundColorSpan highlightSpan;
    private int backgroundRes = TRANSPARENT_RES;
    private int highlightColorRes = TRANSPARENT_RES;
    /**
     * Optional; when null, colors are resolved through the widget's own context.
     */
    private Context context;

    public ClickableSpanMovementMethod(Context context, int highlightColorRes, int backgroundRes) {
        this.context = context;
        this.highlightColorRes = highlightColorRes;
        this.backgroundRes = backgroundRes;
    }

    public ClickableSpanMovementMethod(int highlightColorRes) {
        this.highlightColorRes = highlightColorRes;
        this.backgroundRes = TRANSPARENT_RES;
    }

    public ClickableSpanMovementMethod() {
        this.backgroundRes = TRANSPARENT_RES;
        this.highlightColorRes = TRANSPARENT_RES;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: padding is removed and scroll
            // added; for example a touch at x=50 with paddingLeft 10 and scrollX 20 becomes x=60.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);


            // A zero-width range at the offset returns every ClickableSpan covering that
            // character; only the first one is used.
            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length > 0) {
                setEnabled(false);
                Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]), buffer.getSpanEnd(clickableSpans[0]));

                Context colorContext = context != null ? context : widget.getContext();
                highlightSpan = new BackgroundColorSpan(colorContext.getResources().getColor(highlightColorRes));
                // EXCLUSIVE_EXCLUSIVE keeps the highlight from growing if text is inserted at its
                // edges.
                buffer.setSpan(highlightSpan, buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setEnabled(true);
                // A tap outside any span shows the backgroundRes background instead of a span
                // highlight.
                widget.setBackgroundResource(backgroundRes);
            }

        } else if (action == MotionEvent.ACTION_UP) {
            // Uses the spans saved by the preceding DOWN, so a tap that started off a span clicks
            // nothing.
            if (clickableSpans.length > 0) {
                clickableSpans[0].onClick(widget);
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            // 防止点击后仍有点击效果
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(TRANSPARENT_RES);
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Covers ACTION_CANCEL and any other non-move action, so a gesture taken over by a
            // parent does not leave the highlight behind.
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundResource(TRANSPARENT_RES);
        }
        // Delegates so the TextView still scrolls; the returned value is Touch's result.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
