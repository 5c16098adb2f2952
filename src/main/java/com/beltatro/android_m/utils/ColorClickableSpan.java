/*
 * A clickable text span that passes the position it was built with to a SpanClickListener when
 * tapped, and draws its text in a color resource with no underline and no shadow.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickableSpan extends ClickableSpan implements View.OnClickListener {

    private final Context context;
    private final SpanClickListener listener;
    private int colorRes;
    private int position;

    public ColorClickableSpan(Context context, SpanClickListener listener, int colorRes, int position) {
        this.context = context;
        this.listener = listener;
        this.colorRes = colorRes;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; a click then does nothing.
        if (listener != null) {
            this.listener.onSpanClick(position);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // colorRes is looked up through the context's resources each time the span is drawn, so it
        // must be a color resource id and not a literal color value.
        ds.setColor(context.getResources().getColor(colorRes));// 设置文本颜色
        ds.setUnderlineText(false);// 设置下划线
        ds.clearShadowLayer();
    }
}
