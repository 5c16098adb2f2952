/*
 * A draggable activity icon placed in its own window through a WindowFloater. Its position is
 * tracked in the position field and pushed to the floater. A touch that stays within the touch
 * slop counts as a tap and opens rule.action. A longer movement drags the icon, and on release it
 * may snap to the nearer screen edge. show can also schedule dismiss after iconStay seconds.
 * dismiss removes the window view and recycles the icon's bitmap.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnovik.hezisdk.utils.DeviceInfo;

import app.sdk.HzSdkManager;
import floatview.FloatManager;
import floatview.TriggerRule;
import floatview.WindowFloater;
import share.ShareHelper;

/**
 * 悬浮在窗口上的活动小图标：可拖动，点击打开活动页。
 * 贴边（besideEnabled）时松手后靠到最近的左右边缘，隐藏（hiddenEnabled）时靠边后只露出一半，
 * 半透明（transparentEnabled）时以半透明显示；iconStay 大于0时显示该秒数后消失。
 */
public class HzSDKFloatViewLayout extends FrameLayout implements HzSDKTriggerView {

    private WindowFloater floater;
    private ImageView iconView;
    private TriggerRule rule;
    private ShareHelper shareHelper;
    /**
     * The icon's window coordinates in pixels, starting at 0,0. A window view cannot be moved with
     * setX, so drag and snap both go through this field and the floater.
     */
    private final PointF position = new PointF();

    /**
     * The distance in pixels a finger must move before the touch counts as a drag instead of a
     * tap.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public HzSDKFloatViewLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void show(ShareHelper shareHelper, Bitmap bitmap, TriggerRule rule) {
        this.shareHelper = shareHelper;
        this.rule = rule;
        Bitmap icon = FloatIcons.iconOf(getContext(), bitmap, rule);
        // Without an icon nothing is added and floater stays null, so later setPosition and
        // dismiss make no window calls.
        if (icon == null) {
            return;
        }
        iconView = new ImageView(getContext());
        iconView.setImageBitmap(icon);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (rule.transparentEnabled) {
            setAlpha(0.5f);
        }
        floater = WindowFloater.create(getContext());
        floater.addView(getContext(), this, (int) position.x, (int) position.y);
        // iconStay is in seconds; a value of 5 schedules dismiss after 5000 ms.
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
        position.set(point.x, point.y);
        // Before show attaches the view, only the stored position changes, and show then places
        // the window there.
        if (floater != null) {
            floater.updateViewPosition(this, (int) position.x, (int) position.y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift view-relative coordinates.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = position.x;
                downY = position.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once movement passes the slop, the gesture stays a drag until the next down,
                // even if the finger comes back.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // The new position is the start position plus the total finger offset.
                    // Starting at 100,200 with an offset of 30,-10, the icon moves to 130,190.
                    setPosition(new PointF(downX + dx, downY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stickToSide();
                } else if (rule != null) {
                    FloatManager.getInstance().openWebView(getContext(), rule.action, shareHelper);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void stickToSide() {
        if (rule == null || !rule.besideEnabled) {
            return;
        }
        int screenWidth = HzSdkManager.getInstance().getScreenWidth(getContext());
        int width = getWidth();
        float x;
        // Compares the icon's centre with the screen's. With a screen 1080 wide and an icon 100
        // wide, x = 400 gives a centre of 450, which is below 540, so the icon snaps left.
        if (position.x + width / 2f < screenWidth / 2f) {
            // Hidden mode leaves half the icon off screen: x = -50 on the left for a 100-wide
            // icon, or screenWidth - 50 on the right.
            x = rule.hiddenEnabled ? -width / 2f : 0;
        } else {
            x = rule.hiddenEnabled ? screenWidth - width / 2f : screenWidth - width;
        }
        // Only x changes, and the move happens at once with no animation.
        setPosition(new PointF(x, position.y));
    }

    @Override
    public void dismiss() {
        if (floater != null) {
            floater.removeView(this, false);
        }
        if (iconView != null) {
            DeviceInfo.recycleImage(iconView);
        }
    }
}
