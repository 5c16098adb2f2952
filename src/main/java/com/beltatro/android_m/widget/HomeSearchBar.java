/*
 * Builds the home screen's top bar by inflating a layout into itself and looking up its search
 * box, title texts, icons, menu, cart and message areas once in the constructor. Setters then
 * change texts, icons and visibility, or forward click listeners to the matching child view. Its
 * height is fixed at measure time instead of taken from content, and grows by the status-bar
 * height on KitKat and later.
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

/**
 * 首页搜索栏
 */
public class HomeSearchBar extends RelativeLayout {

    /**
     * 左侧搜索框
     */
    private RelativeLayout mSearchContainer;
    /**
     * 消息入口
     */
    private RelativeLayout mMsg;
    /**
     * 购物车
     */
    private RelativeLayout mScan;
    /**
     * 折叠菜单
     */
    private RelativeLayout mMenuToggle;
    /**
     * 首页头部title
     */
    private TextView mSearchMention, mHomeType;
    private ImageView mLeftIcon, mRightIcon;
    private View mMsgCount;

    public HomeSearchBar(Context context) {
        this(context, null);
    }

    public HomeSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getViewLayoutId is called from the constructor, so a subclass override runs before that
        // subclass's own fields are set and must not depend on them. Its layout must still contain
        // every id looked up below, or those fields are null.
        LayoutInflater.from(context).inflate(getViewLayoutId(), this);

        mSearchMention = (TextView) findViewById(R.id.tv_search_mention);
        mHomeType = (TextView) findViewById(R.id.tv_home_type);
        mLeftIcon = (ImageView) findViewById(R.id.iv_search_bar_left_icon);
        mSearchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
        mMenuToggle = (RelativeLayout) findViewById(R.id.rl_menu_toggle);
        mScan = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
        mMsg = (RelativeLayout) findViewById(R.id.rl_home_msg);
        mMsgCount = findViewById(R.id.v_home_msg);
        mRightIcon = (ImageView) findViewById(R.id.iv_search_bar_right_image);


    }

    protected int getViewLayoutId() {
        return R.layout.search_bar_home;
    }

    /**
     * Does the same as setMention.
     */
    public void setTitle(String mention) {
        mSearchMention.setText(mention);
    }

    /**
     * Children are measured with the incoming specs, then the bar's own size is forced to the full
     * given width and titlebar_height, plus the status bar on API 19+. For example, a 144px
     * titlebar and a 72px status bar give 216px, with 72px top padding so the content sits below
     * the status bar.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            height += statusBarHeight;
            setPadding(0, statusBarHeight, 0, 0);
        }
        setMeasuredDimension(width, height);
    }

    public RelativeLayout getMenuToggle() {
        return mMenuToggle;
    }

    public void setMenuOnClickListener(OnClickListener onClickListener) {
        mMenuToggle.setOnClickListener(onClickListener);
    }

    public void setSearchOnClickListener(OnClickListener onClickListener) {
        mSearchContainer.setOnClickListener(onClickListener);
    }

    public void setScanOnClick(OnClickListener onClickListener) {
        mScan.setOnClickListener(onClickListener);
    }

    public void setName(String name) {
        mHomeType.setText(name);
    }

    public void setMention(String mention) {
        mSearchMention.setText(mention);
    }

    public void setRightIcon(int resid) {
        mRightIcon.setImageResource(resid);
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        // The type text is removed from layout (GONE) so the icon takes its place, and nothing
        // here makes it visible again.
        mHomeType.setVisibility(GONE);
    }

    public void hideMsg() {
        mMsg.setVisibility(GONE);
    }


    public View getTypeView() {
        return mHomeType;
    }

    /**
     * Only a dot is shown or hidden and the count is never displayed. INVISIBLE keeps the dot's
     * space so the bar does not shift.
     */
    public void setMsgCount(int count){
        if (count > 0){
            mMsgCount.setVisibility(VISIBLE);
        }else{
            mMsgCount.setVisibility(INVISIBLE);
        }
    }

    public void setMsgClickLisenter(OnClickListener onClickListener){
        mMsg.setOnClickListener(onClickListener);
    }


}
