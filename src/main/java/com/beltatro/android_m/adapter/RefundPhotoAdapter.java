package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.adapter.CommonViewHolder;
import app.image.GlideImages;

import java.util.List;

public class RefundPhotoAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<String> photos;
    private LayoutInflater inflater;
    private int maxCount = 9;
    private PhotoDeleteListener deleteListener;

    public RefundPhotoAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify, so a new limit takes effect at the next getView.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With 3 photos there are 4 cells, and the one at index 3 is the add cell.
        return photos == null ? 1 : photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic_selector_simpledrawee, parent, false);
        }

        ImageView image = (ImageView) CommonViewHolder.findCachedView(convertView, R.id.iv_refund_photo);
        ImageView deleteView = (ImageView) CommonViewHolder.findCachedView(convertView, R.id.iv_refund_pic_clear);

        // Reset on every bind because the add cell may have been hidden in an earlier pass.
        convertView.setVisibility(View.VISIBLE);
        // The add cell is the one whose index equals the photo count, which is index 0 when photos
        // is null.
        if (position == (photos == null ? 0 : photos.size())) {
            GlideImages.loadResource(context, image, R.mipmap.icon_addpiclabel);
            // When the list reaches maxCount, e.g. 9 photos, the add cell at index 9 is hidden. A
            // recycled view is set visible again above.
            if (position == maxCount) {
                convertView.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the icon's space, so the add cell lines up with the photo cells.
            deleteView.setVisibility(View.INVISIBLE);
        } else {
            String path = photos.get(position);
            StringBuilder sb = new StringBuilder();
            //判断是否网络图片还是本地图片, 本包默认本地
            if (path.startsWith("http://")) {
                sb.append(path);
            } else {
                sb.append("file://");
                sb.append(path);
            }
            GlideImages.load(context, image, sb.toString());

            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this);
            // onClick reads this Integer tag as the photo index.
            deleteView.setTag(position);
        }

        return convertView;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.iv_refund_pic_clear:
                Object tag = v.getTag();
                // Clicks without an Integer tag or without a listener are ignored.
                if (tag != null && tag instanceof Integer) {
                    if (deleteListener != null) {
                        int position = (int) tag;
                        deleteListener.onPhotoDelete(position);
                    }
                }
                break;
        }
    }

    public void setOnDeleteListener(PhotoDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface PhotoDeleteListener {
        void onPhotoDelete(int position);
    }
}
