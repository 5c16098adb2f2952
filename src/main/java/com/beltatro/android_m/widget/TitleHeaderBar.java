package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * The title bar of the screens: a back image on the left, the title in the middle, on the right
 * either a text or an image (both share one click listener) and the cart countdown, and a divider
 * line along the bottom.
 */
public class TitleHeaderBar extends RelativeLayout {

    private ImageView mLeftImageView;
    private TextView mTitleTextView;
    private TextView mRightTextView;
    private ImageView mRightImageView;
    private TimeView mTimeView;
    private View mDivider;

    public TitleHeaderBar(Context context) {
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this view, so the ids below must all be in that layout. A missing one
        // gives null, and its setter then throws.
        LayoutInflater.from(context).inflate(R.layout.bases_title_header_bar, this);
        mLeftImageView = (ImageView) findViewById(R.id.title_header_left);
        mTitleTextView = (TextView) findViewById(R.id.title_header_title);
        mRightTextView = (TextView) findViewById(R.id.title_header_right_text);
        mRightImageView = (ImageView) findViewById(R.id.title_header_right_image);
        // The cast requires title_header_time to be a TimeView in the layout.
        mTimeView = (TimeView) findViewById(R.id.title_header_time);
        mDivider = findViewById(R.id.title_header_divider);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void enableShowDivider(boolean show) {
        mDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLeftImageView.setOnClickListener(listener);
    }

    /** For the right text and the right image alike. */
    public void setRightOnClickListener(OnClickListener listener) {
        // Whichever of the two is visible, a tap reaches the same listener.
        mRightTextView.setOnClickListener(listener);
        mRightImageView.setOnClickListener(listener);
    }

    /** Shows text on the right, in place of a right image. */
    public void setCustomizedRightString(String text) {
        // Hiding the image first means that at most one right view shows.
        mRightImageView.setVisibility(View.GONE);
        mRightTextView.setText(text);
        mRightTextView.setVisibility(View.VISIBLE);
    }

    /** Shows the image resource on the right, in place of a right text. */
    public void setCustomizedRightView(int resId) {
        // Hiding the text first means that at most one right view shows.
        mRightTextView.setVisibility(View.GONE);
        mRightImageView.setImageResource(resId);
        mRightImageView.setVisibility(View.VISIBLE);
    }

    public TextView getRightTextVeiw() {
        return mRightTextView;
    }

    public void hideRightView() {
        mRightTextView.setVisibility(View.GONE);
        mRightImageView.setVisibility(View.GONE);
    }

    /** What runs when the cart countdown reaches zero. */
    public void setTimeClearEvent(TimeView.OnTimeDownEvent event) {
        mTimeView.setOnTimeDownEvent(event);
    }

    /** Shows the cart countdown, counting down from seconds. */
    public void setTimeCount(int seconds) {
        // start restarts the countdown, so calling this again resets it rather than adding a
        // second one.
        mTimeView.setVisibility(View.VISIBLE);
        mTimeView.start(seconds);
    }

    public void setTimeCountGone() {
        // Stopped before hiding, since a GONE TimeView stays attached and would keep ticking and
        // still clear the cart.
        mTimeView.stop();
        mTimeView.setVisibility(View.GONE);
    }
}
