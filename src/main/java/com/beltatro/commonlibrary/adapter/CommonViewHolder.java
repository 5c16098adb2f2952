/*
 * Wraps one inflated list row for a BaseAdapter-style list. The holder is stored as the row view's
 * tag, so obtainHolder can either inflate a new row or recover the holder from a recycled
 * convertView. The reused and updating flags feed isBound, which lets setOnClick skip
 * re-registering listeners on rows already set up. The holder carries its bound data and position
 * and compares equal to either, so an adapter can look it up. It can also call a
 * ViewHolderCallback to redraw itself, and its text, image and visibility helpers all resolve
 * views through findView.
 */
package com.beltatro.commonlibrary.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder { //数据适配器封装视图
    private Context context;
    private View itemView;
    private int position;
    private int viewType;
    private int layoutId;
    private MultiTypeAdapter adapter;
    /**
     * True when the holder was taken from a recycled convertView's tag rather than freshly
     * inflated.
     */
    private boolean reused;
    /**
     * True only between beginUpdate and endUpdate, and only for a holder that was not reused.
     */
    private boolean updating;

    public boolean hasView() {
        return (itemView != null);
    }

    /**
     * Null is ignored and the current view is kept. Replacing a view clears the child-view cache,
     * since those views belonged to the old row.
     */
    public final void setItemView(View convertView) {
        if(convertView != null) {
            if(itemView != null) {
                views.clear();
                itemView = null;
            }
            itemView = convertView;
            // obtainHolder reads this tag back when the view is recycled.
            itemView.setTag(this);
        }
    }

    public static CommonViewHolder obtain(View convertView, ViewGroup parent, int layoutId, int position, int itemViewType,
                                          boolean forceRebind) {
        return obtainHolder(convertView, parent, layoutId, position, false, itemViewType, forceRebind);
    }

    public static CommonViewHolder obtainHolder(View itemView, ViewGroup parent, int layoutId, int position,
                                                boolean attachToParent, int viewType, boolean forceRebind) {
        CommonViewHolder holder;
        // With forceRebind, a new row is inflated even when a convertView is offered. Otherwise
        // the recycled view must carry a CommonViewHolder tag; that holder keeps its inflated
        // layout and data, and only position, viewType and reused change.
        if(itemView == null || forceRebind) { //没有可复用的view或要求强制重新绑定时新建holder
            holder = new CommonViewHolder(parent.getContext(), parent, layoutId, position, attachToParent, viewType);
            holder.reused = false;
        } else {
            holder = (CommonViewHolder)itemView.getTag();    //从缓存中取出viewHolder
            holder.position = position;
            holder.reused = true;
            holder.viewType = viewType;
        }
        return holder;
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId,
                                          boolean attachToParent) {
        // Position and view type both start at 0.
        return new CommonViewHolder(context, parent, layoutId, 0, attachToParent, 0);
    }

    private SparseArray<View> views;
    private ViewHolderCallback callback;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position, boolean attachToRoot, int viewType) {
        super();
        this.context = context;
        this.position = position;
        this.viewType = viewType;
        this.layoutId = layoutId;
        views = new SparseArray<View>();           //key = view id
        inflate(context, layoutId, parent, attachToRoot);
    }

    private void inflate(Context context, int layoutId, ViewGroup parent, boolean attachToParent) {
        // A non-positive layout id inflates nothing, so itemView stays null and hasView returns
        // false.
        if(layoutId > 0) {
            View newItemView = LayoutInflater.from(context).inflate(layoutId, parent, attachToParent);
            setItemView(newItemView);
        }
    }

    public int getViewType() {
        return viewType;
    }

    @SuppressWarnings("unchecked")
    protected void setData(Object data) { //viewHolder机制中，每个item视图对应了一个data的展示内容
        this.data = data;
    }

    private Object data;

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T)data;
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    protected void setCallback(ViewHolderCallback callback) {
        this.callback = callback;
    }

    protected void beginUpdate() {
        // A reused holder already reports bound, so only a fresh one needs the updating flag.
        if(!reused) {
            updating = true;
        }
    }

    protected void endUpdate() {
        updating = false;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public Context getContext() {
        return context;
    }

    /**
     * True for recycled holders and for any holder mid-refresh, and false only on the first
     * convert of a freshly inflated row. For example, the first getView on a new row gives false,
     * so setOnClick attaches listeners; a later getView with that row as convertView gives true
     * and leaves them in place.
     */
    public boolean isBound() {
        return updating ? true : reused;
    }

    /**
     * Returns false when no callback is set, so the caller knows nothing was redrawn.
     */
    protected boolean invokeCallback() {
        boolean result;
        if(callback != null) {
            callback.onUpdate(this); //将此viewHolder回调到刷新ui
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public int getPosition() { //此viewHolder在列表中的position
        return position;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Checks the cached views first and falls back to findViewById on the item view; an id not
        // found yields null.
        View result = views.get(id);
        if(result == null) {
            result = itemView.findViewById(id);
        }
        return (T)result;
    }

    public <T extends View> T setOnClick(int id, View.OnClickListener l) {
        return setOnClickGuarded(id, l, isBound());
    }

    /**
     * Registers the listener only when reused is false; a null listener also makes the view
     * non-clickable.
     */
    public <T extends View> T setOnClickGuarded(int id, View.OnClickListener l,
                                                boolean reused) {
        View result = findView(id);
        if(!reused) {
            result.setOnClickListener(l);
            result.setClickable(l != null);
        }
        return (T)result;
    }

    public TextView setText(int id, CharSequence text) {
        return setTextOrHide(id, text, false);
    }

    public TextView setTextOrHide(int id, CharSequence text, boolean hide) {
        TextView view = findView(id);
        view.setText(text);
        if(hide) {
            // With hide set, null or empty text sets the view to GONE, and any other text makes it
            // VISIBLE.
            view.setVisibility((text == null || text.length() < 1) ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    public ImageView setImageRes(int id, int imageResId) {
        ImageView imageView = findView(id);
        imageView.setImageResource(imageResId);
        return imageView;
    }

    public ImageView setImage(int id, String url, int placeHolderResId) {
        // Passes 640 as the maxSide to setImageSized.
        return setImageSized(id, url, placeHolderResId, 640);
    }

    public ImageView setImageSized(int id, String url,
                                   int placeHolderResId, int maxSide) {
        return (ImageView)findView(id);
    }

    public CommonViewHolder setVisibility(int id, int visibility) {
        View view = findView(id);
        //不必重复设置visibility
        if(view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) { //与自身、与绑定的data相等，或传入的Integer等于position时返回true
        boolean result = false;
        if(obj != null) {
            if(this == obj) {
                result = true;
            } else if(data != null && data.equals(obj)) {
                result = true;
            } else if(obj instanceof Integer) {
                int pos = ((Integer)obj).intValue();
                result = (position == pos);
            }
        }
        return result;
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Keeps a per-view SparseArray cache in the view's tag and creates it on first use. The tag
     * must be null or already such a SparseArray, or the cast throws ClassCastException; views
     * that are found are stored so later calls skip findViewById.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View parentOrView,
                                                    int id) {
        SparseArray<View> viewsArray = (SparseArray<View>)parentOrView.getTag();
        if(viewsArray == null) {
            viewsArray = new SparseArray<View>();
            parentOrView.setTag(viewsArray);
        }

        View result = viewsArray.get(id);
        if(result == null) {
            result = parentOrView.findViewById(id);
            viewsArray.put(id, result);
        }
        return (T)result;
    }

    /**
     * Implemented by MultiTypeAdapter, which redraws the holder when invokeCallback fires.
     */
    protected interface ViewHolderCallback {
        void onUpdate(CommonViewHolder holder);
    }

}
