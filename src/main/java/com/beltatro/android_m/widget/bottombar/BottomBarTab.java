/*
 * Builds its whole view tree in code: a centred vertical column of icon and title inside the
 * FrameLayout, with the unread badge laid over it as a second child. The overridden setSelected
 * drives its selected look, and BottomBar calls it when adding and switching tabs. BottomBar also
 * assigns the position through the package-private setter.
 */
package com.beltatro.android_m.widget.bottombar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * One tab of the BottomBar: an icon (one picture when selected, another when not), a title
 * below it and an unread badge at its top right.
 */
public class BottomBarTab extends FrameLayout {

    private final int mSelectedIcon;
    private final int mUnselectedIcon;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mUnreadView;
    /**
     * Stays -1 until BottomBar.addItem gives the tab its place.
     */
    private int mTabPosition = -1;

    /**
     * @param iconSize size of the icon in dp
     */
    public BottomBarTab(Context context, @DrawableRes int selectedIcon, @DrawableRes int unselectedIcon, String title, int iconSize) {
        super(context);
        mSelectedIcon = selectedIcon;
        mUnselectedIcon = unselectedIcon;
        init(context, title, iconSize);
    }

    private void init(Context context, String title, int iconSize) {
        TypedValue value = new TypedValue();
        // When the theme defines borderless touch feedback, the tab uses it as its background;
        // otherwise the tab has no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
            setBackgroundResource(value.resourceId);
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        content.setLayoutParams(contentParams);

        // One pixel size serves both for the icon's square and for the badge's left offset.
        int size = dp(iconSize);
        mIcon = new ImageView(context);
        // Starts unselected; the right state comes from setSelected once the tab is added to a
        // BottomBar.
        mIcon.setImageResource(mUnselectedIcon);
        content.addView(mIcon, new LinearLayout.LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTitle.setTextColor(getResources().getColor(R.color.bottom_tab_unselected));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        content.addView(mTitle, titleParams);
        addView(content);

        mUnreadView = new TextView(context);
        mUnreadView.setBackgroundResource(R.drawable.bottombar_unread_bg);
        mUnreadView.setGravity(Gravity.CENTER);
        mUnreadView.setMinWidth(dp(16));
        mUnreadView.setMinHeight(dp(16));
        mUnreadView.setPadding(dp(3), 0, dp(3), 0);
        mUnreadView.setTextColor(getResources().getColor(R.color.white));
        mUnreadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        LayoutParams unreadParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // In a FrameLayout a centre-horizontal child is centred first and then moved right by its
        // left margin, here by one icon size.
        unreadParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Sits on the upper right corner of the icon.
        unreadParams.leftMargin = size;
        unreadParams.topMargin = dp(2);
        mUnreadView.setLayoutParams(unreadParams);
        // Hidden until setUnreadCount gets a count above zero.
        mUnreadView.setVisibility(GONE);
        addView(mUnreadView);
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates; at density 1.5, 16 dp gives
        // 24 px and 3 dp gives 4 px, with 4.5 cut down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setSelected(boolean selected) {
        // The View implementation runs first so the view's selected state stays set; then the icon
        // and title colour are swapped to match.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIcon : mUnselectedIcon);
        mTitle.setTextColor(getResources().getColor(selected ? R.color.bottom_tab_selected : R.color.bottom_tab_unselected));
    }

    void setTabPosition(int position) {
        mTabPosition = position;
    }

    int getTabPosition() {
        return mTabPosition;
    }

    /**
     * Shows the count on the badge; zero or less hides it, more than 99 shows "99+".
     */
    public void setUnreadCount(int count) {
        // For example, 7 shows "7" and 150 shows "99+"; when hidden, the text is reset to "0".
        if (count <= 0) {
            mUnreadView.setText(String.valueOf(0));
            mUnreadView.setVisibility(GONE);
        } else {
            mUnreadView.setVisibility(VISIBLE);
            mUnreadView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
