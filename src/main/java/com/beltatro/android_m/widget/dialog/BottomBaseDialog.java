package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.beltatro.android_m.R;

/**
 * A dialog at the bottom of the screen, full width, sliding in from below. With an animateView
 * (a view of the screen behind), that view shrinks a little while the dialog is up.
 */
public abstract class BottomBaseDialog extends BaseDialog {

    private final View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        this.mAnimateView = animateView;
        // Set after super(context), so these replace the defaults of BaseDialog.
        mWidthScale = 1.0f;
        mGravity = Gravity.BOTTOM;
        mAnimStyle = R.style.BasesDialogAnimBottom;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnimateView != null) {
            // Runs on every show: the view shrinks to 90% over 200 ms.
            mAnimateView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start();
        }
    }

    @Override
    public void dismiss() {
        // Started before the dialog closes, so both animations run at the same time.
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        super.dismiss();
    }
}
