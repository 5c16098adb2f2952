package com.beltatro.android_m.widget.labelview;

/**
 * A drawable item laid on an ImageViewDrawableOverlay, the subject of the overlay's focus, down,
 * move and click events for such items. The app lays only labels on its overlays, never such an
 * item, so these events are never sent.
 */
public class HighlightView {
}
