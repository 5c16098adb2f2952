package com.beltatro.android_m.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with header views in front and one footer behind:
 * "more" (reaching it calls the LoadMoreHandler), "no more" once a page came back empty, or
 * "error" after pauseMore(). Positions handed to subclasses and listeners are data positions.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Headers get -1000, -1001, …, and the footer gets -2000 minus the status. getViewType must
     * return values above -1000, or data rows would be taken for headers or the footer.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_NO_MORE = 3;
    private static final int STATUS_ERROR = 4;

    /**
     * A header row: created once, bound each time it shows.
     */
    public static abstract class ItemView {
        public abstract View onCreateView(ViewGroup parent);

        public void onBindView(View headerView) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnErrorListener {
        /**
         * The error footer came into view.
         */
        void onErrorShow();

        void onErrorClick();
    }

    private final List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private final List<ItemView> headers = new ArrayList<>();

    private int mMoreLayout;
    private int mNoMoreLayout;
    private int mErrorLayout;
    private PtrFrameLayout.LoadMoreHandler mLoadMoreHandler;
    private OnErrorListener mErrorListener;
    private OnItemClickListener mItemClickListener;
    private int mStatus = STATUS_INITIAL;
    /**
     * Runs posted work on the main thread, after the current bind has returned.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    /**
     * Creates the holder of a data row.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the data row at the given data position.
     */
    public int getViewType(int position) {
        return 0;
    }

    // ---------------------------------------------------------------- data

    /**
     * Appends a page. An empty or null page means the end of the data: the footer turns to
     * "no more" and loading stops.
     */
    public void addAll(Collection<? extends T> collection) {
        // The status only moves when a load handler is set; without one, no footer for "more" or
        // "no more" is shown.
        if (collection != null && !collection.isEmpty()) {
            mObjects.addAll(collection);
            if (mLoadMoreHandler != null) {
                mStatus = STATUS_MORE;
            }
        } else if (mLoadMoreHandler != null) {
            mStatus = STATUS_NO_MORE;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every item; paging starts over.
     */
    public void clear() {
        mObjects.clear();
        if (mLoadMoreHandler != null) {
            mStatus = STATUS_MORE;
        }
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        // This is the live list; changing it directly sends no notification.
        return mObjects;
    }

    /**
     * Number of data items, headers and footer not counted.
     */
    public int getCount() {
        return mObjects.size();
    }

    // ---------------------------------------------------------------- headers

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---------------------------------------------------------------- footer

    public void setMore(@LayoutRes int layout, PtrFrameLayout.LoadMoreHandler handler) {
        mMoreLayout = layout;
        mLoadMoreHandler = handler;
        // Only the initial state turns into "more"; "no more" and "error" are kept.
        if (mStatus == STATUS_INITIAL) {
            mStatus = STATUS_MORE;
        }
        notifyFooterChanged();
    }

    /**
     * Layout of the footer shown at the end of the data; 0 shows none.
     */
    public void setNoMore(@LayoutRes int layout) {
        mNoMoreLayout = layout;
        notifyFooterChanged();
    }

    public void setError(@LayoutRes int layout, OnErrorListener listener) {
        mErrorLayout = layout;
        mErrorListener = listener;
        notifyFooterChanged();
    }

    /**
     * Stops loading after a failed page: the error footer is shown.
     */
    public void pauseMore() {
        mStatus = STATUS_ERROR;
        notifyFooterChanged();
    }

    /**
     * Goes back to the "more" footer, which loads again once it is in view.
     */
    public void resumeMore() {
        mStatus = STATUS_MORE;
        notifyFooterChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 0 means no footer row.
     */
    private int footerLayout() {
        switch (mStatus) {
            case STATUS_MORE:
            case STATUS_LOADING:
                // Paging only follows real data, so an empty list never asks for a second page.
                return mObjects.isEmpty() ? 0 : mMoreLayout;
            case STATUS_NO_MORE:
                // "No more" and "error" can show under headers alone, but "more" needs at least
                // one data row.
                return mObjects.isEmpty() && headers.isEmpty() ? 0 : mNoMoreLayout;
            case STATUS_ERROR:
                return mObjects.isEmpty() && headers.isEmpty() ? 0 : mErrorLayout;
            default:
                return 0;
        }
    }

    /**
     * The footer only shows next to rows, so without rows nothing needs to be redrawn.
     */
    private void notifyFooterChanged() {
        // With neither data nor headers, no footer is counted, so nothing needs to be redrawn.
        if (!mObjects.isEmpty() || !headers.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return footerLayout() != 0;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Each header has its own type, e.g. position 0 → -1000, 1 → -1001, so each header's
            // view comes from its own ItemView.
            return TYPE_HEADER - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < mObjects.size()) {
            return getViewType(dataPosition);
        }
        // "more" and "loading" share one footer view.
        return TYPE_FOOTER - (mStatus == STATUS_LOADING ? STATUS_MORE : mStatus);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types are checked first, because they are also ≤ TYPE_HEADER.
        if (viewType <= TYPE_FOOTER) {
            // Inflates the layout of the current status; the footer is only counted when that
            // layout is not 0.
            View footer = LayoutInflater.from(parent.getContext()).inflate(footerLayout(), parent, false);
            return new BaseViewHolder(footer);
        }
        if (viewType <= TYPE_HEADER) {
            // Index back from the type, e.g. -1001 → header 1.
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // Only holders created after a listener was set get a click listener.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && mItemClickListener != null) {
                        // The listener receives a data position, with headers subtracted.
                        mItemClickListener.onItemClick(position - headers.size());
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Lets the holder work out its data position in getDataPosition.
        holder.mOwnerAdapter = this;
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < mObjects.size()) {
            holder.setData(mObjects.get(dataPosition));
            return;
        }
        onBindFooter(holder.itemView);
    }

    private void onBindFooter(View footer) {
        switch (mStatus) {
            case STATUS_MORE:
                // Stays LOADING until addAll, clear, pauseMore or resumeMore, so binding the
                // footer again does not load a second time.
                mStatus = STATUS_LOADING;
                // Posted: the handler may change the data, which is not allowed during a bind.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadMoreHandler != null) {
                            mLoadMoreHandler.loadMore();
                        }
                    }
                });
                break;
            case STATUS_ERROR:
                // Set on every bind of the error footer; the listener field is read at click time.
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mErrorListener != null) {
                            mErrorListener.onErrorClick();
                        }
                    }
                });
                // Fires on every bind of the error footer, so it can run more than once per error.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mErrorListener != null) {
                            mErrorListener.onErrorShow();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
