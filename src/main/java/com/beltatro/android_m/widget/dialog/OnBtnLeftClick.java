package com.beltatro.android_m.widget.dialog;

/**
 * The left button of a NormalDialog was tapped.
 */
public interface OnBtnLeftClick {
    /**
     * Replaces the default dismiss; call dismiss() here to close the dialog.
     */
    void onBtnLeftClick();
}
