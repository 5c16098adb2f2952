package com.beltatro.android_m.utils;

/**
 * Told which span was clicked (its position) by ColorClickableSpan.
 */
public interface SpanClickListener {

    /**
     * Called with the position of the span that was clicked.
     */
    void onSpanClick(int position);
}
