/*
 * The icon is kept in mClearIcon and shown or hidden by putting it in, or taking it out of, the
 * right compound-drawable slot. Whether that slot is filled is the only record of visibility, and
 * both onTouchEvent and setClearIcon read it. The constructor routes focus changes and text edits
 * to this object; those decide visibility, and a tap in the slot's area empties the text.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.beltatro.android_m.R;

/**
 * EditText with a clear icon at its right end: the icon shows while the field has focus and
 * text, and a tap on it empties the field.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearIcon;
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A drawableRight given in XML is used instead of the default icon, then hidden like the
        // default.
        Drawable right = getCompoundDrawables()[2];
        setClearIcon(right != null ? right : getResources().getDrawable(R.drawable.clear_edit_icon));
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setClearIcon(Drawable icon) {
        boolean shown = getCompoundDrawables()[2] != null;
        mClearIcon = icon;
        // A compound drawable with empty bounds draws nothing, so the icon gets its intrinsic size
        // unless bounds were already set.
        if (mClearIcon != null && mClearIcon.getBounds().isEmpty()) {
            mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        }
        // Shows the new icon only if the old one was showing, so changing icons leaves visibility
        // as it was.
        if (shown) {
            setClearIconVisible(true);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and changes only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap within the icon's width from the right edge clears the text.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            // Example: width 300, total right padding 48 and right padding 8, so an up event with
            // x between 252 and 292 clears the text.
            if (onIcon) {
                // Emptying the text calls onTextChanged, which hides the icon if the field has
                // focus.
                setText("");
            }
        }
        // The event still goes to EditText, so the tap also moves the cursor and focus in the
        // usual way.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        // Losing focus always hides the icon. Gaining focus shows it only if there is text.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignored while the field is unfocused, so text set from code does not show the icon until
        // the field gains focus.
        if (mHasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
