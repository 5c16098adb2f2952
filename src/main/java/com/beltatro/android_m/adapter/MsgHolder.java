/*
 * Holds one text-only private message row and fills its title, content and time views from a
 * PrivateMsgEntity. The adapter's setData call is cast and forwarded to bindMessage. The views are
 * found once in the constructor against the notification layout, and every bind rewrites all three
 * of them.
 */
package com.beltatro.android_m.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class MsgHolder extends BaseViewHolder {
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    @Override
    public void setData(Object o) {
        // The cast assumes the adapter only hands PrivateMsgEntity items to this holder; any other
        // type throws ClassCastException.
        bindMessage((PrivateMsgEntity) o);
    }

    public MsgHolder(ViewGroup viewGroup) {
        // The view IDs looked up below must exist in this layout, or $ yields nothing usable for
        // the text setters.
        super(viewGroup, R.layout.item_private_msg_notification);
        titleView = $(R.id.tv_msg_title);
        contentView = $(R.id.tv_msg_content);
        timeView = $(R.id.tv_msg_time);
    }
    /**
     * A null or empty field clears its TextView, so a recycled row does not show the
     * previous message's text for that field.
     */
    public void bindMessage(PrivateMsgEntity entity ){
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
    }

}
