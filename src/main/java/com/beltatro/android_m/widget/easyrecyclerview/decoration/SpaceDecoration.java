package com.beltatro.android_m.widget.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Even gaps between the items of a vertical list or grid. Edge side: gaps at the left and right
 * border too; start: a gap above the first row and below the last; header/footer: rows outside
 * the data of a RecyclerArrayAdapter get the side gaps as well.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // NO_POSITION for a view that is being removed: no gaps.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int headerCount = 0;
        // With another adapter, every item is data and there are no headers.
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }
        // Header and footer rows get no top or bottom gap, and side gaps only when both flags are
        // set.
        if (position < headerCount || position >= headerCount + dataCount) {
            if (paddingHeaderFooter && paddingEdgeSide) {
                outRect.left = space;
                outRect.right = space;
            }
            return;
        }
        int dataPosition = position - headerCount;

        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The view's params must be those of this layout manager for these casts.
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // A negative span index means the item is not laid out yet; the index is then derived from
        // the position.
        if (spanIndex < 0) {
            spanIndex = dataPosition % spanCount;
        }

        // Column gaps: each column gives up the same width, so all cells stay equally wide.
        if (paddingEdgeSide) {
            // Each cell takes space × (spanCount + 1) / spanCount in total. Example: space 30 with
            // 3 columns gives left/right 30/10, 20/20 and 10/30.
            outRect.left = space * (spanCount - spanIndex) / spanCount;
            outRect.right = space * (spanIndex + 1) / spanCount;
        } else {
            // Without edges: 0/20, 10/10, 20/0 for space 30 with 3 columns, which leaves 30
            // between neighbours and none at the borders.
            outRect.left = space * spanIndex / spanCount;
            outRect.right = space - space * (spanIndex + 1) / spanCount;
        }

        // Row gaps: below every row but the last; above the first and below the last only with
        // the start padding.
        int lastRowStart = dataCount - ((dataCount - 1) % spanCount + 1);
        // Only the first row gets a top gap; the other rows are spaced by the bottom gap of the
        // row above.
        if (dataPosition < spanCount) {
            outRect.top = paddingStart ? space : 0;
        }
        // Example: 7 items in 3 columns → the last row starts at 6; with 6 items → it starts at 3.
        if (dataPosition >= lastRowStart) {
            outRect.bottom = paddingStart ? space : 0;
        } else {
            outRect.bottom = space;
        }
    }
}
