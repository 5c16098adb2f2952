/*
 * Binds a list of BrandDetailBean to single-TextView rows in a RecyclerView. displayMode picks
 * which field a row shows, and highlightLetters turns on background tinting. A tap on a row's text
 * goes to the registered OnItemClickListener with that row's position. The list is held by
 * reference, comes from the two-argument constructor or setBrands, and must be set before the
 * RecyclerView asks for the count.
 */
package com.beltatro.android_m.vp.main.owner.publishshare;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandDetailBean;

import java.util.List;

public class BrandRecycleViewAdapter extends RecyclerView.Adapter<BrandRecycleViewAdapter.BrandViewHolder> {
    /**
     * When false, onBindViewHolder never touches a row's background.
     */
    private boolean highlightLetters = false;

    private List<BrandDetailBean> brands;
    private Activity activity;

    interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    private OnItemClickListener listener;
    /**
     * 0 shows the brand name, 1 the floor size, and 2 the product SKU left-aligned; any other
     * value leaves the text unchanged.
     */
    private int displayMode;

    public BrandRecycleViewAdapter(Activity activity) {
        this.activity = activity;
    }

    public BrandRecycleViewAdapter(List<BrandDetailBean> brands, Activity activity) {
        this.brands = brands;
        this.activity = activity;
    }

    public void setHighlightLetters(boolean highlightLetters) {
        this.highlightLetters = highlightLetters;
    }

    public void setBrands(List<BrandDetailBean> brands) {
        // Only swaps the reference; nothing tells the RecyclerView here, so a notify call is
        // needed for the rows to redraw.
        this.brands = brands;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView brandText;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            brandText = (TextView) itemView.findViewById(R.id.item_brand_tv);
        }
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // No parent is passed, so the item root's layout_ attributes are not applied as layout
        // params at this point.
        View view = activity.getLayoutInflater().inflate(R.layout.item_brands, null, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder brandViewHolder, int position) {
        switch (displayMode) {
            case 0:
                brandViewHolder.brandText.setText(brands.get(position).getBrandName());
                break;
            case 1:
                brandViewHolder.brandText.setText(brands.get(position).getFloorSize());
                break;
            case 2:
                brandViewHolder.brandText.setGravity(Gravity.LEFT);
                brandViewHolder.brandText.setText(brands.get(position).getProductSku());
                break;
        }

        if (highlightLetters) {
            // A one-character name always passes; the hash range 65–90 matches the char codes
            // 'A'–'Z'. Example: "B" gets the hint color, while "Nike" has length 4 and a hash far
            // above 90, so it gets white.
            if (brands.get(position).getBrandName().length() == 1 || brands.get(position).getBrandName().hashCode() < 91 && brands.get(position).getBrandName().hashCode() > 64) {
                brandViewHolder.brandText.setBackgroundResource(R.color.font_edit_hint_color);
            } else {
                brandViewHolder.brandText.setBackgroundResource(R.color.FFFFFF);
            }
        }

        brandViewHolder.brandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured at this bind.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Throws when no list was set, as after the one-argument constructor.
        return brands.size();
    }


}
