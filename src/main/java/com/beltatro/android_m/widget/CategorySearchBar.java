package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * Search bar of the category page: the main search bar with the number of cart items shown on
 * the cart button.
 */
public class CategorySearchBar extends MainSearchBar {

	private TextView mCartCount;

	public CategorySearchBar(Context context) {
		this(context, null);
	}

	public CategorySearchBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategorySearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mCartCount = (TextView) findViewById(R.id.tv_search_bar_cart_count);
	}

	@Override
	protected int getViewLayoutId() {
		// The constructor looks up tv_search_bar_cart_count after super returns. This layout must
		// hold that view, or setCount throws.
		return R.layout.search_bar_category;
	}

	/**
	 * Shows the cart item count; zero or less hides it, more than 99 shows "99+".
	 */
	public void setCount(int count) {
		if (count > 0) {
			// A count of 150 shows "99+", and 99 shows "99".
			mCartCount.setText(count > 99 ? "99+" : String.valueOf(count));
			mCartCount.setVisibility(VISIBLE);
		} else {
			mCartCount.setVisibility(GONE);
		}
	}
}
