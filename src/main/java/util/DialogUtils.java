package util;

import android.app.Dialog;
import android.widget.PopupWindow;

/**
 * Closes dialogs and popup windows that may be null or already closed.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Null and already closed dialogs are ignored, so calling this twice is harmless.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismiss(PopupWindow window) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
