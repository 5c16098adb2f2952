package com.beltatro.districtpicker;

/**
 * Told the index a LoopView settles on after the user scrolled it.
 */
public interface LoopListener {
    /**
     * Called only when the settled index differs from the last one reported.
     */
    void onItemSelect(int item);
}
