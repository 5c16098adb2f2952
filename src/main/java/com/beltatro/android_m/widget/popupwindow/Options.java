/*
 * Drives a single LoopView wheel found inside a WheelView and exposes a three-option interface, of
 * which only the first option is used. setPicker must run first because it looks up the wheel.
 * setCyclic, getCurrentItems and setCurrentItems all dereference that wheel afterwards.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.districtpicker.LoopListener;
import com.beltatro.districtpicker.LoopView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class Options {
    private WheelView       view;
    private WheelView.OnOptionChangedListener mOnOptionChangedListener;

    private LoopView wv_option1;
    private List<String> mOptions1Items;

    public View getView() {
        return view;
    }

    public Options(WheelView view) {
        this.view = view;
    }

    public void setOnOptionChangedListener(
            WheelView.OnOptionChangedListener onOptionChangedListener) {
        this.mOnOptionChangedListener = onOptionChangedListener;
    }

    public void setPicker(ArrayList<String> optionsItems) {
        setPicker(optionsItems, null, null);
    }


    public void setPicker(List<String> items, List<List<String>> options2Items,
                          List<List<List<String>>> options3Items) {
        // A null list becomes an empty one so the wheel always has a list; options2Items and
        // options3Items are ignored.
        mOptions1Items = (items == null) ? new ArrayList<String>() : items;
        wv_option1 = (LoopView) view.findViewById(R.id.j_options1);
        wv_option1.setArrayList(mOptions1Items);
        wv_option1.setCurrentItem(0);
        wv_option1.setNotLoop();
        wv_option1.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                doItemChange();
            }
        });

        setCurrentItems(0, 0, 0);
    }

    private void doItemChange() {
        if (mOnOptionChangedListener != null) {
            int opt1Select = wv_option1.getCurrentItem();
            // The second and third options are reported as -1 because this picker has only one
            // wheel.
            mOnOptionChangedListener.onOptionChanged(view, opt1Select, -1, -1);
        }
    }

    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
    }

    public int[] getCurrentItems() {
        // Length 3 to match the three-option callers, but only index 0 is filled; indices 1 and 2
        // stay 0.
        int[] currentItems = new int[3];
        currentItems[0] = wv_option1.getCurrentItem();
        return currentItems;
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // option2 and option3 are accepted and dropped.
        wv_option1.setCurrentItem(option1);
    }
}
