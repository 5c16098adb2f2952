/*
 * Bottom popup that wraps a body supplied by the subclass's getPwContentView in a shared frame
 * with a header, a close button and a confirm button. The constructor builds the frame once, show
 * sizes the window and reveals the caller's tran_layout, and dismiss hides that layout again.
 * Confirm notifies the optional listener before closing.
 */
package com.beltatro.android_m.widget.datewheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.android_m.R;

import util.ScreenUtils;

public abstract class CustomPopupWindow extends PopupWindow {
	public Context context;
	private View smhqmall_pw_view;
	private TextView smhqmall_pw_close,smhqmall_pw_confirm;
	private LinearLayout smhqmal_pw_head_layout,tran_layout;
	private FrameLayout smhqmall_pw_content_layout;
	private OnsmhqmallBtnClickLister onsmhqmallBtnClickLister;
	
	/**
	 * Calls getPwContentView during construction, before any subclass constructor body or field
	 * initializer runs, so overrides must not depend on their own fields being set yet.
	 */
	public CustomPopupWindow(Context context,LinearLayout tran_layout) {
		this.context = context;
		this.tran_layout = tran_layout;
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A background drawable, here fully transparent, lets the outside touches enabled above
		// dismiss the window.
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setAnimationStyle(R.style.popwin_anim_style);
		setsmhqmallPwView(R.layout.smhqmall_pw_layout);
	}
	
	/**
	 * 设置PopupWindow 内容View
	 * @param pw_content_layout
	 */
	private void setsmhqmallPwView(int pw_content_layout) {
		smhqmall_pw_view = LayoutInflater.from(context).inflate(pw_content_layout, null);
		smhqmall_pw_close = (TextView) smhqmall_pw_view.findViewById(R.id.smhqmall_pw_close);
		smhqmall_pw_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		smhqmall_pw_confirm = (TextView) smhqmall_pw_view.findViewById(R.id.smhqmall_pw_confirm);
		smhqmall_pw_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, confirm just closes the window.
				if(onsmhqmallBtnClickLister!=null){
					onsmhqmallBtnClickLister.onConfirmClick();
				}
				dismiss();
			}
		});
		smhqmal_pw_head_layout = (LinearLayout) smhqmall_pw_view.findViewById(R.id.smhqmal_pw_head_layout);
		smhqmall_pw_content_layout = (FrameLayout)smhqmall_pw_view.findViewById(R.id.smhqmall_pw_content_layout);
		View pwcontent = getPwContentView();
		// A null body leaves the layout's own content frame untouched.
		if(pwcontent!=null){
			smhqmall_pw_content_layout.removeAllViews();
			smhqmall_pw_content_layout.addView(pwcontent);
		}
		super.setContentView(smhqmall_pw_view);
	}
	
	public void hideHeadView(){
		smhqmal_pw_head_layout.setVisibility(View.GONE);
	}
	
	public interface OnsmhqmallBtnClickLister{
		public void onConfirmClick();
	}
	
	public void setOnsmhqmallBtnClickLister(OnsmhqmallBtnClickLister onsmhqmallBtnClickLister) {
		this.onsmhqmallBtnClickLister = onsmhqmallBtnClickLister;
	}
	
	public abstract View getPwContentView();
	
	public void show(){
		tran_layout.setVisibility(View.VISIBLE);
		this.setWidth(ScreenUtils.getScreenWidth(context));
		// The height is 4/9 of the screen and the y offset is 5/9, so the window fills the bottom
		// strip. On an 1800 px screen that is 800 px starting at y = 1000.
		this.setHeight(ScreenUtils.getScreenHeight(context)*4/9);
		int screenHeight = ScreenUtils.getScreenHeight(context);
		showAtLocation(smhqmall_pw_view, Gravity.NO_GRAVITY, 0, screenHeight*5/9);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		tran_layout.setVisibility(View.GONE);
	}
}
