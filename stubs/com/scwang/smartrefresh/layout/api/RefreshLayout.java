// Stands in for com.scwang.smartrefresh.layout.api.RefreshLayout of SmartRefreshLayout 1.x, not served by any registry.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as its listeners see it.
 */
public interface RefreshLayout {

    /**
     * Ends the load-more that was reported to the listener, so the next one can start.
     */
    RefreshLayout finishLoadMore();
}
