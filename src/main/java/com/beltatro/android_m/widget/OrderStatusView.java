/*
 * A vertical, centred status tile whose icon and label come from XML attributes and whose child
 * views come from an inflated layout. The one- and two-argument constructors pass through to the
 * three-argument one. That constructor reads the attributes, styles the row and only then inflates
 * the children, so the fields are set only once construction ends. Afterwards callers show or hide
 * the badge image through setMessageCount, and dispearMessageCount hides it again and clears the
 * count text.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class OrderStatusView extends LinearLayout {

    ImageView mStatus;
    TextView mMessageCount;
    TextView mStatusName;
    private ImageView mImageView;

    public OrderStatusView(Context context) {
        this(context, null);
    }

    public OrderStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 1 and 0 are positions in the OrderStatusView styleable array; with no attrs both
        // reads return null, and initView then leaves the layout's own text and icon in place.
        TypedArray tArry = context.obtainStyledAttributes(attrs, R.styleable.OrderStatusView);
        String statusName = tArry.getString(1);
        Drawable drawable = tArry.getDrawable(0);
        // Recycle only after both reads, since a recycled TypedArray can no longer be read.
        tArry.recycle();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        setBackgroundResource(R.drawable.selector_btn_default);
        initView(context, statusName, drawable);
    }

    private void initView(Context context, String status, Drawable drawable) {
        LayoutInflater.from(context).inflate(R.layout.view_order_status, this);
        mStatus = (ImageView) findViewById(R.id.iv_status);
        mMessageCount = (TextView) findViewById(R.id.tv_messge_count);
        mStatusName = (TextView) findViewById(R.id.tv_status_name);
        mImageView = (ImageView) findViewById(R.id.iv_messge_count);

        if (!TextUtils.isEmpty(status)) {
            mStatusName.setText(status);
        }

        if (drawable != null) {
            mStatus.setImageDrawable(drawable);
        }
    }

    /**
     * 新消息提醒
     *
     * @param count
     */
    public void setMessageCount(int count) {
        // Only the badge image changes here: 5 or 250 show it, 0 or -3 hide it, and INVISIBLE
        // keeps its space so the tile does not shift.
        if (count > 0 && count < 100) {
            if (!TextUtils.isEmpty(String.valueOf(count))) {
                mImageView.setVisibility(View.VISIBLE);
            }
        } else if (count >= 100) {
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void dispearMessageCount() {
        if (mImageView.getVisibility() == View.VISIBLE) {
            mImageView.setVisibility(View.INVISIBLE);
        }
        mMessageCount.setText(getContext().getString(R.string.empty));
    }
}
