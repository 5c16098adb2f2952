package com.beltatro.android_m.widget.dialog;

import android.app.Activity;
import android.view.View;

/**
 * The NormalDialog the web pages ask for. The tag is the page's dialog type: "2" is a notice with
 * only the right (confirm) button, any other type keeps both buttons.
 */
public class NormalOnlyOneButtonDialog extends NormalDialog {

    public static final String TAG_ONE_BUTTON = "2";

    private final String tag;

    public NormalOnlyOneButtonDialog(Activity activity, String tag) {
        super(activity);
        this.tag = tag;
    }

    @Override
    public boolean setUiBeforShow() {
        // Runs the parent setup first, so the visibility below is applied after it.
        super.setUiBeforShow();
        // The constant goes first, so a null tag gives two buttons.
        boolean oneButton = TAG_ONE_BUTTON.equals(tag);
        mBtnLeft.setVisibility(oneButton ? View.GONE : View.VISIBLE);
        // The divider goes with the left button, so no line is left beside the single button.
        mBtnDivider.setVisibility(oneButton ? View.GONE : View.VISIBLE);
        return false;
    }
}
