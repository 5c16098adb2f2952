/*
 * FrameLayout that inflates the picker layout into itself and forwards every call to an Options
 * instance built on it. Because Options looks up its wheel inside this view, the layout must
 * contain j_options1. setPicker has to be called before the selection, cyclic or read methods.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.beltatro.android_m.R;

import java.util.List;

/**
 * WheelView主体
 *
 */
public class WheelView extends FrameLayout {

    private Options wheelOptions;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root makes the inflated picker a child of this FrameLayout.
        View.inflate(context, R.layout.picker_view, this);
        wheelOptions = new Options(this);
    }

    /**
     * 设置选项的数据源
     *
     * @param items 选项1的数据
     */
    public void setPicker(List<String> items) {
        // Both deeper option lists are passed as null, and Options ignores them.
        wheelOptions.setPicker(items, null, null);
    }

    /**
     * 设置选中的item位置
     *
     * @param option1 p1位置
     */
    public void setSelectOptions(int option1) {
        // Unused positions are padded with 0; Options applies only option1, so all three overloads
        // move the same wheel.
        wheelOptions.setCurrentItems(option1, 0, 0);
    }

    /**
     * 设置选中的item位置
     *
     * @param option1 p1位置
     * @param option2 p2位置
     */
    public void setSelectOptions(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2, 0);
    }

    /**
     * 设置选中的item位置
     *
     * @param option1 p1位置
     * @param option2 p2位置
     * @param option3 p3位置
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public int[] getCurrentItems() {
        // Returns three entries, with the selected row at index 0 and zeros after it.
        return wheelOptions.getCurrentItems();
    }

    public interface OnOptionChangedListener {
        void onOptionChanged(WheelView view, int option1, int option2, int option3);
    }

    public void setOnOptionChangedListener(OnOptionChangedListener optionChangedListener) {
        // The listener receives this view, the selected row, and -1 for each of the two unused
        // options.
        wheelOptions.setOnOptionChangedListener(optionChangedListener);
    }
}
