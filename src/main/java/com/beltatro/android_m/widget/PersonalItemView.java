/*
 * A read-only profile row with a title, a description, a sex label, a test icon, an optional
 * divider and an optional arrow, styled from the PersonalItemView styleable attributes. The
 * constructor reads sizes, colours, flags and the arrow icon into fields before calling initView,
 * which depends on those fields already being set. initView inflates the layout into this view,
 * applies the styling and texts, and sets the row's own background last. After construction
 * callers only change texts, colours and visibilities through the setters, and getText returns the
 * description trimmed.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * 个人页面item封装类
 */

public class PersonalItemView extends RelativeLayout {

    //标题
    private TextView mTitle;
    //描述
    private TextView mDes;
    //测试图标
    private ImageView mTestImg;
    //性别
    private TextView mSex;
    //分割线
    private View mDivider;
    //右箭头背景
    private ImageView mArrow;

    private final float mTitleWith;
    private final float titleTextSize;
    private final float contentTextSize;

    private int ArrowImageResourceId;
    private int titleColor;
    private int contentColor;

    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PersonalItemView(Context context, AttributeSet attrs, int defstyle) {

        super(context, attrs, defstyle);

        TypedArray tArry = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        //标题
        String title = tArry.getString(0);
        //内容
        String content = tArry.getString(1);
        boolean divider = tArry.getBoolean(2, false);
        boolean isShowArrow = tArry.getBoolean(4, false);
        // The title width limit defaults to true here, so when a title is given its width is fixed
        // even if the attribute is not set.
        boolean isTitleWidth = tArry.getBoolean(3, true);
        mTitleWith = tArry.getDimension(8, context.getResources().getDimension(R.dimen.DIMEN_112_0PX));
        titleTextSize = tArry.getDimension(9, context.getResources().getDimension(R.dimen.DIMEN_34_0PX));
        contentTextSize = tArry.getDimension(10, context.getResources().getDimension(R.dimen.DIMEN_34_0PX));
        // The colour defaults are parsed hex literals rather than resources; an XML colour at
        // index 11 or 12 overrides them.
        titleColor = tArry.getColor(11, Color.parseColor("#999999"));
        contentColor = tArry.getColor(12, Color.parseColor("#262626"));
        // The arrow icon defaults to R.mipmap.right_arrow and is applied only when the arrow is
        // shown.
        ArrowImageResourceId = tArry.getResourceId(15, R.mipmap.right_arrow);
        tArry.recycle();
        initView(context, title, content, divider, isShowArrow, isTitleWidth);
    }

    //加载布局
    private void initView(Context context, String title, String content, boolean divider, boolean showArrow, boolean isTitleWidth) {
        LayoutInflater.from(context).inflate(R.layout.view_personal_item, this);
        mTitle = (TextView) findViewById(R.id.tv_personal_title);
        mDes = (TextView) findViewById(R.id.tv_personal_des);
        mSex = (TextView) findViewById(R.id.tv_personal_sex);
        mTestImg = (ImageView) findViewById(R.id.iv_test_rocky);
        mDivider = findViewById(R.id.divider);
        mArrow = (ImageView) findViewById(R.id.iv_personal_arrow);

        // Colours and sizes come from the fields set in the constructor; sizes are pixels, hence
        // COMPLEX_UNIT_PX.
        mTitle.setTextColor(titleColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mDes.setTextColor(contentColor);
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);

        if (isTitleWidth && !TextUtils.isEmpty(title)) {
            // These params replace the ones from the layout file, keeping only the width, vertical
            // centring and left margin; the width is truncated to whole pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.width = (int) mTitleWith;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = (int) getResources().getDimension(R.dimen.DIMEN_28_0PX);
            mTitle.setLayoutParams(params);
            mTitle.setText(title);
        } else {
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            mDes.setText(content);
        }
        if (divider) {
            mDivider.setVisibility(VISIBLE);
        }
        if (showArrow) {
            mArrow.setVisibility(VISIBLE);
            mArrow.setImageResource(ArrowImageResourceId);
        }
        setBackgroundResource(R.drawable.selector_btn_default);
    }

    //添加显示数据
    public void setDescription(String description) {
        // There is no empty check, unlike in setSex, so an empty or null value clears the field.
        mDes.setText(description);
    }


    //添加显示数据
    public void setSex(String sex) {
        if (!TextUtils.isEmpty(sex)) {
            mSex.setText(sex);
        }
    }

    //返回输入的文字  去除前后空格
    public String getText() {
        String descText = mDes.getText().toString().trim();
        return descText;
    }

    //清除内容
    public void clearDescription() {
        mDes.setText("");
    }

    //设置箭头的显示状态
    public void isShowEnableArrow(int isShow) {
        // 8 and 0 are View.GONE and View.VISIBLE; any other value, such as View.INVISIBLE (4),
        // hides the arrow but keeps its space.
        if (8 == isShow) {
            mArrow.setVisibility(View.GONE);
        } else if (isShow == 0) {
            mArrow.setVisibility(View.VISIBLE);
        } else {
            mArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置文本内容的颜色
     *
     * @param color
     */
    public void setDescriptionTextColor(int color) {
        mDes.setTextColor(color);
    }


    /**
     * 设置测试图标可见
     */
    public void setTestImgVisiable() {
        mTestImg.setVisibility(VISIBLE);
    }

}
