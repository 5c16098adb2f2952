/*
 * ListView adapter that picks a layout per row through resolveViewType and fills it through
 * convert, using CommonViewHolder rows recycled via convertView. Each freshly created holder is
 * kept in viewHolders with this adapter as its callback. refreshItem can then redraw a single row
 * found by item or Integer position, falling back to a full refresh. Most item mutations call
 * notifyDataSetChanged, and both notifications and single-row refreshes run on the main thread
 * through a lazily created main-Looper handler. Items that extend ViewHolderRef also get a soft
 * link to the holder currently showing them.
 */
package com.beltatro.commonlibrary.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import mvp.IPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class MultiTypeAdapter<T, P extends IPresenter> extends BaseAdapter   //多重布局视图
        implements CommonViewHolder.ViewHolderCallback {

    /**
     * bindState records, from the first item ever bound, whether items are ViewHolderRef
     * instances; it is never reset afterwards.
     */
    private static final int STATE_UNSET = 0;    // constants
    private static final int STATE_BINDABLE = 1;
    private static final int STATE_PLAIN = 2;
    private Handler mainHandler;
    private ArrayList<CommonViewHolder> viewHolders = new ArrayList<CommonViewHolder>();
    private int bindState = STATE_UNSET;
    /**
     * When true, getView inflates a new row even if a convertView is offered.
     */
    private boolean forceRebind = false;
    /**
     * Held weakly so the adapter does not keep the presenter alive; get() may return null.
     */
    protected WeakReference<P> presenterRef;

    protected List<T> items;

    @SuppressWarnings("unchecked")
    public void setPresenter(P presenterRef) {
        this.presenterRef = new WeakReference<>(presenterRef);
    }

    /**
     * Synchronized so concurrent first calls create only one handler.
     */
    protected final synchronized Handler getMainHandler() {
        if(mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public MultiTypeAdapter() {
        this(null);
    }

    public MultiTypeAdapter(List<T> items) {
        // A null list is replaced with an empty ArrayList so the mutators work; init runs last,
        // after items is set.
        if(items == null) {
            this.items = new ArrayList<T>();
        } else {
            this.items = items;
        }
        init();
    }

    protected void init() {
    }

    public void setItems(@NonNull List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 添加items
     */
    public boolean addItems(Collection<? extends T> coll) {
        return addOrReplaceItems(coll, false);
    }

    public boolean addOrReplaceItems(Collection<? extends T> coll, boolean replaceItems) {
        boolean result;
        // Null or empty input returns false and changes nothing, even when replaceItems is true.
        // For example, addOrReplaceItems(emptyList, true) keeps the current items.
        if(coll == null || coll.isEmpty()) {
            result = false;
        } else {
            result = true;
            if(replaceItems) {  //是否需要删除原有列表中的item
                items.clear();
            }
            items.addAll(coll);
            notifyDataSetChanged();
        }
        return result;
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public T removeItemAt(int position) {
        T result = items.remove(position);
        notifyDataSetChanged();
        return result;
    }

    /**
     * Removes only the first element equal to item and returns it, or returns null when none
     * matches.
     */
    public T removeItem(Object item) {
        T result = null;
        if(item == null) {
            return null;
        }

        int size = (items == null) ? 0 : items.size();
        for(int i = 0; i < size; i++) {
            T cur = items.get(i);
            if(cur != null && cur.equals(item)) {
                result = items.remove(i);
                break;
            }
        }
        return result;
    }

    public void insertItem(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public boolean insertItems(int position, Collection<? extends T> coll) {
        boolean result;
        if(coll == null || coll.isEmpty()) {
            result = false;
        } else {
            result = true;
            items.addAll(position, coll);
            notifyDataSetChanged();
        }
        return result;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, unlike size2 and getLastItem, which throw on a null list; getLastItem also
        // throws on an empty one.
        return (items != null) ? items.size() : 0;
    }

    public int size2() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public T findItem(Object item) {
        if(item == null) {
            return null;
        }
        T result = null;
        int size = (items != null) ? items.size() : 0;
        for(int i = 0; i < size; i++) {
            T cur = getItem(i);
            if(cur != null && cur.equals(item)) {
                result = cur;
                break;
            }
        }
        return result;
    }

    public T getLastItem() {
        return items.get(items.size() - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    /**
     * 按item数据或position（Integer）查找已创建的CommonViewHolder，匹配规则见CommonViewHolder.equals
     */
    private CommonViewHolder findHolder(Object finder) {
        if(finder == null) {
            return null;
        }
        CommonViewHolder result = null;
        int holderLength = viewHolders.size();
        for(int i = 0; i < holderLength; i++) {
            CommonViewHolder cur = viewHolders.get(i);
            if(cur.equals(finder)) {
                result = cur;
                break;
            }
        }
        return result;
    }

    @Override  //刷新某一条数据对应的视图
    public final void onUpdate(final CommonViewHolder holder) {
        // Runs convert between beginUpdate and endUpdate so that isBound is true and setOnClick
        // keeps existing listeners; off the main thread, the same call is reposted to it.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            Object data = holder.getData();
            holder.beginUpdate();
            convert(holder, (T)data, holder.getViewType(), holder.getPosition());
            holder.endUpdate();
        } else { //非主线程时切换到主线程执行
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    onUpdate(holder);
                }
            });
        }
    }

    @Override
    final synchronized public void notifyDataSetChanged() {
        // Off the main thread, super.notifyDataSetChanged is posted to the main thread rather than
        // called directly.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            super.notifyDataSetChanged();
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MultiTypeAdapter.super.notifyDataSetChanged();
                }
            });
        }
    }

    final synchronized public void refreshItem(Object item) {
        // The finder matches by holder data first and then by Integer position, following
        // CommonViewHolder.equals.
        CommonViewHolder holder = this.findHolder(item);
        if(holder == null) {
            this.notifyDataSetChanged();
        } else {
            this.onUpdate(holder);
        }
    }

    public void setForceRebind(boolean val) {
        forceRebind = val;
    }

    @Override  //根据viewType实现多重布局
    @Deprecated
    public View getView(int position, View convertView, ViewGroup parent) { //convertView为null或强制重新绑定时新建CommonViewHolder，否则复用convertView上的holder

        T item = getItem(position);
        //先从item中决定布局，然后在holder中将数据赋予具体的控件上。
        int viewType = getItemViewType(position);
        int layoutResourceId = resolveViewType(item, viewType, position);

        CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent, layoutResourceId, position, viewType, forceRebind);
        attachHolder(item, holder);

        // Only a freshly inflated holder is registered, and any tracked holder that owned
        // convertView is dropped first, so a replaced row's old holder is no longer refreshed.
        if(!holder.isBound()) {
            releaseHolders(convertView);
            viewHolders.add(holder);
            holder.setCallback(this);
        }
        convert(holder, item, viewType, position);//往holder中写数据
        return holder.getItemView();
    }

    private void releaseHolders(View itemView) {
        if(itemView == null) {
            return;
        }
        // Iterates backward so that removals do not shift the indexes still to be visited.
        for(int i = viewHolders.size() - 1; i >= 0; i--) {
            if(viewHolders.get(i).getItemView() == itemView) {
                viewHolders.remove(i);
            }
        }
    }

    private final void attachHolder(T item, CommonViewHolder holder) {
        // The first item decides the mode. A ViewHolderRef sets STATE_BINDABLE, and later items
        // are then cast to ViewHolderRef, so each must be one or the cast throws. Anything else,
        // including a null first item, sets STATE_PLAIN, which skips holder binding from then on.
        switch(bindState) {
            case STATE_UNSET:
                if(item instanceof ViewHolderRef) {
                    ((ViewHolderRef)item).bindHolder(holder);
                    bindState = STATE_BINDABLE;
                } else {
                    bindState = STATE_PLAIN;
                }
                break;
            case STATE_BINDABLE:
                ((ViewHolderRef)item).bindHolder(holder);
                break;
        }

        // Runs in every state, so findHolder's data match sees the item currently shown.
        holder.setData(item);
    }

    public abstract int resolveViewType(T item, int viewType, int position);

    public abstract void convert(CommonViewHolder holder, T item, int viewType, int position);
}
