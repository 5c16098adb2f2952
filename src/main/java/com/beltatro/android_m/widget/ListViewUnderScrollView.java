/*
 * A ListView that grows to the height of all its items instead of scrolling, so it can sit inside
 * another scrolling container.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewUnderScrollView extends ListView {
    public ListViewUnderScrollView(Context context) {
        super(context);
    }

    public ListViewUnderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewUnderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with 536870911, the largest size a MeasureSpec can hold, lets the list measure
        // every row instead of using the parent's height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
