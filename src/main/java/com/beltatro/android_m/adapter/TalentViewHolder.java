/*
 * Shows one talent post row: author avatar and name, shop location, brand, channel tags, text,
 * date, a picture grid, and follow and praise controls. bindMessage fills the views from one
 * message and stores the message and its position as tags on the follow and praise controls, which
 * share this class's onClick; that handler sends follow or praise requests through the presenter.
 * Results come back through onAttentionChanged and onPraiseUpdated, which redraw those controls.
 * Share, size and header taps go to the ItemClickListener and do nothing until one is set.
 */
package com.beltatro.android_m.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.image9Layout.ImageNice9Layout;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import app.image.GlideImages;

public class TalentViewHolder extends BaseViewHolder implements View.OnClickListener {
    ImageView avatarImage;
    TextView nameText, addressText;
    private final TextView locationText;
    private final TextView msgText, channelText;
    public TextView languageText;
    private final TextView sizeText;
    TextView praiseCountText;
    RelativeLayout headerParent;
    TextView attentionButton;
    ImageView praiseIcon;
    ImageView shareIcon;
    ImageNice9Layout picLayout;
    LinearLayout praiseParent, shareParent;
    /**
     * Cleared when a praise result arrives in onPraiseUpdated.
     */
    public boolean praiseInProgress = false;
    /**
     * Set by onAttentionChanged and cleared by each bindMessage; while set, follow taps send no
     * request.
     */
    public boolean attentionLocked = false;
    private final Activity activity;
    /**
     * Fixed per holder; when it equals 3 the header gets no click listener.
     */
    private final int viewType;
    private ItemClickListener itemClickListener;
    private final TalentPresenter presenter;
    /**
     * One interpolator with tension 4 shared by every holder, making the praise icon overshoot
     * past full size before settling.
     */
    private final static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    /**
     * Set to the size view just before the item listener is called for it.
     */
    public View clickedView;
    @Override
    public void setData(Object data) {
        bindMessage((TalentListEntity.Message)data);
    }

    /**
     * Looks up every child view once from item_talent; bindMessage later only fills them.
     */
    public TalentViewHolder(ViewGroup parent, Activity activity, int viewType, TalentPresenter presenter) {
        super(parent, R.layout.item_talent);
        this.activity = activity;
        this.viewType = viewType;
        this.presenter = presenter;
        avatarImage = $(R.id.item_home_user_pic);
        nameText = $(R.id.item_home_user_name);
        addressText = $(R.id.item_home_user_address);
        languageText = $(R.id.item_share_language);
        praiseCountText = $(R.id.tv_praise_num);
        headerParent = $(R.id.item_home_header_parent);
        attentionButton = $(R.id.tv_detail_more_del);
        praiseIcon = $(R.id.item_home_user_praise);
        shareIcon = $(R.id.item_home_user_share);
        picLayout = $(R.id.item_home_user_publish_pic);
        praiseParent = $(R.id.ll_item_home_user_praise_parent);
        shareParent = $(R.id.ll_item_home_user_share_parent);
        locationText = $(R.id.item_location_tv);
        msgText = $(R.id.item_msg_tv);
        channelText = $(R.id.item_channel);
        sizeText = $(R.id.item_size_tv);
    }

    public void bindMessage(final TalentListEntity.Message message) {
        if (!TextUtils.isEmpty(message.getHeadPicMini())) {
            // An avatar value that already contains the image host string is loaded as is;
            // otherwise it is loaded with the host's images path passed as a separate base.
            if (message.getHeadPicMini().contains("http://images.store.example")) {
                GlideImages.loadWithPlaceholder(activity, avatarImage, message.getHeadPicMini(), R.mipmap.shopin_avatar);
            } else {
                GlideImages.loadImage(activity, avatarImage, "http://images.store.example/images", message.getHeadPicMini(), R.mipmap.shopin_avatar);
            }
        } else {
            avatarImage.setImageResource(R.mipmap.shopin_avatar);
        }
        if (!TextUtils.isEmpty(message.getNickName())) {
            nameText.setText(message.getNickName());
        } else {
            // With no nickname, the logged-in user's member sid is shown rather than anything from
            // the message, or empty text for a guest.
            nameText.setText(UserCache.isLoggedIn() ? UserCache.getCachedUser().getMemberSid() : "");
        }
        // The location reads a fixed prefix, the shop name and the floor inside full-width
        // brackets.
        locationText.setText("示例商城"+ message.getShopName() + "（"+message.getFloor()+"层）");
        msgText.setText(message.getBrandName());
        // The brand text is clickable and, in onClick, opens a search for its own text.
        msgText.setOnClickListener(this);
        sizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedView = v;
                if(itemClickListener != null)
                    itemClickListener.onItemClick(v,getDataPosition(),message);
            }
        });
        // Each flag equal to 1 adds a hash tag; the second and third carry two leading spaces, so
        // Tmall alone gives two spaces, "#" and its label.
        StringBuilder channel = new StringBuilder();
        if (message.getIsSelectStores() == 1) {
            channel.append("#" + activity.getResources().getString(R.string.share_market));
        }
        if (message.getIsSelectTianmao() == 1) {
            channel.append("  #" + activity.getResources().getString(R.string.share_tmall));
        }
        if (message.getIsSelectOnline() == 1) {
            channel.append("  #" + activity.getResources().getString(R.string.share_app));
        }
        channelText.setText(channel.toString());

        if (!TextUtils.isEmpty(message.getContent())) {
            languageText.setText(message.getContent());
        } else {
            languageText.setText("");
        }
        if (!TextUtils.isEmpty(message.getUpdateTime())) {
            // Keeps the first ten characters, so a non-empty time must be at least ten long or
            // substring throws.
            addressText.setText(message.getUpdateTime().substring(0, 10));
        } else {
            addressText.setText("");
        }
        // With pictures the grid is filled and a tap opens the pager at the tapped index over the
        // same list; otherwise the grid is emptied so a reused row shows no old pictures.
        if (message != null && message.getPicList() != null && !message.getPicList().isEmpty()) {
            picLayout.bindData(activity, message.getPicList());
            picLayout.setItemDelegate(new ImageNice9Layout.ItemDelegate() {
                @Override
                public void onItemClick(int index) {
                    ActivityStack.openTalentViewPager(activity,index,message.getPicList());
                }
            });
        } else {
            picLayout.setEmptyData(activity);
        }
        Log.e("ldd", "data.getIsAttention()==" + message.getIsAttention());
        // A reused holder may still be locked from its previous row, so binding always unlocks.
        attentionLocked = false;
        attentionButton.setVisibility(View.VISIBLE);
        // isAttention 0 shows the normal icon; any other value shows the pressed one.
        if (message.getIsAttention() == 0) {
            attentionButton.setBackgroundResource(R.mipmap.icon_attention_normal);
        } else {
            attentionButton.setBackgroundResource(R.mipmap.icon_attention_press);
        }
        if(message.getIsLike()== 0){
            praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.myshare_praise));
        }else{
            praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.myshare_praise_press));
        }
        // Counts above 999999 are capped in display: 1000000 shows "赞.999999+", while 999999 shows
        // "赞.999999".
        if(message.getPraise()>999999){
            praiseCountText.setText("赞."+"999999+");
        }else{
            praiseCountText.setText("赞."+message.getPraise());
        }

        // The message and position go on the view as tags under two keys because the shared
        // onClick only receives the view; the position is the one at bind time.
        praiseParent.setOnClickListener(this);
        praiseParent.setTag(R.string.notes_tag_0, message);
        praiseParent.setTag(R.string.notes_tag_1, getDataPosition());

        attentionButton.setOnClickListener(this);
        attentionButton.setTag(R.string.notes_tag_0, message);
        attentionButton.setTag(R.string.notes_tag_1, getDataPosition());
        shareParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getDataPosition(), message);
                }
            }
        });
        // Each holder's type is fixed, so type-3 rows never forward header taps.
        if (viewType != 3) {
            headerParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getDataPosition(), message);
                    }
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Handles the brand text, the follow button and the praise area, which all point their
        // clicks at this holder.
        switch (v.getId()) {
            case R.id.item_msg_tv:
                // The trimmed brand text becomes the "keyword" extra of the search screen.
                String msg = ((TextView)v).getText().toString().trim();
                if (msg != null) {
                    Intent intentSearch = new Intent(activity, SearchActivity.class);
                    intentSearch.putExtra("keyword", msg);
                    activity.startActivity(intentSearch);
                }
                break;
            case R.id.tv_detail_more_del:

                // Guests are sent to the login screen with argument 0 instead of a request being
                // sent.
                if (!UserCache.isLoggedIn()) {
                    ActivityStack.openLRD(activity, 0);
                } else {
                    TalentListEntity.Message message = (TalentListEntity.Message) v.getTag(R.string.notes_tag_0);
                    int pos = (int) v.getTag(R.string.notes_tag_1);
                    // Once onAttentionChanged has run, this holder sends no more follow requests
                    // until bindMessage resets the lock for the next row.
                    if (attentionLocked == false) {
                        // Passes the current follow state, "1" when isAttention is 1 and "0"
                        // otherwise, with the guide number and the tagged position.
                        if (1 == message.getIsAttention()) {
                            presenter.updateFollowStatus(activity, pos, String.valueOf(message.getGuideNo()), "1");
                        } else {
                            presenter.updateFollowStatus(activity, pos, String.valueOf(message.getGuideNo()), "0");
                        }
                    }
                }
                break;
            case R.id.ll_item_home_user_praise_parent:
                if (!UserCache.isLoggedIn()) {
                    // 游客点赞跳到登陆页面
                    ActivityStack.openLRD(activity, 0);
                } else {
                    TalentListEntity.Message message = (TalentListEntity.Message)v.getTag(R.string.notes_tag_0);
                    int pos = (Integer)v.getTag(R.string.notes_tag_1);
                    // The praise request itself is sent from the animation's start callback, not
                    // here.
                    playPraiseAnimation(message, pos);
                }
                break;
        }
    }

    /**
     * Locks the holder so further follow taps send nothing until the row is bound again, then
     * redraws the button from the message.
     */
    public void onAttentionChanged(TalentListEntity.Message message, int msgType) {
        attentionLocked = true;
        attentionButton.setVisibility(View.VISIBLE);
        if (message.getIsAttention() == 0)
            attentionButton.setBackgroundResource(R.mipmap.icon_attention_normal);
        else
            attentionButton.setBackgroundResource(R.mipmap.icon_attention_press);
    }

    /**
     * Clears the praise flag and redraws the icon and count from the message; the count is shown
     * as given, without the cap bindMessage applies.
     */
    public void onPraiseUpdated(TalentListEntity.Message message, int specialEventType) {
        int praiseCount = message.getPraise();
        praiseInProgress = false;
        if (1 == message.getIsLike()) {
            praiseIcon.setImageResource(R.mipmap.myshare_praise_press);
        } else {
            praiseIcon.setImageResource(R.mipmap.myshare_praise);
        }
        praiseCountText.setText("赞."+ praiseCount);
    }
    private void playPraiseAnimation(final TalentListEntity.Message message, final int position){
        // Both scale animations run together from 0.2 to 1 over 300 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(praiseIcon, "scaleX", 0.2f, 1f);
        animatorX.setDuration(300);
        animatorX.setInterpolator(overshootInterpolator);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(praiseIcon, "scaleY", 0.2f, 1f);
        animatorY.setDuration(300);
        animatorY.setInterpolator(overshootInterpolator);
        animatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The request fires when the Y animation starts, so it goes out as the animation
                // begins; "1" is sent when the message is already liked, "0" otherwise.
                if (1 == message.getIsLike()) {
                    presenter.praise(activity, position, String.valueOf(message.getInvitationId()), "1");
                } else {
                    presenter.praise(activity, position, String.valueOf(message.getInvitationId()), "0");
                }

            }
        });
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
