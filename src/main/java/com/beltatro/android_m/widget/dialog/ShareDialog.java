/*
 * Bottom sheet with a cancel row that shares the web page of a TalentShareEntity.ShareEntity
 * through SocialApi, to a single WEIXIN chat or to WEIXIN_CIRCLE. As in ShareDetailDialog,
 * setUiBeforShow starts an asynchronous Glide load into the bitmap field and wires the clickable
 * views, and share sends whatever thumbnail that field holds at tap time. Here share calls doShare
 * without first checking for the chat app, uses an empty description unless desc has text, and
 * stays silent on cancel. transBitmap shows a toast when the entity or its picture path is null.
 */
package com.beltatro.android_m.widget.dialog;

import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.widget.LeftImgRightTextView;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;

import com.tsy.sdk.social.listener.ShareListener;

import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.io.InputStream;

/**
 * 达人分享弹框
 */

public class ShareDialog extends BottomBaseDialog implements View.OnClickListener {

    private Activity mContext;
    private ShareClickListener mListener;
    private AccelerateDecelerateInterpolator interpolator;
    private TalentShareEntity.ShareEntity mShareEntity;
    private LeftImgRightTextView mFriendCircle;
    private LeftImgRightTextView mFriend;
    private LeftImgRightTextView mCopyLink;
    private TextView mCancel;
    private String mobid;
    /**
     * Thumbnail for the share; null until the Glide callback fills it, and cleared again after a
     * completed share.
     */
    Bitmap bitmap;


    public interface ShareClickListener {
    }

    public ShareDialog(Activity context, TalentShareEntity.ShareEntity shareEntity) {
        super(context);
        mContext = context;


        mShareEntity = shareEntity;
    }

    /**
     * Leaves mContext and mShareEntity null, so this instance has no entity for share to read.
     */
    public ShareDialog(Context context, View animation) {
        super(context, animation);
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        setIsMove(false);
        setCanceledOnTouchOutside(false);//外部是否可以点击
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(context.get(), R.layout.dialog_share, null);
        mFriendCircle = inflate.findViewById(R.id.it_share_wechat_circle);
        mFriend = inflate.findViewById(R.id.it_share_wechat_friend);

        if (mCopyLink != null && mShareEntity != null && !TextUtils.isEmpty(mShareEntity.copyLink)) {
            mCopyLink.setVisibility(View.VISIBLE);
        }
        mCancel = inflate.findViewById(R.id.tv_share_cancel);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        // Called first so the picture load is already running before any share row can be tapped;
        // its returned Bitmap is discarded.
        transBitmap();
        if (mFriendCircle != null) {
            mFriendCircle.setOnClickListener(this);
        }
        if (mFriend != null) {
            mFriend.setOnClickListener(this);
        }

        if (mCopyLink != null) {
            mCopyLink.setOnClickListener(this);
        }
        if (mCancel != null) {
            mCancel.setOnClickListener(this);
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_cancel:
                dismiss();
                break;
            // The friend row shares and then dismisses, while the circle row dismisses first and
            // then shares.
            case R.id.it_share_wechat_friend:
                share(1);
                dismiss();
                break;
            case R.id.it_share_wechat_circle:
                dismiss();
                share(0);
                break;
        }
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        mListener = listener;
    }

    public void share(int where) {
        SocialApi manager = SocialApi.get(mContext);
        ShareWebMedia content = new ShareWebMedia();
        content.setTitle(mShareEntity.title);
        // The description starts as an empty string and is replaced only when desc has text, so a
        // null or empty desc sends an empty string.
        content.setDescription("");
        content.setWebPageUrl(mShareEntity.url);
        content.setThumb(bitmap);
        if(!TextUtils.isEmpty(mShareEntity.desc)) {
            content.setDescription(mShareEntity.desc);
        }

        // Any value other than 0 picks WEIXIN, so share(1) goes to a single chat.
        PlatformType type = where == 0 ? PlatformType.WEIXIN_CIRCLE : PlatformType.WEIXIN;
        manager.doShare(mContext, type, content, new ShareListener() {
            @Override
            public void onComplete(PlatformType platformType) {
                ToastUtils.showToast("分享成功");
                bitmap = null;
            }

            @Override
            public void onError(PlatformType platformType, String err) {
                ToastUtils.showToast("分享失败");
            }

            // Unlike completion and error, a cancelled share shows no toast.
            @Override
            public void onCancel(PlatformType platformType) {
            }
        });
    }

    private Bitmap transBitmap() {
        // Only a null entity or a null path is screened here; an empty path falls into the prefix
        // branch and loads the bare prefix.
        if (mShareEntity != null && mShareEntity.rarPicture != null) {
            if (!mShareEntity.rarPicture.contains("http")) {
                Glide.with(mContext).load("http://images.store.example/images" + mShareEntity.rarPicture).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        bitmap = resource;
                    }
                });
            } else {
                Glide.with(mContext).load(mShareEntity.rarPicture).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        bitmap = resource;
                    }
                });
            }
        } else {
            // The toast is the only feedback; the method still returns the decoded logo below.
            ToastUtils.showToast("数据异常");
        }
        // Unless the Glide callback has already run, bitmap is null here, and the bundled logo is
        // decoded and returned but not stored.
        return bitmap == null ? readBitMap(mContext, R.mipmap.logo) : bitmap;
    }

    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Decodes the resource at 2 bytes per pixel with RGB_565 instead of 4, so the fallback
        // logo has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }
}
