package com.beltatro.android_m.widget.scrollablelayout;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Knows the inner scrollable view of a ScrollableLayout: whether it is at its top (then the header
 * may come back) and how to hand it the rest of a fling once the header has scrolled away.
 */
public class ScrollableHelper {

    /**
     * A page that holds the inner scrollable view (a list or a web view) of a ScrollableLayout.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private View mScrollableView;

    /**
     * The view whose scrolling follows the header; the host sets it when its list is attached.
     */
    public void setCurrentScrollableContainer(View scrollableView) {
        this.mScrollableView = scrollableView;
    }

    /**
     * True when there is no inner view or it can not scroll further up.
     */
    public boolean isTop() {
        if (mScrollableView == null) {
            return true;
        }
        // -1 asks about scrolling toward the top. A view that cannot scroll at all also counts as
        // top.
        return !ViewCompat.canScrollVertically(mScrollableView, -1);
    }

    /**
     * Passes the remaining fling velocity to the inner view once the header is gone.
     */
    public void smoothScrollBy(int velocityY) {
        View view = mScrollableView;
        if (view == null) {
            return;
        }
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            // AbsListView.fling exists only from API 21. Older versions get a 300 ms scroll of a
            // tenth of the velocity, so 3000 px/s moves 300 px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) view).fling(velocityY);
            } else {
                ((AbsListView) view).smoothScrollBy(velocityY / 10, 300);
            }
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }
}
