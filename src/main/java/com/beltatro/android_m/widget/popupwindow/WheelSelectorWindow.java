/*
 * Bottom popup with one wheel that lets the user pick a single value from a map of
 * BaseWrapWheelString items and reports it through the base listener. ButterKnife binds the wheel
 * and the submit and cancel buttons. setMap flattens the map into a list of items and a parallel
 * list of wheel labels. getCurrentItem maps the wheel's index back into that list.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.BaseWrapWheelString;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WheelSelectorWindow<T extends BaseWrapWheelString> extends BasePopupwindow {

    @BindView(R.id.j_optionspicker)
    WheelView mWheelView;
    private Map<Integer, BaseWrapWheelString> map;
    /**
     * Items are kept in the same order as the wheel's labels, so wheel row i is list.get(i).
     */
    private List<T> list;

    private WeakReference<Context> mContext;

    public T getCurrentItem() {
        T item = null;
        // WheelView returns an array of three, with the single wheel's index at position 0.
        int[] items = mWheelView.getCurrentItems();
        if (items != null && items.length > 0) {
            int select = items[0];
            item = list.get(select);
        }
        return item;
    }

    /**
     * xml布局onClick
     */
    @OnClick(R.id.j_btnSubmit)
    public void submit(View v) {
        T item = getCurrentItem();
        if (mLisetener != null) {
            // The listener gets the item first; dismiss then fires onDismiss, which also calls the
            // listener's dismiss when the popup is showing.
            mLisetener.callBackSelectedItem(item);
        }
        dismiss();
    }

    @OnClick(R.id.j_btnCancel)
    public void cancel(View v) {
        dismiss();
        // If the popup was showing, the base onDismiss has already called mLisetener.dismiss()
        // once before this call.
        if (mLisetener != null) {
            mLisetener.dismiss();
        }
    }

    public WheelSelectorWindow(Activity c, Map<Integer, T> map) {
        super(c);
        mContext = new WeakReference<>(c);
        LayoutInflater inflater =
                (LayoutInflater) c.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View pickerView = inflater.inflate(R.layout.select_shopname_pupupwindow, null);
        // Binding must come before setMap, which needs mWheelView.
        ButterKnife.bind(this, pickerView);
        setMap(map);
        setAnimationStyle(R.style.AnimBottom);
        setContentView(pickerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public WheelSelectorWindow(Activity c, Map<Integer, T> map, String textCon) {
        super(c);
        mContext = new WeakReference<>(c);
        LayoutInflater inflater =
                (LayoutInflater) c.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View pickerView = inflater.inflate(R.layout.select_shopname_pupupwindow, null);
        ButterKnife.bind(this, pickerView);
        setMap(map);
        setAnimationStyle(R.style.AnimBottom);
        setContentView(pickerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // This overload also makes the j_textCon label visible and sets its text to textCon.
        TextView textCons = (TextView) pickerView.findViewById(R.id.j_textCon);
        textCons.setVisibility(View.VISIBLE);
        textCons.setText(textCon);
    }

    public void setMap(Map<Integer, T> map) {
        Set<Integer> keys = map.keySet();
        list = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        // Iteration follows the map's own key order; for example, a map yielding keys 5 then 2
        // puts key 5's item at wheel row 0. The keys themselves are not kept.
        for (Integer key : keys) {
            BaseWrapWheelString name = map.get(key);
            list.add((T) name);
            String wheelName = name.getWheelName();
            strings.add(wheelName);
        }
        // setPicker resets the wheel to its first row.
        mWheelView.setPicker(strings);
    }

    public List<T> getList() {
        return list;
    }
}
