/*
 * Handles dragging, tapping and edge snapping the same way as the window icon, but adds itself as
 * a child of a container supplied by the caller and moves with setX and setY inside that
 * container. show stores the container, adds this view when an icon is available, and may schedule
 * dismiss after iconStay seconds. dismiss removes the view from the container and recycles the
 * icon's bitmap. Snapping here ignores hiddenEnabled.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnovik.hezisdk.utils.DeviceInfo;

import floatview.FloatManager;
import floatview.TriggerRule;
import share.ShareHelper;

/**
 * 放在页面某个容器中的活动小图标：可在容器内拖动，点击打开活动页；
 * 贴边（besideEnabled）时松手后靠到容器最近的左右边缘，半透明（transparentEnabled）时以半透明显示。
 */
public class HzSDKViewFloat extends FrameLayout implements HzSDKTriggerView {

    private ViewGroup parentView;
    private ImageView iconView;
    private TriggerRule rule;
    private ShareHelper shareHelper;

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public HzSDKViewFloat(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void show(ViewGroup parent, ShareHelper shareHelper, Bitmap bitmap, TriggerRule rule) {
        // The container is stored before the icon check, so dismiss and stickToSide still refer to
        // it when show returns early.
        this.parentView = parent;
        this.shareHelper = shareHelper;
        this.rule = rule;
        Bitmap icon = FloatIcons.iconOf(getContext(), bitmap, rule);
        if (icon == null) {
            return;
        }
        iconView = new ImageView(getContext());
        iconView.setImageBitmap(icon);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (rule.transparentEnabled) {
            setAlpha(0.5f);
        }
        // The view is added at the container's default spot, and setPosition later shifts it with
        // setX and setY.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (rule.iconStay > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, rule.iconStay * 1000L);
        }
    }

    public void setPosition(PointF point) {
        // setX and setY change the translation, so the visual position moves while the layout
        // position stays where the container placed it.
        setX(point.x);
        setY(point.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // getX and getY include the translation, so a drag starts from where the icon is
                // actually drawn.
                downX = getX();
                downY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once movement passes the slop, the gesture stays a drag until the next down.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // The position is the start plus the total finger offset. There is no
                    // clamping, so the icon can be dragged past the container's bounds.
                    setPosition(new PointF(downX + dx, downY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stickToSide();
                } else if (rule != null) {
                    // A release without dragging counts as a tap and opens the activity page.
                    FloatManager.getInstance().openWebView(getContext(), rule.action, shareHelper);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void stickToSide() {
        if (rule == null || !rule.besideEnabled || parentView == null) {
            return;
        }
        int parentWidth = parentView.getWidth();
        // In a container 720 wide with an icon 96 wide, x = 300 gives a centre of 348, which is
        // below 360, so the icon goes to 0. At x = 320 the centre is 368, so it goes to 720 - 96 =
        // 624.
        if (getX() + getWidth() / 2f < parentWidth / 2f) {
            setX(0);
        } else {
            setX(parentWidth - getWidth());
        }
    }

    @Override
    public void dismiss() {
        if (parentView != null) {
            // The container was stored in show, so this also runs after an early return.
            parentView.removeView(this);
        }
        if (iconView != null) {
            DeviceInfo.recycleImage(iconView);
        }
    }
}
