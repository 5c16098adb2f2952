/*
 * Abstract base for a simple adapter that keeps a context and an untyped list for subclasses,
 * which supply the count, row views, titles, items and ids.
 */
package com.beltatro.commonlibrary.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class DataAdapter { //自定义的简易适配器
    protected Context context;
    protected List dataList;

    public DataAdapter(Context context, List dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public abstract int getCount();

    public abstract View getView(int position, View convertView);

    public abstract String getTitle(int index);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

}
