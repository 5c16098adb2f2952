/*
 * Builds one sidebar cell by inflating wg_sidebar_item into this LinearLayout. The root is sized
 * to a quarter of the screen width, and the cell exposes a text setter plus two short leftward
 * nudge animations on its title. The screen width is read once during construction and then reused
 * for both the layout width and the animation offsets.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.views.slideview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class SidebarItemView extends LinearLayout {
    private Context context;

    private TextView titleView;
    private LinearLayout root;
    private int screenWidth;

    public SidebarItemView(Context context) {
        this(context, null, 0);
    }

    public SidebarItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor reaches init. The views and screenWidth therefore exist before setText
        // or any animation is called.
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.wg_sidebar_item, this);

        this.root = (LinearLayout) findViewById(R.id.wg_sidebar_item_root);
        this.titleView = (TextView) findViewById(R.id.wg_sidebar_item_title);

        // getScreenWidth reads the context field, so this call must come after the context
        // assignment above.
        this.screenWidth = this.getScreenWidth();

        // A 1080 px wide screen gives each cell 270 px.
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(
                // 四个一个屏幕
                screenWidth / 4,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        this.root.setLayoutParams(rootLp);
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // Measures the default display in pixels, not the width of this view or its parent.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public void setText(String text) {
        this.titleView.setText(text);
    }

    /**
     * 向左偏移大的动画
     */
    public void animateOffsetLarge() {
        // On a 1080 px screen the offset is 1080 / 12 = 90 px.
        int widthOffset = this.screenWidth / 12;
        this.runTranslateAnimation(-widthOffset, -widthOffset);
    }

    /**
     * 向左偏移小的动画
     */
    public void animateOffsetSmall() {
        // Integer division: on a 1080 px screen, 1080 / 22 gives 49 px.
        int widthOffset = this.screenWidth / 22;
        this.runTranslateAnimation(-widthOffset, -widthOffset);
    }

    /**
     * from and to are equal, so the title jumps left by the offset, holds for 50 ms, and then
     * snaps back because fillAfter is false.
     */
    private void runTranslateAnimation(float from, float to) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(50);
        animation.setFillAfter(false);
        animationSet.addAnimation(animation);
        titleView.startAnimation(animation);
        animation.startNow();
    }
}
