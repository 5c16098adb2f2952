package com.beltatro.android_m.widget.dialog;

/**
 * The right button of a NormalDialog was tapped.
 */
public interface OnBtnRightClick {
    /**
     * Replaces the default dismiss; call dismiss() here to close the dialog.
     */
    void onBtnRightClick();
}
