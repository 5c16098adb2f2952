/*
 * Builds one row view per NoteReplyList entry and adds each row directly to a bound
 * CommentListView, so no framework adapter or view recycling is involved. bindListView must be
 * called before renderComments; renderComments throws if the list view is missing. renderComments
 * clears the list view and builds each row with createCommentView. Each row reads "name 回复 name:
 * content", and each name is a ColorClickableSpan. A click or long click on a row is passed to the
 * list view's item listeners with the row index, but only while the row's movement method reports
 * isEnabled().
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.utils.ClickableSpanMovementMethod;
import com.beltatro.android_m.utils.ColorClickableSpan;
import com.beltatro.android_m.utils.SpanClickListener;
import com.beltatro.android_m.widget.CommentListView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter {

    private Context context;
    private CommentListView listView;
    /**
     * Both constructors and setReplies turn null into an empty list. A list passed in is stored by
     * reference, so later changes to it show up at the next renderComments.
     */
    private List<NoteReplyList> replies;

    public CommentAdapter(Context context) {
        this.context = context;
        replies = new ArrayList<>();
    }

    public CommentAdapter(Context context, List<NoteReplyList> replies) {
        this.context = context;
        setReplies(replies);
    }

    /**
     * Rejecting null here means renderComments fails only when bindListView was never called.
     */
    public void bindListView(CommentListView listView) {
        if (listView == null)
            throw new IllegalArgumentException("CommentListView is null....");
        else {
            this.listView = listView;
        }
    }

    public void setReplies(List<NoteReplyList> replies) {
        this.replies = replies == null ? new ArrayList<NoteReplyList>() : replies;
    }

    public List<NoteReplyList> getReplies() {
        return replies;
    }

    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    /**
     * Returns null only when replies is null. An index at or past the end throws
     * ArrayIndexOutOfBoundsException here; a negative index goes straight to List.get.
     */
    public NoteReplyList getReply(int position) {

        if (replies == null) {
            return null;
        }

        if (position >= replies.size()) {
            throw new ArrayIndexOutOfBoundsException();
        }

        return replies.get(position);
    }

    /**
     * Called only from renderComments with an index below replies.size(). It reads the list
     * directly rather than through getReply.
     */
    private View createCommentView(final int position) {
        View itemView = View.inflate(context, R.layout.im_social_item_comment, null);
        TextView textView = (TextView) itemView.findViewById(R.id.tv_comment);

        // 自定义描点时间和超链接字体颜色
        final ClickableSpanMovementMethod movement = new ClickableSpanMovementMethod(context, R.color.divider_color, R.color.divider_color);

        NoteReplyList noteReplyList = replies.get(position);
        String nickName = noteReplyList.nickName;
        String commentName = noteReplyList.commentName;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // 设置第一个人名字
        if (!TextUtils.isEmpty(nickName)) {
            SpannableString span = buildNameSpan(nickName, 0);
            builder.append(span);
        }

        // The reply target is added only when commentSid is non-empty and is not "0". For example,
        // commentSid "0" gives "nick: content". A set commentSid with an empty commentName still
        // adds " 回复 " with no second name.
        if (!TextUtils.isEmpty(noteReplyList.commentSid) && !"0".equals(noteReplyList.commentSid)) {
            builder.append(" 回复 ");

            if (!TextUtils.isEmpty(commentName)) {
                SpannableString span = buildNameSpan(commentName, 1);
                builder.append(span);
            }
        }

        // The colon is appended even when nickName is empty, so such a row starts with ": ".
        builder.append(": ");

        String tempContent = noteReplyList.content;

        SpannableString spannableString = new SpannableString(tempContent);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(tempContent);

        textView.setText(builder);
        textView.setMovementMethod(movement);
        // position is captured when the row is built, so a click reports the index the row had at
        // the last render. listView and its listeners are looked up at click time.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (movement.isEnabled() && listView.getOnItemClickListener() != null) {
                    listView.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When enabled, the long click is consumed by returning true even if no listener
                // is set.
                if (movement.isEnabled()) {
                    if (listView.getOnItemLongClickListener() != null) {
                        listView.getOnItemLongClickListener().onItemLongClick(position);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return itemView;
    }

    @NonNull
    private SpannableString buildNameSpan(String nickName, int position) {
        SpannableString span = new SpannableString(nickName);
        span.setSpan(new ColorClickableSpan(context,
                new CommentSpanClickListener(span, ""), R.color.COLOR_727171, position), 0,
                span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 文章回复列表中‘某人’的点击事件，暂时为空，此处保留
     */
    public class CommentSpanClickListener implements SpanClickListener {

        private SpannableString span;
        private String text;

        public CommentSpanClickListener(SpannableString span, String text) {
            this.span = span;
            this.text = text;
        }

        @Override
        public void onSpanClick(int position) {
        }

    }

    /**
     * Removing all views first lets repeated calls rebuild the list without duplicating rows. Each
     * child is added at index i with its own match-parent/wrap-content params, which keeps the
     * rows in list order.
     */
    public void renderComments() {
        if (listView == null)
            throw new NullPointerException("listview is null, please bindListView first...");

        listView.removeAllViews();
        if (replies != null && replies.size() != 0) {
            for (int i = 0; i < replies.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                View child = createCommentView(i);
                if (child == null)
                    throw new NullPointerException("listview item layout is null, please check getView()...");

                listView.addView(child, i, lp);
            }
        }

    }

}
