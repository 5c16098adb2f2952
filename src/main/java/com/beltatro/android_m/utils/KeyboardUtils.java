package com.beltatro.android_m.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a view that is not attached the token is null and the keyboard stays open.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Gives the view focus and opens the keyboard for it.
     */
    public static void showKeyboard(View view, Context context) {
        // Focus comes first: showSoftInput only opens the keyboard for the view that has input
        // focus.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
