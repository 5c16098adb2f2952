/*
 * Overlay menu that inflates its layout, binds the goods label with ButterKnife and records where
 * the last touch ended. Callers read that point through the getters. showToTop shows the menu
 * above its siblings, while hide and actionClickGoodsLabel set it to GONE.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.android_m.R;

public class NoteLabelsMenuView extends RelativeLayout {

	ImageView mImgBrand;
	@BindView(R.id.iv_addpicfiter_good)
	TextView mImgGoods;
	ImageView mImgLabel;

	/**
	 * Stays -1 until the first up or cancel event; the values are in this view's own coordinates.
	 */
	private float mLastTouchX = -1;
	private float mLastTouchY = -1;

	public NoteLabelsMenuView(Context context) {
		this(context, null, 0);
	}

	public NoteLabelsMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoteLabelsMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		View rootView = View.inflate(getContext(), R.layout.layout_menu_addfiterinnotpic, this);
		ButterKnife.bind(this, rootView);
	}

	public void actionClickGoodsLabel(OnClickListener listener) {
		mImgGoods.setOnClickListener(listener);
		// Registering the goods listener also hides the menu at once.
		this.setVisibility(View.GONE);
	}

	public void actionClickBrandLabel(OnClickListener listener) {
		mImgBrand.setOnClickListener(listener);
	}

	public void actionLabel(OnClickListener listener) {
		mImgLabel.setOnClickListener(listener);
	}

	public float getmLastTouchX() {
		return mLastTouchX;
	}

	public float getmLastTouchY() {
		return mLastTouchY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The point is stored before super runs, so it is recorded whether or not super
				// consumes the event.
				mLastTouchX = ev.getX();
				mLastTouchY = ev.getY();
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void showToTop() {
		this.setVisibility(View.VISIBLE);
		// bringToFront reorders this view within its parent so it draws over its siblings.
		this.bringToFront();
	}

	public void hide(){
		this.setVisibility(View.GONE);
	}
}
