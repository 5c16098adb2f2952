package com.beltatro.android_m.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with an optional message, on a transparent window.
 */
public class LoadingDialogs {

    private LoadingDialogs() {
    }

    /**
     * Builds (does not show) a loading dialog; a null or empty message shows the spinner alone.
     * The back key closes it, a touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        // Built in code, so the dialog needs no layout file; the children stack top to bottom and
        // are centred.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }

        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because Android refuses window features requested
        // after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Removes the default dialog frame, so only the spinner and the white text show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
