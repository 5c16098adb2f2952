/*
 * Notification row with a title, an optional icon, an optional divider, a count in brackets and a
 * hint line. The constructor reads styled attributes, and initView inflates the layout and applies
 * them. setMessageCount writes the count as "(n)", and getMessageCount parses that text back.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class NotificationItemView extends RelativeLayout {

	private TextView mMessageTitle;
	private TextView mMessageCount;
	private ImageView mIcon;
	private View mDivider;
	private TextView tvHint;

	public NotificationItemView(Context context) {
		this(context, null);
	}

	public NotificationItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotificationItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageItemView);
		// Values are read by position in the MessageItemView styleable array: 1 is the title, 0
		// the icon and 2 the divider flag, which defaults to false.
		String title = a.getString(1);
		Drawable icon = a.getDrawable(0);
		boolean showDivider = a.getBoolean(2, false);
		a.recycle();

		// The TypedArray is recycled before initView, so initView gets only the values already
		// copied out.
		initView(context, title, icon, showDivider);
	}


	private void initView(Context context, String title, Drawable icon, boolean showDivider) {
		LayoutInflater.from(context).inflate(R.layout.view_notification_item, this);
		mMessageCount = (TextView) findViewById(R.id.tv_notification_count);
		mIcon = (ImageView) findViewById(R.id.iv_notification_icon);
		mMessageTitle = (TextView) findViewById(R.id.tv_notification_title);
		mDivider = findViewById(R.id.divider_notification);

		tvHint = (TextView) findViewById(R.id.tv_hint);

		// A missing or empty title keeps the text from the layout.
		if (!TextUtils.isEmpty(title)) {
			mMessageTitle.setText(title);
		}

		// Without an icon the view's visibility is left as the layout set it.
		if (icon != null) {
			mIcon.setImageDrawable(icon);
			mIcon.setVisibility(VISIBLE);
		}

		if (showDivider) {
			mDivider.setVisibility(VISIBLE);
		}
	}

	public void setMessageCount(int count) {
		String text = String.valueOf(count);
		// String.valueOf of an int is never empty, so this branch always runs: 5 becomes "(5)" and
		// -2 becomes "(-2)".
		if (!TextUtils.isEmpty(text)) {
			if (mMessageCount.getVisibility() != VISIBLE) {
				mMessageCount.setVisibility(VISIBLE);
			}
			mMessageCount.setText("(" + text + ")");
		}
	}

	public void setHintText(String text) {
		tvHint.setVisibility(VISIBLE);
		tvHint.setText(text);
	}

	/**
	 * The gray color stays on the view, so a later setHintText keeps it.
	 */
	public void setTvHintGray(String s) {
		tvHint.setVisibility(VISIBLE);
		tvHint.setText(s);
		tvHint.setTextColor(Color.GRAY);
	}

	public void dispearMessageCount() {
		if (mMessageCount.getVisibility() == VISIBLE) {
			// INVISIBLE keeps the count's space in the row.
			mMessageCount.setVisibility(INVISIBLE);
		}
		mMessageCount.setText(getContext().getString(R.string.empty));
	}

	public int  getMessageCount(){
		// Relies on the "(n)" form written by setMessageCount; after dispearMessageCount, or
		// before any count is set, no count is shown and zero is returned.
		if (mMessageCount.length() < 3) {
			return 0;
		}
		// Drops the first and last characters, so "(12)" gives "12" and then 12.
		String text = mMessageCount.getText().subSequence(1,mMessageCount.length()-1).toString();
		return Integer.valueOf(text) ;
	}
}
