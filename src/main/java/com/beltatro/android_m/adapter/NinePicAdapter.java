/*
 * Shows up to nine PicAndLabelEntity images in a grid. In editable mode a trailing add cell,
 * marked by picUrl "showAdd", is added by the constructor. showDeleteButton adds a delete icon to
 * real pictures. Every picture and delete view routes its clicks to this adapter's onClick, which
 * reads the position from the view's tag and calls the NinePicActionListener. setListener must be
 * called before the first click.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import app.image.GlideImages;

import java.util.List;

public class NinePicAdapter extends BaseAdapter implements View.OnClickListener {

    private boolean showDeleteButton;
    private boolean editable;
    private Context context;
    private List<PicAndLabelEntity> picList;
    private NinePicActionListener listener;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_ADD = 1;

    public NinePicAdapter(Context context, List<PicAndLabelEntity> picList, boolean showDeleteButton, boolean editable) {
        this.picList = picList;
        this.context = context;
        this.showDeleteButton = showDeleteButton;
        this.editable = editable;
        // This changes the caller's list: it appends the add placeholder when there are fewer than
        // 9 entries, so a full grid of nine pictures has none.
        if (editable) {
            if (this.picList.size() < 9) {
                PicAndLabelEntity addButton = new PicAndLabelEntity();
                addButton.picUrl = "showAdd";
                this.picList.add(addButton);
            }
        }
    }

    @Override
    public int getCount() {
        // Shows at most nine cells. With 12 entries only the first nine appear; with 8 pictures in
        // editable mode the add cell makes exactly 9.
        return picList.size() <= 9 ? picList.size() : 9;
    }

    @Override
    public int getItemViewType(int position) {
        return position < 7 ? VIEW_TYPE_ITEM : VIEW_TYPE_ADD;
    }

    @Override
    public Object getItem(int i) {
        // Guards only a null list; an index past the end still goes to List.get.
        return picList == null ? null : picList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NinePicViewHolder holder;
        if (view == null) {
            // Inflated without a parent. The holder keeps both image views so recycled rows skip
            // findViewById.
            view = View.inflate(context, R.layout.item_nine_view, null);
            holder = new NinePicViewHolder();
            holder.picView = (ImageView) view.findViewById(R.id.iv_item_show_pic);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_item_delete);
            view.setTag(holder);
        } else {
            holder = (NinePicViewHolder) view.getTag();
        }
        // Entries with an empty url leave the recycled image unchanged; the delete view shows on
        // pictures only.
        String url = picList.get(position).picUrl;
        // Hidden first on every bind so a recycled cell that showed a picture does not keep its
        // delete icon on the add cell or an empty entry.
        holder.deleteView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url)) {
            if (editable) {
                if ("showAdd".equals(url)) {
                    GlideImages.loadResource(context, holder.picView, R.mipmap.icon_addpiclabel);
                } else {
                    GlideImages.loadWithPlaceholder(context, holder.picView, url, R.mipmap.placehold);
                    if (showDeleteButton) {
                        holder.deleteView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                GlideImages.loadWithPlaceholder(context, holder.picView, url, R.mipmap.placehold);
                if (showDeleteButton) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both tags use resource ids as keys, and the position tag is rewritten on each bind so a
        // recycled cell reports its current index to onClick.
        holder.picView.setTag(R.string.notes_tag_0, holder);
        holder.picView.setTag(R.string.notes_tag_1, position);
        holder.picView.setOnClickListener(this);
        holder.deleteView.setTag(R.string.notes_tag_0, holder);
        holder.deleteView.setTag(R.string.notes_tag_1, position);
        holder.deleteView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        NinePicViewHolder holder;
        int position;
        switch (view.getId()) {
            case R.id.iv_item_show_pic:
                holder = (NinePicViewHolder) view.getTag(R.string.notes_tag_0);
                // Unboxes the Integer stored under notes_tag_1.
                position = (int) view.getTag(R.string.notes_tag_1);
                if (editable) {
                    // In editable mode the "showAdd" entry is the add button.
                    if ("showAdd".equals(picList.get(position).picUrl)) {
                        listener.onAddClick(view, position);
                    } else {
                        listener.onPicClick(view, position);
                    }
                } else {
                    listener.onPicClick(view, position);
                }
                break;
            // Delete clicks go to the listener with the same position in both editable and
            // read-only modes.
            case R.id.iv_item_delete:
                holder = (NinePicViewHolder) view.getTag(R.string.notes_tag_0);
                position = (int) view.getTag(R.string.notes_tag_1);
                listener.onDeleteClick(view, position);
                break;
            default:
        }
    }

    public void setListener(NinePicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Positions passed to these callbacks index the adapter's list, which in editable mode
     * includes the add placeholder.
     */
    public interface NinePicActionListener {
        void onPicClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onAddClick(View view, int position);
    }

    public static class NinePicViewHolder {
        private ImageView picView;
        private ImageView deleteView;
    }
}
