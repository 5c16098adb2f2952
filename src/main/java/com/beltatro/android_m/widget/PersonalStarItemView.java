/*
 * A settings-style row that inflates view_personal_star_item into itself, reads its title,
 * description, flags, sizes, colours and arrow drawable from the PersonalItemView styled
 * attributes, and applies them to the inflated children. The constructor must fill the style
 * fields before it calls initView, because initView reads them. After construction, callers change
 * the row only through the public setters. Those setters cover the description text and colour,
 * the sex text, and the arrow's visibility.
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
 * 个人界面星购模块 变化Item
 */
public class PersonalStarItemView extends RelativeLayout {
    
    private TextView mTitle, mDes, mSex;
    
    private View mDivider;
    
    private ImageView mArrow;

    private float mTitleWith;

    private float titleTextSize, contentTextSize;

    private int titleColor, contentColor;
    private int ArrowImageResourceId;

    public PersonalStarItemView(Context context) {
        this(context, null);
    }
    
    public PersonalStarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PersonalStarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        // Attributes are read by position in R.styleable.PersonalItemView, so each index here must
        // match that styleable's declaration order; indexes 5 to 7, 13 and 14 are not read.
        String title = ta.getString(0);
        String des = ta.getString(1);
        boolean showDevider = ta.getBoolean(2, false);
        boolean showArrow = ta.getBoolean(4, false);
        //是否使用默认标题布局
        boolean isTitleLayout = ta.getBoolean(3, true);
        //标题最大宽度,描述字体大小
        mTitleWith = ta.getDimension(8,getResources().getDimension(R.dimen.DIMEN_112_0PX));
        titleTextSize = ta.getDimension(9,getResources().getDimension(R.dimen.DIMEN_34_0PX));
        contentTextSize = ta.getDimension(10,getResources().getDimension(R.dimen.DIMEN_34_0PX));
        titleColor = ta.getColor(11, Color.parseColor("#999999"));
        contentColor = ta.getColor(12, Color.parseColor("#262626"));
        ArrowImageResourceId = ta.getResourceId(15, R.mipmap.right_arrow);
        // The TypedArray is recycled only after every field has been copied out, since reading it
        // afterwards is not allowed.
        ta.recycle();

        initView(context, title, des, showDevider, showArrow, isTitleLayout);
    }
    
    /**初始化数据*/
    private void initView(Context context, String title, String des, boolean showDevider, boolean showArrow, boolean isTitleLayout) {
        LayoutInflater.from(context).inflate(R.layout.view_personal_star_item, this);
        mTitle = (TextView) findViewById(R.id.tv_personal_title);
        mDes = (TextView) findViewById(R.id.tv_personal_des);
        mSex = (TextView) findViewById(R.id.tv_personal_sex);
        mDivider = findViewById(R.id.divider);
        mArrow = (ImageView) findViewById(R.id.iv_personal_arrow);
        mTitle.setTextColor(titleColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        mDes.setTextColor(contentColor);
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        // With the default title layout, the title's layout params are replaced: the width is
        // fixed to mTitleWith, the view is vertically centred, and the margins come from dimens;
        // the XML height is overridden with MATCH_PARENT.
        if (isTitleLayout && !TextUtils.isEmpty(title)) {
            RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            titleParam.width = (int) mTitleWith;
            titleParam.addRule(RelativeLayout.CENTER_VERTICAL);
            titleParam.leftMargin = (int) getResources().getDimension(R.dimen.DIMEN_28_0PX);
            titleParam.topMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            titleParam.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            mTitle.setLayoutParams(titleParam);
            mTitle.setText(title);
        } else if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        // An empty or null description leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(des)) {
            mDes.setText(des);
        }
        // The divider and arrow are only ever switched to VISIBLE here, so when a flag is false
        // they keep the visibility set in the layout.
        if (showDevider) {
            mDivider.setVisibility(VISIBLE);
        }
        if (showArrow) {
            mArrow.setVisibility(VISIBLE);
            mArrow.setImageResource(ArrowImageResourceId);
        }
        setBackgroundResource(R.drawable.selector_btn_default);
    }
    
    /**设置描述文本*/
    public void setDescription(String description) {
        mDes.setText(description);
    }

    /**设置性别*/
    public void setSex(String sex) {
        // Empty or null input is ignored, so this method cannot clear a sex already shown.
        if (!TextUtils.isEmpty(sex)){
            mSex.setText(sex);
        }
    }
    
    /**获得描述文本*/
    public String getText() {
        // Leading and trailing whitespace is removed, so text of only spaces comes back as "".
        return mDes.getText().toString().trim();
    }
    
    /**清空描述文本*/
    public void clearDescription() {
        mDes.setText("");
    }

    /**
     * 显示或者隐藏箭头
     *
     * @param isshow
     */
    public void isShowEnableArrow(int isshow) {
        // Any value other than GONE or VISIBLE, not only INVISIBLE, hides the arrow while keeping
        // its space.
        if (View.GONE == isshow) {
            mArrow.setVisibility(View.GONE);
        } else if(isshow == View.VISIBLE){
            mArrow.setVisibility(View.VISIBLE);
        } else{
            mArrow.setVisibility(View.INVISIBLE);
        }
    }

    public void setDescriptionTextColor(int color){
        mDes.setTextColor(color);
    }
}
