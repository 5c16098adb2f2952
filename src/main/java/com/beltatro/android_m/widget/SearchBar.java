/*
 * A fixed-height title bar that inflates a search layout with a text field, a menu toggle, a
 * filter toggle and a search icon. Callers attach click listeners to those parts. The constructor
 * also schedules a widening of the icon's touch area once layout has happened. onMeasure ignores
 * the requested height and sizes the bar to the title-bar dimension, adding the status-bar height
 * on KitKat and later.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.beltatro.android_m.R;

import util.ScreenUtils;

/**
 * 星购区域组合控件
 */
public class SearchBar extends RelativeLayout {

    private EditText mSearchMention;
    private RelativeLayout mMenuToggle;
    private RelativeLayout mSearchContainer;
    private RelativeLayout mFilterToggle;
    private ImageView mSearchIcon;

    private int measuredWidth = -1;
    private int changeRange;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(getViewLayoutId(), this);
        mSearchMention = (EditText) findViewById(R.id.et_searchbar_mention);
        mSearchContainer = (RelativeLayout) findViewById(R.id.rl_searchbar_container);
        mMenuToggle = (RelativeLayout) findViewById(R.id.rl_searchbar_toggle);
        mFilterToggle = (RelativeLayout) findViewById(R.id.rl_searchbar_filter_toggle);
        mSearchIcon = (ImageView) findViewById(R.id.iv_search_icon);
        // The delay lets layout run first, because getHitRect reads the icon's laid-out bounds,
        // which are empty before layout.
        mSearchIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect delegate = new Rect();
                mSearchIcon.getHitRect(delegate);
                // Each side grows by 50 px; for example, a hit rect of (100,20,148,68) becomes
                // (50,-30,198,118), and touches on the container inside it go to the icon.
                delegate.left = delegate.left - 50;
                delegate.top = delegate.top - 50;
                delegate.right = delegate.right + 50;
                delegate.bottom = delegate.bottom + 50;
                TouchDelegate touchDelegate = new TouchDelegate(delegate, mSearchIcon);
                mSearchContainer.setTouchDelegate(touchDelegate);//增加点击区域
            }
        }, 500);

    }

    /**
     * Subclasses may return another layout, but it must still contain every id looked up in the
     * constructor.
     */
    protected int getViewLayoutId() {
        return R.layout.search_bar;
    }

    public void setTitle(String text) {
        mSearchMention.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is the spec size whatever the spec mode. The height is always titlebar_height;
        // for example, with 48 px and a 24 px status bar it becomes 72 px, with 24 px top padding
        // so the content sits below the status bar.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            height += statusBarHeight;
            setPadding(0, statusBarHeight, 0, 0);
        }
        setMeasuredDimension(width, height);// 设置参数
    }

    public void anim(Animator.AnimatorListener listener) {

    }

    public void setMenuOnClickListener(View.OnClickListener clickListener) {
        mMenuToggle.setOnClickListener(clickListener);
    }

    public void setSearchOnClickListener(View.OnClickListener clickListener) {
        mSearchIcon.setOnClickListener(clickListener);
    }

    public void setFilterOnClickListener(View.OnClickListener clickListener) {
        mFilterToggle.setOnClickListener(clickListener);
    }

    /**
     * The field itself is returned, so callers can read its text or attach watchers directly.
     */
    public EditText getSearch() {
        return mSearchMention;
    }
}
