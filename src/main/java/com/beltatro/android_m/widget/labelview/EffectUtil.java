package com.beltatro.android_m.widget.labelview;

import android.view.ViewGroup;

/**
 * Places labels on a picture: a label goes into the overlay's parent at a left / top position and
 * is handed to the overlay, which then lets the user move, tap and long-press it.
 */
public class EffectUtil {

    private EffectUtil() {
    }

    public static void addLabelEditable(ImageViewDrawableOverlay overlay, ViewGroup container, LabelView label, int left, int top) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        // The margins place the label only because its parent lays out children by their margins.
        container.addView(label, params);
        label.moveTo(left, top);
        // This comes after addView, because the overlay ignores labels that have no parent when it
        // looks for a touched one.
        overlay.addLabel(label);
    }

    public static void removeLabelEditable(ImageViewDrawableOverlay overlay, ViewGroup container, LabelView label) {
        // Removing the label from the overlay also drops its pending long press if it is being
        // touched.
        container.removeView(label);
        overlay.removeLabel(label);
    }
}
