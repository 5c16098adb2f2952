/*
 * Supplies the rows of a photo grid of TalentListData items, where every row is drawn by a
 * PhotoViewHolder. getViewType encodes a camera or photo type together with the column (position %
 * 3) through MeasureSpecs.makeMeasureSpec. OnCreateViewHolder ignores that value and always builds
 * a PhotoViewHolder from the weakly held context. removeBySid deletes one item matched by its sid
 * and refreshes the whole list.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.holder.PickerOptionsHolder;
import util.ScreenUtils;

import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.lang.ref.WeakReference;

public class NotesRecyclerPhotoAdapter extends RecyclerArrayAdapter<TalentListData> {
    private static final int TYPE_CAMERA = 5;
    private static final int TYPE_PHOTO = 6;
    /**
     * The Context is held weakly so the adapter does not keep an activity alive, which means get()
     * can return null once that context has been collected.
     */
    WeakReference<Context> contextRef;
    boolean cameraShown;
    private final int itemWidth;
    private final int halfWidth;
    private ItemClickListener listener;


    public NotesRecyclerPhotoAdapter(Context context) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        itemWidth = ScreenUtils.getScreenWidth(context);
        halfWidth = itemWidth / 2;

    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so an item's ID changes whenever an item before it is removed.
        return position;
    }

    @Override
    public int getViewType(int position) {
        // Once showCamera has set the flag, every position gets the photo type. Otherwise position
        // 0 gets the camera type, and every other position gets the photo type.
        if (cameraShown) {
            return MeasureSpecs.makeMeasureSpec(TYPE_PHOTO, position % 3);
        } else {
            return position == 0 ? MeasureSpecs.makeMeasureSpec(TYPE_CAMERA, position % 3) : MeasureSpecs.makeMeasureSpec(TYPE_PHOTO, position % 3);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(contextRef.get(), parent);
    }

    public void showCamera() {
        cameraShown = true;
    }

    /**
     * This only acts when the second argument equals TYPE_CAMERA (5). A probe entity carrying just
     * the sid is matched through indexOf, which compares using TalentListData's equals. A missing
     * match (-1) leaves the list untouched.
     */
    public void removeBySid(int uid, int typeCamere) {
        TalentListData uploadEntity = null;
        if (TYPE_CAMERA == typeCamere) {
            if (getAllData() != null) {
                uploadEntity = new TalentListData();
                uploadEntity.setSid(uid);
                int pos = getAllData().indexOf(uploadEntity);
                if (pos != -1) {
                    getAllData().remove(pos);
                    notifyDataSetChanged();
                }
            }
        }

    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position, TalentListData entity);
    }

}
