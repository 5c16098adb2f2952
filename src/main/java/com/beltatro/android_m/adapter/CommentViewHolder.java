/*
 * Binds one reply in a comment list: the replier's nickname, the reply text and a relative time.
 * When the reply answers another comment, the text starts with a 回复 label and the answered user's
 * name, which buildReplyText turns into a colored clickable span. Row clicks go to the
 * ItemClickListener, but only while the ClickableSpanMovementMethod created for this bind reports
 * that it is enabled. The time comes from parsing createTime with a fixed pattern and passing the
 * result to TimeUtils.getFriendText, and any failure shows TimeUtils' fallback text.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.utils.ClickableSpanMovementMethod;
import com.beltatro.android_m.utils.ColorClickableSpan;
import com.beltatro.android_m.utils.SpanClickListener;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentViewHolder extends BaseViewHolder {

    private final Context context;
    private TextView nameView;
    private TextView contentView;
    private RelativeLayout parentLayout;
    private TextView timeView;

    @Override
    public void setData(Object data) {
        bindReply((NoteReplyList) data);
    }
    
    public CommentViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_comment);
        this.context = context;
        nameView = $(R.id.tv_item_home_comment_name);
        contentView = $(R.id.tv_item_comment_content);
        parentLayout = $(R.id.rl_item_comment_parent);
        timeView = $(R.id.tv_item_comment_time);
    }

    public void bindReply(final NoteReplyList reply) {
        super.setData(reply);
        // A new instance is created on every bind, with the divider color given for both color
        // arguments. The row click listener checks its isEnabled state.
        final ClickableSpanMovementMethod clickable = new ClickableSpanMovementMethod(context,
                R.color.divider_color, R.color.divider_color);
        if (!TextUtils.isEmpty(reply.nickName)) {
            nameView.setText(reply.nickName);
        } else {
            nameView.setText("");
        }
        String commentName = reply.commentName;
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        //回复
        if (!TextUtils.isEmpty(reply.commentSid) && !"0".equals(reply.commentSid)) {

            // Reached only when commentSid is non-empty and not "0". For example, with commentName
            // "X" the content is prefixed by " 回复 X: ", while commentSid "0" or "" shows the
            // content alone.
            ssb.append(" 回复 ");
            //被回复人名
            if (!TextUtils.isEmpty(commentName)) {
                ssb.append(buildReplyText(commentName, 1));
            }
            // The colon is appended even when commentName is empty, which gives " 回复 : " before
            // the content.
            ssb.append(": ");

        }
        ssb.append(reply.content);
        contentView.setText(ssb);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getDataPosition is read at click time, so the listener receives the row's
                // current position.
                if (clickable.isEnabled())
                    listener.onItemClick(view, getDataPosition(), reply);
            }
        });

        //时间
        if (!TextUtils.isEmpty(reply.content)) {
            try {
                // createTime has to match this pattern, read in the default time zone. A mismatch
                // or a null createTime throws, and the catch below shows the fallback text
                // instead.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parse = simpleDateFormat.parse(reply.createTime);
                long time = parse.getTime();
                timeView.setText(TimeUtils.getFriendText(context, time));
            } catch (Exception e) {
                e.printStackTrace();
                timeView.setText(TimeUtils.getFallbackText());
            }
        } else {
            timeView.setText(TimeUtils.getFallbackText());
        }

    }

    @NonNull
    private SpannableString buildReplyText(String name, int type) {
        SpannableString replyName = new SpannableString(name);
        ReplyClickSpan replyClickSpan = new ReplyClickSpan(replyName, "");
        ColorClickableSpan colorClickableSpan = new ColorClickableSpan(context,
                replyClickSpan, R.color.Color_262626, type);
        // With EXCLUSIVE_EXCLUSIVE the span does not stretch over text inserted at its edges, so
        // the ": " appended after the name stays plain.
        replyName.setSpan(colorClickableSpan, 0, replyName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return replyName;
    }

    /**
     * Click callback handed to ColorClickableSpan. It holds the name's spannable and a user id.
     */
    public class ReplyClickSpan implements SpanClickListener {

        private SpannableString spannable;
        private String userId;

        public ReplyClickSpan(SpannableString spannable, String userId) {
            this.spannable = spannable;
            this.userId = userId;
        }

        @Override
        public void onSpanClick(final int view) {
        }
    }


    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener){
        this.listener=listener;
    }

}
