/*
 * Callback for an item click, given the clicked view, its position and its data.
 */
package com.beltatro.commonlibrary.adapter;

import android.view.View;

public interface ItemClickListener<T> {

    /**
     * 条目点击监听处理
     */
    void onItemClick(View view, int position, T data);
}
