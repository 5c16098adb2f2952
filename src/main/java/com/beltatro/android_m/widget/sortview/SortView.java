/*
 * A single sort header cell with a title and a pair of up and down arrows, set up from the
 * SortView styleable attributes. The public isSelected and isUp fields hold the sort state, and
 * SortGroupView reads and writes them directly. The arrow images change only when one of the
 * methods here runs, so the fields and the images can disagree until then.
 */
package com.beltatro.android_m.widget.sortview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class SortView extends RelativeLayout {
    Context mContext;

    LinearLayout icon_linear;
    TextView mTitle;
    ImageView icon_up;
    ImageView icon_down;
    /**
     * Read from styleable index 0 with a default of true; false hides the whole arrow group with
     * GONE.
     */
    public boolean isShowIcon;
    String title;

    public SortView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public SortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index before initView, because initView applies isShowIcon and
        // title; the array is recycled only afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortView);
        isShowIcon = typedArray.getBoolean(0, true);
        title = typedArray.getString(1);
        initView(context);
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sort_view_layout, this);
        icon_linear = (LinearLayout) findViewById(R.id.icon_linear);
        mTitle = (TextView) findViewById(R.id.mTitle);
        icon_up = (ImageView) findViewById(R.id.icon_up);
        icon_down = (ImageView) findViewById(R.id.icon_down);
        icon_linear.setVisibility(isShowIcon ? VISIBLE : GONE);
        //更新控件 状态和设置默认值
        mTitle.setText(title);
    }

    public boolean isSelected = false;
    public boolean isUp = false;

    /**
     * 设置箭头的方向
     */
    public void setArrowDirection() {
        // A header that is already selected flips its direction, otherwise it starts ascending;
        // for example, isSelected true with isUp true gives isUp false, a black down arrow and a
        // grey up arrow.
        if (isSelected) {
            isUp = !isUp;
        } else {
            isUp = true;
        }
        if (isUp) {
            icon_up.setImageResource(R.mipmap.arrow_up_black);
            icon_down.setImageResource(R.mipmap.arrow_down_gray);
        } else {
            icon_up.setImageResource(R.mipmap.arrow_up_gray);
            icon_down.setImageResource(R.mipmap.arrow_down_black);
        }
    }

    /**
     * Greys both arrows and also resets isUp to false, unlike unSelectedStyle, which leaves isUp
     * unchanged.
     */
    public void recoverStytle() {
        icon_up.setImageResource(R.mipmap.arrow_up_gray);
        icon_down.setImageResource(R.mipmap.arrow_down_gray);
        isUp = false;
    }

    public void unSelectedStyle() {
        icon_up.setImageResource(R.mipmap.arrow_up_gray);
        icon_down.setImageResource(R.mipmap.arrow_down_gray);
    }

    /**
     * 设置指定方向
     */
    public void setDirection(boolean isUp) {
        // Only the images change here; the isUp field is left as it is, so callers such as
        // setlectItem assign it separately.
        if (isUp) {
            icon_up.setImageResource(R.mipmap.arrow_up_black);
            icon_down.setImageResource(R.mipmap.arrow_down_gray);
        } else {
            icon_up.setImageResource(R.mipmap.arrow_up_gray);
            icon_down.setImageResource(R.mipmap.arrow_down_black);
        }
    }

}
