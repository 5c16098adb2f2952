/*
 * Keeps an EditText's text to a decimal with at most two fraction digits and a bounded length,
 * rewriting it from onTextChanged. Each setText call fires the watcher again, and that recursive
 * pass sees text that already meets the earlier checks.
 */
package com.beltatro.commonlibrary.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class DecimalTextWatcher<T extends DecimalTextWatcher.ValueListener> implements TextWatcher {

    /**
     * Held weakly, so the watcher does not keep the field alive; once the field is collected,
     * onTextChanged does nothing.
     */
    private WeakReference<EditText> editTextRef;
    private int maxLength;
    private T listener;

    public DecimalTextWatcher(EditText editText) {
        // Default limit of 8 characters, applied only when the text has no decimal point.
        this.maxLength = 8;
        this.editTextRef = new WeakReference<EditText>(editText);
    }

    public void setMaxLength(int maxLength) {
        // Zero or negative values are ignored.
        if (maxLength > 0) {
            this.maxLength = maxLength;
        }
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = editTextRef.get();

        if (editText != null) {
            // 小数点后最多保留两位，整数部分不超过maxLength位
            if (s.toString().contains(".")) {
                // The number of digits after the point is the length minus one minus the point's
                // index. For 12.345 that is 6 - 1 - 2 = 3, so the text is cut at index 5, giving
                // 12.34.
                if (s.length() - 1 - (s.toString().indexOf(".")) > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    editText.setText(s);
                    editText.setSelection(editText.getText().length());
                }
            } else {
                // Without a point only the total length is limited; for example, with the default
                // of 8, 123456789 becomes 12345678.
                if (s.toString().length() > maxLength) {
                    s = s.toString().subSequence(0, maxLength);
                    editText.setText(s);
                    editText.setSelection(editText.getText().length());
                }
            }

            // A lone point becomes 0. with the cursor placed after it.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // A leading zero followed by anything other than a point is cut back to 0, so 05
            // becomes 0 while 0.5 stays.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface ValueListener {
        void onValueChanged(double value);
    }
}
