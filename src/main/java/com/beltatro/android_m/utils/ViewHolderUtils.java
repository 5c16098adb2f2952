/*
 * Lets RecyclerView items fill a whole row in grid layouts. attachSpanSizeLookup wraps a
 * GridLayoutManager's current span-size lookup so that a caller-supplied resolver decides each
 * position's span, and the old lookup stays available as a fallback. setFullSpan marks an item in
 * a staggered grid as spanning all columns. Other layout managers are left unchanged.
 */
package com.beltatro.android_m.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * RecyclerView 相关的扩展方法
 */
public class ViewHolderUtils {

    /**
     * Receives the grid, the lookup that was installed before wrapping, and the adapter position.
     * Returning lookup.getSpanSize(position) keeps the previous span for that item, while
     * returning layoutManager.getSpanCount() makes it fill the row.
     */
    public interface SpanSizeResolver {

        int resolveSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup lookup, int position);
    }

    public static void attachSpanSizeLookup(RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeResolver resolver) {
        // Calls the adapter's attach hook directly, before the grid lookup is replaced.
        adapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before setSpanSizeLookup so the resolver gets the previous lookup; the new
            // wrapper would call itself.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return resolver.resolveSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid params carry a full-span flag. With any other layout manager, or
        // before the item view has layout params, nothing changes.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);//占满行
        }
    }

}
