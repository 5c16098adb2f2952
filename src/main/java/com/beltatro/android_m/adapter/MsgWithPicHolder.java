/*
 * Holds one private message row that also shows a picture, filling three text views and an image
 * from a PrivateMsgEntity. setData casts the item and forwards it to bindMessage. That method
 * clears or sets each text field, then builds an image URL from the entity's picture path and
 * hands it to GlideImages with a placeholder shown while it loads.
 */
package com.beltatro.android_m.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class MsgWithPicHolder extends BaseViewHolder {

    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private ImageView picView;

    @Override
    public void setData(Object o) {
        bindMessage((PrivateMsgEntity) o);
    }

    public MsgWithPicHolder(ViewGroup parent ) {
        super(parent, R.layout.item_private_msg_notification_with_pic);
        titleView = $(R.id.tv_msg_title);
        contentView = $(R.id.tv_msg_content);
        timeView = $(R.id.tv_msg_time);
        picView = $(R.id.iv_msg_ad);
    }
    /**
     * Empty text fields are cleared so a recycled row does not keep what it showed before.
     */
    public void bindMessage(PrivateMsgEntity entity){
        if (!TextUtils.isEmpty(entity.getCreateTime())) {
            timeView.setText(entity.getCreateTime());
        } else {
            timeView.setText("");
        }
        if (!TextUtils.isEmpty(entity.getTitle())) {
            titleView.setText(entity.getTitle());
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(entity.getContent())) {
            contentView.setText(entity.getContent());
        } else {
            contentView.setText("");
        }
        String pic = entity.getPicture();
        // The stored picture path may use backslash separators. They are turned into forward
        // slashes so the path forms valid URL segments; for example "a\b.jpg" becomes "a/b.jpg".
        pic = pic.replace("\\","/");
        // The normalised path is appended to the fixed image host prefix, and R.mipmap.placehold
        // is shown until the load completes.
        GlideImages.loadWithPlaceholder(getContext(),
                picView,
                "http://cdn.mall.example/images/" + pic,
                R.mipmap.placehold);
    }
}
