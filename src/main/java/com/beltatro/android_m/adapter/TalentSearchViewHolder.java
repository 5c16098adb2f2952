/*
 * Holds one talent search result row with a circular head picture and a user name from a
 * TalentSearchEntity. setData casts the item and forwards it to bindEntity. The picture loads
 * through GlideImages with a default portrait, using the context passed to the constructor rather
 * than the row's own context.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class TalentSearchViewHolder extends BaseViewHolder {
    private ImageView headView;
    private TextView nameView;
    private ImageView attenStatusView;

    private final Context context;

    @Override
    public void setData(Object o) {
        bindEntity((TalentSearchEntity) o);
    }
    public TalentSearchViewHolder(ViewGroup parent,Context context) {

        super(parent, R.layout.item_talent_search_result);
        this.context = context;
        headView = $(R.id.item_talent_search_head);
        nameView = $(R.id.item_talent_search_name);
          attenStatusView =$(R.id.item_talent_search_atten_status);

    }


    public void bindEntity(TalentSearchEntity entity) {
        // This calls the base setData directly, since the override above would forward back into
        // bindEntity and recurse.
        super.setData(entity);

        // With a head picture URL, the image loads as a circle with the default portrait as
        // placeholder.
        if (!TextUtils.isEmpty(entity.headPic)){
            GlideImages.loadCircle(context,headView,entity.headPic, R.mipmap.default_potrait);
        } else {
            // Without a head picture URL, the default portrait is set directly, so a recycled row
            // never keeps the previous user's picture.
            headView.setImageResource(R.mipmap.default_potrait);
        }

        if (!TextUtils.isEmpty(entity.username)) {
            nameView.setText(entity.username);
        } else {
            // An empty name clears the text for the same reason.
            nameView.setText("");
        }

    }

}
