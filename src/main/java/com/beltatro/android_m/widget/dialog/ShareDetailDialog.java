/*
 * Bottom sheet that shares the web page described by a TalentShareEntity.ShareEntity through
 * SocialApi, to a single WEIXIN chat or to WEIXIN_CIRCLE, or copies its link to the clipboard.
 * setUiBeforShow first starts an asynchronous Glide load of the entity's picture into the bitmap
 * field, then wires the three rows. share reads whatever that field holds when tapped, so a share
 * made before the load finishes goes with a null thumbnail. Every row click dismisses the sheet.
 * The entity constructor must be used, because setUiBeforShow and share read mShareEntity and
 * mContext without null checks.
 */
package com.beltatro.android_m.widget.dialog;

import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ToastUtils;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;

import com.tsy.sdk.social.listener.ShareListener;

import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * 分享弹框
 */

public class ShareDetailDialog extends BottomBaseDialog implements View.OnClickListener{

    private Activity mContext;
    private AccelerateDecelerateInterpolator interpolator;
    private TalentShareEntity.ShareEntity mShareEntity;

    private LinearLayout mFriend;
    private LinearLayout mCopyLink;
    private LinearLayout mFriendCircle;
    private ShareClickListener mListener;
    private String mobid;
    /**
     * Thumbnail for the share; Glide's callback writes it when the load succeeds, and a completed
     * share sets it back to null.
     */
    Bitmap bitmap;




    public interface ShareClickListener {
    }

    public ShareDetailDialog(Activity context, TalentShareEntity.ShareEntity shareEntity) {
        super(context);
        mContext = context;


        mShareEntity = shareEntity;
    }

    /**
     * Sets no Activity and no entity, so mContext and mShareEntity stay null.
     */
    public ShareDetailDialog(Context context, View animation) {
        super(context, animation);
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        setIsMove(false);
        setCanceledOnTouchOutside(false);//外部是否可以点击
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(context.get(), R.layout.dialog_share_detail, null);
        mFriend= inflate.findViewById(R.id.ll_detail_wechat);
        mFriendCircle= inflate.findViewById(R.id.ll_detail_wechat_circle);
        mCopyLink = inflate.findViewById(R.id.ll_detail_link);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        // The returned Bitmap is not used; what matters is the Glide callback that later fills
        // bitmap.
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

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_detail_wechat:
                // share(1) sends to a single chat and share(0) to WEIXIN_CIRCLE; dismiss runs as
                // soon as share returns, not when the share completes.
                share(1);
                dismiss();
                break;
            case R.id.ll_detail_wechat_circle:
                share(0);
                dismiss();
                break;

            case R.id.ll_detail_link:
                // Nothing is copied unless copyLink has text, but the sheet dismisses either way.
                if(mShareEntity !=null && !TextUtils.isEmpty(mShareEntity.copyLink)) {
                    ClipboardManager cmb = (ClipboardManager) context.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mShareEntity.copyLink);
                    ToastUtils.showToast("成功复制到粘贴板");
                }
                dismiss();
                break;
        }
    }

    public void share(int where) {

        // Stops with a toast before any SocialApi work when no package named com.tencent.mm is
        // installed.
        if (!isWeixinInstalled(mContext)) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        SocialApi manager = SocialApi.get(mContext);
        ShareWebMedia content = new ShareWebMedia();
        content.setTitle(mShareEntity.title);
        content.setDescription(mShareEntity.desc);
        content.setWebPageUrl(mShareEntity.url);
        content.setThumb(bitmap);

        // Any value other than 0 picks WEIXIN, so share(1) and share(2) both go to a single chat.
        PlatformType type = where == 0 ? PlatformType.WEIXIN_CIRCLE : PlatformType.WEIXIN;
        manager.doShare(mContext, type, content, new ShareListener() {
            @Override
            public void onComplete(PlatformType platformType) {
                ToastUtils.showToast("分享成功");
                // After a successful share the picture is cleared (it is Glide's, so it is not
                // recycled here), and a second share from the same dialog goes without an image.
                bitmap=null;
            }

            @Override
            public void onError(PlatformType platformType, String err) {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(PlatformType platformType) {
                ToastUtils.showToast("分享取消");
            }
        });
    }
    private Bitmap transBitmap(){
        // A null or empty path skips Glide; the logo is decoded and returned but not stored, so
        // bitmap stays null unless an earlier load set it.
        if (TextUtils.isEmpty(mShareEntity.rarPicture)) {
            return bitmap==null? readBitMap(mContext, R.mipmap.logo):bitmap;
        }
        // A value containing "http" anywhere is loaded as it is; any other value is treated as a
        // path and appended to the fixed image-host prefix, so "/a.jpg" becomes the prefix
        // followed by "/a.jpg".
        if(!mShareEntity.rarPicture.contains("http")){
            Glide.with(mContext).load("http://images.store.example/images" + mShareEntity.rarPicture).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                    bitmap = resource;
                }
            });
        }else {
            Glide.with(mContext).load(mShareEntity.rarPicture).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                    bitmap = resource;
                }
            });
        }
        // Unless the Glide callback has already run, bitmap is still null here, and the bundled
        // logo is decoded and returned instead.
        return bitmap==null? readBitMap(mContext, R.mipmap.logo):bitmap;
    }
    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving memory but
        // dropping the alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }
    public static boolean isWeixinInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Lists every installed package and compares each name, lower-cased with the English
        // locale, to com.tencent.mm; a null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo == null) {
            return false;
        }
        for(int i=0;i<pinfo.size();i++) {
            String pn = pinfo.get(i).packageName;
            if(pn.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                return true;
            }
        }

        return false;
    }
}
