/*
 * A store title bar that inflates search_bar_store. It shows a hint text, a type label and left
 * and right icons, and exposes setters for text, icons and click listeners. Clicks are handled by
 * three areas: the menu toggle, the whole search container and a scan area. onMeasure fixes the
 * height to the title-bar dimension plus, on KitKat and later, the status-bar height. It also sets
 * a matching top padding, exactly as the other search bar does.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

import util.ScreenUtils;

public class StoreSearchBar extends RelativeLayout {
    private TextView mSearchMention;
    private TextView mHomeType;
    private ImageView mLeftIcon;
    private ImageView mRightIcon;
    private RelativeLayout mSearchContainer;
    private RelativeLayout mScan;
    private RelativeLayout mMenuToggle;

    public StoreSearchBar(Context context) {
        this(context, null);
    }

    public StoreSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(getViewLayoutId(), this);
        mSearchMention = (TextView) findViewById(R.id.tv_search_mention);
        mHomeType = (TextView) findViewById(R.id.tv_home_type);
        mLeftIcon = (ImageView) findViewById(R.id.iv_search_bar_left_icon);
        mSearchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
        mMenuToggle = (RelativeLayout) findViewById(R.id.rl_menu_toggle);
        // The scan listener is attached to the view with the shopping-cart toggle id.
        mScan = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
        mRightIcon = (ImageView) findViewById(R.id.iv_search_bar_right_image);
    }

    /**
     * Overriding layouts must keep all the ids found in the constructor, or the lookups return
     * null.
     */
    protected int getViewLayoutId() {
        return R.layout.search_bar_store;
    }

    /**
     * This writes to the same view as setMention.
     */
    public void setTitle(String text) {
        mSearchMention.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width follows the spec size. The height ignores the spec and is titlebar_height plus
        // the status bar on KitKat and later, with that amount used as top padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            height += statusBarHeight;
            setPadding(0, statusBarHeight, 0, 0);
        }
        setMeasuredDimension(width, height);// 设置参数
    }

    public RelativeLayout getMenuToggle() {
        return mMenuToggle;
    }

    public void setMenuOnClickListener(View.OnClickListener clickListener) {
        mMenuToggle.setOnClickListener(clickListener);
    }

    public void setSearchOnClickListener(View.OnClickListener clickListener) {
        // The whole container, not only an icon, receives search clicks.
        mSearchContainer.setOnClickListener(clickListener);
    }

    public void setScanOnClick(View.OnClickListener l){
        mScan.setOnClickListener(l);
    }

    public void setName(String name){
        mHomeType.setText(name);
    }

    public void setMention(String mention){
        mSearchMention.setText(mention);
    }

    public void setRightIcon(int id){
        mRightIcon.setImageResource(id);
    }

    /**
     * Setting a left icon hides the type label; setName only changes its text and does not make it
     * visible again.
     */
    public void setLeftIcon(int id){
        mLeftIcon.setImageResource(id);
        mHomeType.setVisibility(GONE);
    }

    /**
     * This returns the type label as a plain View, for callers that only need its position or
     * visibility.
     */
    public View getTypeView(){
        return mHomeType;
    }
}
