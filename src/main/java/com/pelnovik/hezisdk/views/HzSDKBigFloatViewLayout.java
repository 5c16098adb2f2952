/*
 * Builds a full-screen overlay when show runs: a dim background, then a centred content frame
 * holding the image and a close label in its top-right corner, and finally attaches itself through
 * a WindowFloater. Both taps call dismiss, which removes the overlay and recycles the image's
 * bitmap. The image tap then opens rule.action through FloatManager, and the close tap notifies
 * the ShareHelper. show does nothing when FloatIcons finds no image, and dismiss leaves the window
 * untouched when the view was never attached.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnovik.hezisdk.utils.DeviceInfo;

import floatview.FloatManager;
import floatview.TriggerRule;
import floatview.WindowFloater;
import share.ShareHelper;

/**
 * 全屏弹出的活动大图：半透明遮罩上居中显示图片（rule.width/height 为dp，未给出时按图片大小），
 * 点击图片打开活动页，点击右上角的关闭按钮关闭并通知 onEventClosed。
 */
public class HzSDKBigFloatViewLayout extends FrameLayout implements HzSDKTriggerView {

    public WindowFloater floater;
    private ImageView imageView;

    public HzSDKBigFloatViewLayout(Context context) {
        super(context);
    }

    public void show(Bitmap bitmap, final ShareHelper shareHelper, final TriggerRule rule) {
        Bitmap image = FloatIcons.iconOf(getContext(), bitmap, rule);
        if (image == null) {
            return;
        }
        // The colour string is ARGB: black with alpha 0x99, about 60% opaque.
        setBackgroundColor(Color.parseColor("#99000000"));

        FrameLayout content = new FrameLayout(getContext());
        // Rule sizes are in dp and are converted to pixels. A zero or negative size falls back to
        // wrapping the image.
        int width = rule.width > 0 ? DeviceInfo.dp(rule.width) : LayoutParams.WRAP_CONTENT;
        int height = rule.height > 0 ? DeviceInfo.dp(rule.height) : LayoutParams.WRAP_CONTENT;
        LayoutParams contentParams = new LayoutParams(width, height, Gravity.CENTER);
        addView(content, contentParams);

        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the overlay is removed and its bitmap recycled before the
                // activity page opens.
                dismiss();
                FloatManager.getInstance().openWebView(getContext(), rule.action, shareHelper);
            }
        });
        content.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        int closeSize = DeviceInfo.dp(36);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareHelper != null) {
                    shareHelper.onEventClosed();
                }
            }
        });
        // The close label sits inside the content frame, so it follows the image's box and not the
        // screen corner.
        content.addView(close, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));

        floater = WindowFloater.create(getContext());
        floater.addFullScreenView(getContext(), this, 0, 0);
    }

    @Override
    public void dismiss() {
        // Removal needs a window manager and a parent, so a second dismiss, or one after show
        // returned early, does not touch the window.
        if (floater != null && floater.windowManager != null && getParent() != null) {
            floater.removeView(this, false);
        }
        if (imageView != null) {
            // When iconOf returned the caller's bitmap, that same bitmap is recycled here and must
            // not be drawn again.
            DeviceInfo.recycleImage(imageView);
        }
    }
}
