package com.beltatro.commonlibrary.adapter;

import java.lang.ref.SoftReference;

/**
 * Holds the view holder softly so an item does not keep its row view alive.
 */
public abstract class ViewHolderRef { //轻量级的ref

    private SoftReference<CommonViewHolder> holderRef; //软引用

    /**
     * 先清空之前存储的CommonViewHolder引用，再以软引用保存新的holder
     */
    public final void bindHolder(CommonViewHolder holder) {
        clearHolder();
        holderRef = new SoftReference<CommonViewHolder>(holder);
    }

    /**
     * Get a strong reference to the attached CommonViewHolder.
     * Never store the result returned by this method since it produces a strong reference.
     *
     * @return The strong reference to the attached CommonViewHolder.
     * May be null if this item is not presently attached to a view.
     */
    public final CommonViewHolder getHolder() {
        return (holderRef == null) ? null : holderRef.get();
    }

    //仍绑定在holder上时通知其刷新，否则清空引用
    public final boolean dispatchUpdate() {
        CommonViewHolder holder = getHolder();
        boolean result = false;
        // The holder may have been reused for other data; only refresh when it still shows this
        // item.
        if(holder != null && this.equals(holder.getData())) {
            result = holder.invokeCallback();
        } else {
            this.clearHolder();
        }
        return result;
    }

    private final void clearHolder() {
        if(holderRef != null) {
            holderRef.clear();
        }
        holderRef = null;
    }
}
