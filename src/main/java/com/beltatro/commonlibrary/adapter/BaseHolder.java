/*
 * Base RecyclerView holder that binds ButterKnife fields to its item view and reports item clicks,
 * with the holder's position, to an optional OnHolderClickListener; subclasses fill the views in
 * bind.
 */
package com.beltatro.commonlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView的通用ViewHolder，点击事件回调给OnHolderClickListener
 */

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder
    implements View.OnClickListener {
    protected final String className = getClass().getSimpleName();

    public BaseHolder(View itemView) {
        super(itemView);
        // The holder itself is the item view's click listener, so onClick fires for taps anywhere
        // on the row.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 绑定View & 填充数据
     *
     * @param data 内容
     */
    public abstract void bind(T data);

    @Override
    public void onClick(View v) {
        // Clicks made before setListener is called, or after it is given null, are ignored.
        if(listener != null) {
            listener.onHolderClick(v, getPosition());
        }
    }

    protected OnHolderClickListener listener = null;

    /**
     * 设置Holder事件监听器
     *
     * @param listener Holder事件监听器
     */
    public void setListener(OnHolderClickListener listener) {
        this.listener = listener;
    }

    /*Item - 事件监听器*/
    public interface OnHolderClickListener {
        void onHolderClick(View view, int pos);
    }
}
