/*
 * Top bar that inflates its layout into itself, keeps references to the child views, and exposes
 * setters for the hint text, icons, click listeners and a message dot. All three constructors lead
 * to the three-argument one, so the layout is inflated and the children are looked up before any
 * setter can run. Every setter works on those cached references. onMeasure gives the bar a fixed
 * height from a dimension resource, plus the status bar height on KitKat and later.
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

public class MainSearchBar extends RelativeLayout {

	private ImageView mLeftIcon;  //菜单icon
	private TextView mSearchMention;
	private ImageView mRightIcon;

	/**可添加的分类按钮*/
	private RelativeLayout mMenuToggle;  //菜单
	private RelativeLayout mScan;	//扫描
	private RelativeLayout mMsg;
	private View mMsgCount;	//右上角消息提醒
	private RelativeLayout mSearchContainer;



	public MainSearchBar(Context context) {
		this(context, null);
	}

	public MainSearchBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainSearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// getViewLayoutId runs here, before a subclass's own field initializers, so an override
		// cannot depend on those fields.
		LayoutInflater.from(context).inflate(getViewLayoutId(), this);


		mSearchMention = (TextView) findViewById(R.id.tv_search_mention);
		mLeftIcon = (ImageView) findViewById(R.id.iv_search_bar_left_icon);

		mSearchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);

		mMenuToggle = (RelativeLayout) findViewById(R.id.rl_menu_toggle);
		// The scan field is bound to the shopping-cart toggle id, so setScanOnClick attaches to
		// that view.
		mScan = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
		mMsg = (RelativeLayout) findViewById(R.id.rl_home_msg);


		mMsgCount = findViewById(R.id.v_home_msg);

		mRightIcon = (ImageView) findViewById(R.id.iv_search_bar_right_image);

	}

	/**
	 * A subclass may return another layout, but it must define the same ids, because the
	 * constructor looks each of them up.
	 */
	protected int getViewLayoutId() {
		return R.layout.search_bar_main;
	}

	public void setTitle(String title) {
		mSearchMention.setText(title);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// The height from heightMeasureSpec is ignored, so parent constraints never change the
		// bar's height.
		int heightSize = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
			heightSize += statusBarHeight;
			// Padding is set before the children are measured at the full height, so they sit below
			// the status bar; with a 48px title bar and a 24px status bar, the view measures 72px tall.
			setPadding(0, statusBarHeight, 0, 0);
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
		// The width is taken from the spec size whatever its mode, so under UNSPECIFIED it may be
		// zero.
		setMeasuredDimension(widthSize, heightSize);
	}
	public RelativeLayout getMenuToggle() {
		return mMenuToggle;
	}

	public void setMenuOnClickListener(OnClickListener clickListener) {
		mMenuToggle.setOnClickListener(clickListener);
	}

	//点击搜索事件
	public void setSearchOnClickListener(OnClickListener clickListener) {
		mSearchContainer.setOnClickListener(clickListener);
	}
	//点击购物车事件
	public void setScanOnClick(OnClickListener clickListener) {
		mScan.setOnClickListener(clickListener);
	}

	//设置提示文字
	public void setMention(String mention) { mSearchMention.setText(mention); }
	//右部图标
	public void setRightIcon(int id){
		mRightIcon.setImageResource(id);
	}

	public void setLeftIcon(int id){
		mLeftIcon.setImageResource(id);
	}

	public void hideMsg(){
		// GONE removes the message button from the layout, so it frees its space rather than
		// leaving a gap.
		mMsg.setVisibility(GONE);
	}

	/**
	 * Only shows or hides a dot: 3 and 1 both show it, while 0 or a negative count hides it with
	 * INVISIBLE, which keeps its space.
	 */
	public void setMsgCount(int count){
		if(count>0){
			mMsgCount.setVisibility(VISIBLE);
		}else{
			mMsgCount.setVisibility(INVISIBLE);
		}
	}

	public void setMsgClickLisenter(OnClickListener clickLisenter){
		mMsg.setOnClickListener(clickLisenter);
	}
	public void setmLeftClickListener(OnClickListener clickListener){
		mLeftIcon.setOnClickListener(clickListener);
	}
}
