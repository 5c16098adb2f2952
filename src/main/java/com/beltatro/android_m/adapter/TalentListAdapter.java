/*
 * Binds a list of shared posts to rows showing author, time, text, shop, brand, channel tags, a
 * picture grid and a section that depends on the post's review status. getView reuses rows through
 * a holder and leaves the filling to bindItem. Only approved posts go through bindPraise, which
 * wires the praise and share controls. A praise tap by a logged-in user starts a scale animation
 * whose start sends the request through the presenter. The shared praiseInProgress flag drops
 * further taps until the animation ends. Delete, share and size taps go to the item click listener
 * set from outside.
 */
package com.beltatro.android_m.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.owner.publishshare.PublishShareGoods;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.beltatro.android_m.widget.image9Layout.ImageNice9Layout;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import java.util.List;

public class TalentListAdapter extends BaseAdapter implements
        OnClickListener {

    private final Activity activity;
    private final String sourceTag;
    private final TalentPresenter praisePresenter;
    private ItemClickListener itemClickListener;
    /**
     * Set to the parent of the tapped size label just before the listener runs, so the listener
     * can find the row that was tapped.
     */
    public View clickedParentView;

    private List<TalentListEntity.Message> messages;
    /**
     * True from the start of a praise animation until its end; while true, praise taps do nothing.
     */
    boolean praiseInProgress = false;
    /**
     * A single interpolator with tension 4 shared by every animator, so the icon grows past full
     * size before settling back.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);


    public TalentListAdapter(Activity context,
                             List<TalentListEntity.Message> messages, String fromDateTime, TalentPresenter presenter) {
        this.messages = messages;
        activity = context;
        sourceTag = fromDateTime;
        praisePresenter = presenter;
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it show up after the next refresh.
     */
    public List<TalentListEntity.Message> getMessages() {
        return messages;
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new row for the item at the section index, with no view to reuse, and returns its
     * first child as the pinned header. The row root must be a ViewGroup.
     */
    public View getHeaderView(int section, PinnedHeaderListView pinnedHeaderListView) {
        ViewGroup viewGroup = (ViewGroup) getView(section, null, pinnedHeaderListView);
        return viewGroup.getChildAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TalentViewHolder2 holder = null;
        // A holder is made once per inflated row and stored as its tag, so reused rows skip the
        // lookups.
        if ((convertView == null)) {
            convertView = View.inflate(activity, R.layout.item_talent, null);
            holder = new TalentViewHolder2();

            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.item_home_user_pic);
            holder.userName = (TextView) convertView
                    .findViewById(R.id.item_home_user_name);
            holder.publishTime = (TextView) convertView
                    .findViewById(R.id.item_home_user_address);
            holder.deleteButton = (TextView) convertView
                    .findViewById(R.id.tv_detail_more_del);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.item_share_language);
            holder.locationText = (TextView) convertView
                    .findViewById(R.id.item_location_tv);
            holder.brandText = (TextView) convertView
                    .findViewById(R.id.item_msg_tv);
            holder.channelText = (TextView) convertView
                    .findViewById(R.id.item_channel);
            holder.praiseIcon = (ImageView) convertView
                    .findViewById(R.id.item_home_user_praise);
            holder.praiseCount = (TextView) convertView
                    .findViewById(R.id.tv_praise_num);
            holder.shareIcon = (ImageView) convertView
                    .findViewById(R.id.item_home_user_share);
            holder.picLayout = (ImageNice9Layout) convertView
                    .findViewById(R.id.item_home_user_publish_pic);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_home_user_praise_parent);
            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_home_user_share_parent);
            holder.reviewingReasonLayout = (LinearLayout) convertView.findViewById(R.id.reviewing_reason_ll);
            holder.reviewSuccessLayout = (LinearLayout) convertView.findViewById(R.id.review_success_ll);
            holder.reviewingReasonText = (TextView) convertView.findViewById(R.id.reviewing_reason_tv);
            holder.reeditButton = (TextView) convertView.findViewById(R.id.reedit_tv);
            holder.reviewingText = (TextView) convertView.findViewById(R.id.reviewing_tv);
            holder.sizeText = (TextView) convertView.findViewById(R.id.item_size_tv);
            convertView.setTag(holder);
        } else {
            holder = (TalentViewHolder2) convertView.getTag();
        }
        // Binding runs on every call, including reuse, so each field is overwritten with this
        // post's values.
        bindItem(holder, position);
        return convertView;
    }

    private void bindItem(TalentViewHolder2 holder, int position) {
        final TalentListEntity.Message message = messages.get(position);
        // Empty content is set to "" so a reused row does not keep another post's text.
        if (!TextUtils.isEmpty(message.getContent())) {
            holder.contentText.setText(message.getContent());
        } else {
            holder.contentText.setText("");
        }
        if (!TextUtils.isEmpty(message.getUpdateTime())) {
            // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value shows as
            // "yyyy-MM-dd". A non-empty value shorter than ten characters makes substring throw.
            holder.publishTime.setText(message.getUpdateTime().substring(0, 10));
        } else {
            holder.publishTime.setText("");
        }
        if (!TextUtils.isEmpty(message.getNickName())) {
            holder.userName.setText(message.getNickName());
        } else {
            holder.userName.setText("");
        }
        // Shop name and floor are joined into one label, with the floor in full-width parentheses.
        holder.locationText.setText("上品折扣" + message.getShopName() + "（" + message.getFloor() + "层）");
        holder.brandText.setText(message.getBrandName());
        holder.brandText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String brand = message.getBrandName();
                // A post with no brand ignores the tap. Otherwise the search screen opens with the
                // brand as its keyword.
                if (brand != null) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("keyword", brand);
                    activity.startActivity(intent);
                }
            }
        });
        holder.sizeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored. Otherwise the parent view is recorded
                // first so the listener can read it.
                if (itemClickListener != null) {
                    clickedParentView = (View) v.getParent();
                    itemClickListener.onItemClick(v, position, message);
                }
            }
        });
        // Tags are joined in a fixed order, each later one led by two spaces. Stores plus online
        // gives "#<market>  #<app>", and with no flags set the label is empty.
        StringBuilder buffer = new StringBuilder();
        if (message.getIsSelectStores() == 1) {
            buffer.append("#" + activity.getResources().getString(R.string.share_market));
        }
        if (message.getIsSelectTianmao() == 1) {
            buffer.append("  #" + activity.getResources().getString(R.string.share_tmall));
        }
        if (message.getIsSelectOnline() == 1) {
            buffer.append("  #" + activity.getResources().getString(R.string.share_app));
        }
        holder.channelText.setText(buffer.toString());
        // Statuses 0, 1 and 3 each show exactly one of the reviewing text, the success layout and
        // the reason layout, and hide the other two.
        switch (message.getStatus()) {

            case 0:
                // 审核中
                holder.reviewingText.setVisibility(View.VISIBLE);
                holder.reviewSuccessLayout.setVisibility(View.GONE);
                holder.reviewingReasonLayout.setVisibility(View.GONE);
                break;
            case 1:
                // 审核成功
                holder.reviewSuccessLayout.setVisibility(View.VISIBLE);
                holder.reviewingReasonLayout.setVisibility(View.GONE);
                holder.reviewingText.setVisibility(View.GONE);
                // Praise and share controls are wired only here, since only approved posts show
                // the layout that holds them.
                bindPraise(holder, position, message);
                break;
            case 3:
                // 审核失败
                holder.reviewingReasonLayout.setVisibility(View.VISIBLE);
                holder.reviewingText.setVisibility(View.GONE);
                holder.reviewSuccessLayout.setVisibility(View.GONE);
                // The reason text is set only when an opinion exists, and is cleared otherwise.
                // The re-edit listener is always set for this post.
                if (message.getOpinion() != null && !message.getOpinion().isEmpty()) {
                    holder.reviewingReasonText.setText(message.getOpinion());
                } else {
                    holder.reviewingReasonText.setText("");
                }
                // The editor receives the guide number and the whole post as extras.
                holder.reeditButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PublishShareGoods.class);
                        intent.putExtra("guideId", message.getGuideNo());
                        intent.putExtra("messages", message);
                        activity.startActivity(intent);
                    }
                });
                break;
        }

        if (!TextUtils
                .isEmpty(message.getHeadPicMini())) {
            // A value that already contains the image host is loaded as is. Any other value is
            // treated as a path under the image base.
            if (message.getHeadPicMini().contains("http://images.shopin.net")) {
                GlideImages.loadWithPlaceholder(
                        activity,
                        holder.avatar,
                        message.getHeadPicMini(),
                        R.mipmap.shopin_avatar);
            } else {
                GlideImages.loadImage(
                        activity,
                        holder.avatar,
                        "http://images.shopin.net/images",
                        message.getHeadPicMini(),
                        R.mipmap.shopin_avatar);
            }
        } else {
            // Without a picture the default avatar is set, which also clears an image left from a
            // reused row.
            holder.avatar.setImageResource(R.mipmap.shopin_avatar);
        }
        // The grid is rebound with this post's picture list on every bind.
        holder.picLayout.bindData(activity, message.getPicList());
        holder.picLayout.setItemDelegate(new ImageNice9Layout.ItemDelegate() {
            @Override
            public void onItemClick(int position) {
                // Here position is the index of the tapped picture within the grid, not the row,
                // so the pager opens at that picture.
                ActivityStack.openTalentViewPager(activity, position, message.getPicList());

            }
        });
        holder.deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete tap reports the row and its post, and the listener decides what
                // follows. No null check is made here.
                itemClickListener.onItemClick(v, position, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();


    }

    public static final class TalentViewHolder2 {
        ImageView avatar;
        TextView userName;
        TextView publishTime;
        // 说说的内容
        public TextView contentText;
        // 说说的位置
        public TextView locationText;
        // 说说里关联的品牌
        public TextView brandText;
        // 说说对应的频道
        public TextView channelText;
        // 点赞
        ImageView praiseIcon;
        /**
         * Shows the praise count, capped above 999999.
         */
        TextView praiseCount;
        // 分享
        ImageView shareIcon;
        // 9宫图
        ImageNice9Layout picLayout;
        // 删除讨论
        TextView deleteButton;
        /**
         * Tap target for praise, carrying the holder and row position as tags.
         */
        LinearLayout praiseLayout;
        LinearLayout shareLayout;
        // 审核失败原因
        public LinearLayout reviewingReasonLayout;
        public TextView reviewingReasonText;
        // 审核成功（含点赞、分享）
        public LinearLayout reviewSuccessLayout;
        public TextView reviewingText;
        // 重新编辑
        public TextView reeditButton;
        /**
         * Tapping it records the row's parent view and reports the post through the item listener.
         */
        public TextView sizeText;

    }

    /**
     * Shows the liked or unliked icon and the count, then wires the praise and share taps for an
     * approved post.
     */
    private void bindPraise(final TalentViewHolder2 holder, final int position, final TalentListEntity.Message message) {

        if (message.getIsLike() == 0) {
            holder.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.myshare_praise));
        } else {
            holder.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.myshare_praise_press));
        }

        // Large counts are capped, so 1000000 shows "赞.999999+" while 42 shows "赞.42".
        if (message.getPraise() > 999999) {
            holder.praiseCount.setText("赞.999999+");
        } else {
            holder.praiseCount.setText("赞." + message.getPraise());
        }

        holder.praiseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen instead.
                if (!UserCache.isLoggedIn()) {
                    ActivityStack.openLRD(activity, 0);
                } else if (!praiseInProgress) {
                    // Holder and position are read back from the tags rather than from captured
                    // values.
                    TalentViewHolder2 holder = (TalentViewHolder2) v.getTag(R.string.notes_tag_0);
                    int position = (Integer) v.getTag(R.string.notes_tag_1);
                    playPraiseAnimation(holder, position);
                }
            }
        });

        // The tags are rewritten on every bind, so a reused row always refers to the holder and
        // position it now shows.
        holder.praiseLayout.setTag(R.string.notes_tag_0, holder);
        holder.praiseLayout.setTag(R.string.notes_tag_1, position);


        holder.shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share tap passes the row position and post to the item listener.
                itemClickListener.onItemClick(v, position, message);

            }
        });

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list without refreshing; callers must call notifyDataSetChanged for the rows to
     * change.
     */
    public void setMessages(List<TalentListEntity.Message> messages) {
        this.messages = messages;
    }

    /**
     * 点赞/取消点赞动画
     */
    private void playPraiseAnimation(final TalentViewHolder2 holder, final int position) {

        // Width and height scale from 0.2 to full size together over 300 ms.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.praiseIcon, "scaleX", .2f, 1f);
        objectAnimatorX.setDuration(300);
        objectAnimatorX.setInterpolator(overshootInterpolator);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.praiseIcon, "scaleY", .2f, 1f);
        objectAnimatorY.setDuration(300);
        objectAnimatorY.setInterpolator(overshootInterpolator);
        // Only the Y animator carries the start listener, so each animation sends exactly one
        // praise request.
        objectAnimatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The count is read before the request and shown unchanged; this listener does not
                // add or subtract from it.
                int count = messages.get(position).getPraise();
                praiseInProgress = true;
                // A post already marked liked gets the pressed icon and sends "1"; any other value
                // gets the plain icon and sends "0". The flag is read from the list as it is at
                // this moment.
                if (1 == messages.get(position).getIsLike()) {
                    holder.praiseIcon.setImageResource(R.mipmap.myshare_praise_press);
                    praisePresenter.praise(activity, position, String.valueOf(messages.get(position).getInvitationId()), "1");
                } else {
                    holder.praiseIcon.setImageResource(R.mipmap.myshare_praise);
                    praisePresenter.praise(activity, position, String.valueOf(messages.get(position).getInvitationId()), "0");
                }

                holder.praiseCount.setText("赞. " + count);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared both here and when the whole set ends, whichever end
                // callback runs first.
                praiseInProgress = false;
            }


        });


        // Play animations
        set.play(objectAnimatorX).with(objectAnimatorY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the tap guard once the combined animation finishes.
                praiseInProgress = false;
            }
        });
        set.start();
    }

}
