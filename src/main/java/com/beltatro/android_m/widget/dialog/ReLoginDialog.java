/*
 * Keeps the message, button text, cancel flag and listener in fields, and build() turns them into
 * a new plain Dialog each time it is called. One builder can therefore produce several dialogs,
 * and setter calls after a build affect only later builds. The content is 80% of the screen width,
 * with its height fitted to the content.
 */
package com.beltatro.android_m.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * Builds a message dialog with one button: message, sureText, setCancelable and
 * setSureOnClickListener, then build(). The button closes the dialog and runs the listener.
 */
public class ReLoginDialog {

    private final Context context;
    private String message;
    private String sureText;
    /**
     * In build() this flag controls both the back key and touches outside the dialog.
     */
    private boolean cancelable = true;
    private View.OnClickListener sureOnClickListener;

    public ReLoginDialog(Context context) {
        this.context = context;
        this.sureText = context.getString(R.string.bases_relogin_sure);
    }

    public ReLoginDialog message(String message) {
        this.message = message;
        return this;
    }

    public ReLoginDialog sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public ReLoginDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ReLoginDialog setSureOnClickListener(View.OnClickListener listener) {
        this.sureOnClickListener = listener;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context, R.style.BasesDialog);
        View view = View.inflate(context, R.layout.bases_dialog_relogin, null);
        ((TextView) view.findViewById(R.id.dialog_relogin_message)).setText(message);
        TextView sure = (TextView) view.findViewById(R.id.dialog_relogin_sure);
        sure.setText(sureText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the listener runs means the dialog closes even if the listener
                // throws.
                dialog.dismiss();
                if (sureOnClickListener != null) {
                    sureOnClickListener.onClick(v);
                }
            }
        });
        // Width example: on a screen 1080 px wide, (int)(1080 * 0.8f) = 864 px.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
