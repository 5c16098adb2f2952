package com.beltatro.android_m.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of a RecyclerArrayAdapter: inflates its layout and is handed its item in setData.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by the adapter on bind, so the holder can turn its adapter position into a data position.
     */
    RecyclerArrayAdapter<?> mOwnerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        // attachToRoot false: the RecyclerView adds the view itself, and parent only supplies the
        // layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Called by the adapter with this row's item.
     */
    public void setData(Object data) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Position of this row among the data items (headers not counted), or -1 when unbound.
     */
    protected int getDataPosition() {
        // NO_POSITION (-1) while the row is removed or not yet laid out.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Without an owner, the adapter position is returned as is. Example: 2 headers, adapter
        // position 5 → data position 3.
        return mOwnerAdapter == null ? position : position - mOwnerAdapter.getHeaderCount();
    }
}
