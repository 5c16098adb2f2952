/*
 * A GridView that measures to the total height of its rows, so every item shows at once inside a
 * scrolling parent.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridviewUnderListView extends GridView {
    public GridviewUnderListView(Context context) {
        super(context);
    }

    public GridviewUnderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridviewUnderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is replaced by AT_MOST 536870911, the biggest value that fits
        // in a MeasureSpec's 30 size bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
