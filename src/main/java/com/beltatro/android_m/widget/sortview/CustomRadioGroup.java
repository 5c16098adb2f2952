package com.beltatro.android_m.widget.sortview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Radio group of the sort filter; its check listener is implemented by SortDialog.
 */
public class CustomRadioGroup extends LinearLayout {

    /**
     * Called with the group and the id of the button that became checked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }

    public CustomRadioGroup(Context context) {
        this(context, null);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
