/*
 * Wraps a RecyclerView in a pull-to-refresh frame and switches between four overlaid views (list,
 * progress, empty, error) through showView, which keeps one of them visible. Once setAdapter
 * registers the observer, each change the adapter reports runs update(), which chooses between the
 * empty view and the list from the adapter's data count. Progress and error appear only on
 * explicit calls and last until the next data change or show call. Refresh and load-more
 * completion are passed straight to the frame.
 */
package com.beltatro.android_m.widget.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrHandler;

/**
 * A RecyclerView inside a pull-to-refresh frame, with a progress, an empty and an error view in
 * the same place. The adapter's data decides between the list and the empty view: no data shows
 * the empty view, unless setEmptyViewShowRecyclerView(true) keeps the list (and its headers) up.
 */
public class EasyRecyclerView extends FrameLayout {

    private PtrClassicFrameLayout mPtrLayout;
    private RecyclerView mRecyclerView;
    private View mProgressView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * Checked by showEmpty, both on direct calls and when update finds no data.
     */
    private boolean mEmptyViewShowRecyclerView = false;
    private RecyclerArrayAdapter mAdapter;

    /**
     * Every kind of change leads to the same check, so removing the last item or calling clear
     * switches to the empty view, and adding items switches back to the list.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated into this frame, so the views found below are its children; the
        // list is shown first, even before any adapter exists.
        LayoutInflater.from(context).inflate(R.layout.view_easy_recyclerview, this);
        mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.erv_ptr_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.erv_recycler);
        mProgressView = findViewById(R.id.erv_progress);
        mEmptyView = findViewById(R.id.erv_empty);
        mErrorView = findViewById(R.id.erv_error);
        showView(mRecyclerView);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public PtrClassicFrameLayout getPtrRefresh() {
        return mPtrLayout;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setAdapter(RecyclerArrayAdapter adapter) {
        // The observer moves from the old adapter to the new one, so the old adapter can no longer
        // change this view's state. The new adapter must not be null, because it is registered
        // right away.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        // The list is shown whatever the new adapter's count is; the empty view appears only after
        // the adapter's first change notification.
        showView(mRecyclerView);
    }

    public void setRefreshListener(PtrHandler handler) {
        mPtrLayout.setPtrHandler(handler);
    }

    public void refreshComplete() {
        mPtrLayout.refreshComplete();
    }

    public void loadMoreComplete(boolean hasMore) {
        mPtrLayout.loadMoreComplete(hasMore);
    }

    /**
     * With true, an empty adapter leaves the list (with its headers) shown instead of the empty
     * view.
     */
    public void setEmptyViewShowRecyclerView(boolean show) {
        mEmptyViewShowRecyclerView = show;
    }

    public void setErrorListener(View.OnClickListener listener) {
        mErrorView.setOnClickListener(listener);
    }

    public void showProgress() {
        showView(mProgressView);
    }

    public void showError() {
        showView(mErrorView);
    }

    public void showEmpty() {
        if (mEmptyViewShowRecyclerView) {
            showView(mRecyclerView);
        } else {
            showView(mEmptyView);
        }
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    private void update() {
        // getCount counts data items only, so headers alone still count as empty: 2 headers and 0
        // items give the empty view unless setEmptyViewShowRecyclerView(true) was called.
        if (mAdapter.getCount() == 0) {
            showEmpty();
        } else {
            showView(mRecyclerView);
        }
    }

    /**
     * Shows one of list, progress, empty and error; the frame stays so a pull can still refresh.
     */
    private void showView(View shown) {
        // The list is hidden with INVISIBLE rather than GONE, so it keeps its layout size while
        // another view covers its place; the other three collapse with GONE.
        mRecyclerView.setVisibility(shown == mRecyclerView ? VISIBLE : INVISIBLE);
        mProgressView.setVisibility(shown == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(shown == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(shown == mErrorView ? VISIBLE : GONE);
    }
}
