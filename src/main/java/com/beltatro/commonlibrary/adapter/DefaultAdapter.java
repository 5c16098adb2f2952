/*
 * RecyclerView adapter over a List<T> with a single layout. onCreateViewHolder inflates
 * getLayoutId for every view type and lets the subclass wrap the view in newHolder. It also wires
 * the holder's click callback to look up the clicked item and pass it to itemClickListener.
 * onBindViewHolder hands data.get(position) to the holder's bind.
 */
package com.beltatro.commonlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class DefaultAdapter<T>
        extends RecyclerView.Adapter {

    protected List<T> data; //BaseHolder一般和DefaultAdapter一起使用,这里设成protected
    protected OnAdapterItemClickListener itemClickListener = null;
    /**
     * Last holder returned by createHolder; it is overwritten on every creation.
     */
    private BaseHolder<T> currentHolder;

    public DefaultAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public BaseHolder<T> createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        this.currentHolder = newHolder(itemView);
        //设置Holder中item的事件监听器
        this.currentHolder.setListener(new BaseHolder.OnHolderClickListener() {

            @Override
            public void onHolderClick(View v, int pos) {
                if (itemClickListener != null) {
                    // pos comes from BaseHolder.onClick and is used directly as an index into
                    // data.
                    itemClickListener.onItemClick(v, data.get(pos), pos);
                }
            }
        });
        return this.currentHolder;
    }

    /**
     * 绑定Holder
     */
    public void bindHolder(BaseHolder<T> holder, int position) {
        @SuppressWarnings("unchecked")
        BaseHolder<T> baseHolder = holder;
        baseHolder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, unlike getItem, which returns null when data is null.
        return data.size();
    }

    /**
     * 获取数据
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 获取某个位置的Item的数据
     */
    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    /**
     * 创建ViewHolder
     */
    public abstract BaseHolder<T> newHolder(View itemView);

    /**
     * 获取资源文件
     */
    public abstract int getLayoutId();

    /**
     * 设置条目点击的监听器
     */
    public void setItemClickListener(OnAdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnAdapterItemClickListener<T> {
        /**
         * Called when an item in the RecyclerView is clicked.
         *
         * @param view The view that was clicked.
         * @param item The data represented by the clicked item.
         * @param pos  The position of the item within the adapter's data set.
         */
        void onItemClick(View view, T item, int pos);
    }
}
