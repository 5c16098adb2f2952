/*
 * An icon with an optional label and a small badge, configured from XML attributes. The
 * constructor reads the attributes and sets orientation, gravity, background and size. It then
 * inflates the child layout and applies the text, icon, text size and colour. Afterwards
 * setMessageCount and dispearMessageCount only toggle the badge.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtils;

/**
 * 左侧图标，右边文字
 */
public class LeftImgRightTextView extends LinearLayout {
    ImageView mStatus;
    TextView mStatusName;
    TextView mRedPoint;
    private int textColor, messageCount;

    public LeftImgRightTextView(Context context) {
        this(context, null);

    }

    public LeftImgRightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftImgRightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position, so indices 0 to 5 must match the order of
        // R.styleable.LeftImgRightTextView: icon, text, orientation, background, text size, text
        // colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LeftImgRightTextView);
        String text = ta.getString(1);//文案
        Drawable drawable = ta.getDrawable(0);//图标
        int orientation = ta.getInt(2,0);//方向0为横向
        int resId = ta.getResourceId(3, R.drawable.selector_btn_default);//背景
        // -1 marks "not set", so the inflated layout's own text size is kept.
        int textSize=ta.getDimensionPixelOffset(4,-1);//设置字体大小
        // textColor goes into a field because initView reads it from there, so this must run
        // before initView.
        textColor=ta.getColor(5, ResourceUtils.getColor(R.color.font_primary_color));
        ta.recycle();

        if (orientation == 0){
            setOrientation(HORIZONTAL);
        }else {
            setOrientation(VERTICAL);
        }

        setGravity(Gravity.CENTER);
        setBackgroundResource(resId);
        // These MATCH_PARENT params are replaced when a parent adds this view with its own params,
        // as XML inflation does.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initView(context, text, drawable,textSize);
    }

    private void initView(Context context, String text, Drawable bg,int textSize) {
        LayoutInflater.from(context).inflate(R.layout.view_leftimg_righttextview, this);
        mStatus = (ImageView) findViewById(R.id.iv_status);
        mRedPoint = (TextView) findViewById(R.id.v_leftimg_righttext_mention);
        mStatusName = (TextView) findViewById(R.id.tv_status_name);
        if (textSize != -1){
            mStatusName.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
        if (!TextUtils.isEmpty(text)) {
            mStatusName.setText(text);
        } else {
            // With no text the label is hidden and the icon is recentred. This needs the icon's
            // parent in the inflated layout to be a RelativeLayout, and it discards the icon's
            // original layout params.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mStatus.setLayoutParams(layoutParams);

            mStatusName.setVisibility(GONE);
        }

        if (bg != null) {
            mStatus.setImageDrawable(bg);
        }

        mStatusName.setTextColor(textColor);
    }

    public int getMessageCount() {
        return messageCount;
    }

    /**
     * Only the badge's visibility changes and no number is written. For example, 5 or 150 shows
     * it, while 0 or -3 hides it with INVISIBLE.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;

        if (messageCount > 0 && messageCount < 100) {
            if (!TextUtils.isEmpty(String.valueOf(messageCount))) {
                if (mRedPoint.getVisibility() != VISIBLE) {
                    mRedPoint.setVisibility(VISIBLE);
                }
            }
        }else if( messageCount >= 100){
            if (mRedPoint.getVisibility() != VISIBLE) {
                mRedPoint.setVisibility(VISIBLE);
            }
        } else {
            if (mRedPoint.getVisibility() != INVISIBLE) {
                mRedPoint.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Hides the badge and clears its text but leaves messageCount unchanged, so getMessageCount
     * still returns the last value set.
     */
    public void dispearMessageCount() {
        if (mRedPoint.getVisibility() == VISIBLE) {
            mRedPoint.setVisibility(INVISIBLE);
        }
        mRedPoint.setText(getContext().getString(R.string.empty));
    }
}
