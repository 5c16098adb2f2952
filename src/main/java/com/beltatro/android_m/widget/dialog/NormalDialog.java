/*
 * A two-button message dialog whose text, colours, alignment and corner radius are kept in fields
 * by chained setters. onCreateView, called once from onCreate, only inflates the layout and keeps
 * the views. setUiBeforShow copies every field onto those views, and BaseDialog.onStart calls it
 * on each show, so a setting changed while the dialog is up takes effect the next time it starts.
 * The views are protected so subclasses such as NormalOnlyOneButtonDialog can change them after
 * calling super.setUiBeforShow.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * A message dialog with a title, a content text and two buttons (left and right), set up by
 * chained calls: isTitleShow, title, titleTextColor, content, contentGravity, contentTextColor,
 * btnText, btnTextColor, cornerRadius, style. The buttons call OnBtnLeftClick / OnBtnRightClick,
 * or, without one, just close the dialog.
 */
public class NormalDialog extends BaseDialog {

    /** style: title and content start-aligned. */
    public static final int STYLE_ONE = 0;
    /** style: title and content centred. */
    public static final int STYLE_TWO = 1;

    /**
     * These views are null until onCreateView runs on first creation, so subclasses should touch
     * them only from setUiBeforShow onward.
     */
    protected TextView mTitle;
    protected TextView mContent;
    protected TextView mBtnLeft;
    protected TextView mBtnRight;
    protected View mBtnDivider;
    private View mRoot;

    private boolean mIsTitleShow = true;
    private String mTitleText;
    private int mTitleTextColor;
    private String mContentText;
    /**
     * Used only when the style is not STYLE_TWO; STYLE_TWO always centres the content.
     */
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor;
    private String mBtnLeftText;
    private String mBtnRightText;
    private int mBtnLeftTextColor;
    private int mBtnRightTextColor;
    /**
     * Kept in dp and converted with dp2px when the background is built: 3 dp at density 2.0 gives
     * (int)(3 * 2 + 0.5) = 6 px.
     */
    private float mCornerRadius = 3;
    private int mStyle = STYLE_ONE;

    private OnBtnLeftClick mOnBtnLeftClick;
    private OnBtnRightClick mOnBtnRightClick;

    public NormalDialog(Context context) {
        super(context);
        mTitleText = context.getString(R.string.bases_dialog_title);
        mBtnLeftText = context.getString(R.string.bases_dialog_left);
        mBtnRightText = context.getString(R.string.bases_dialog_right);
        mTitleTextColor = context.getResources().getColor(R.color.bases_dialog_title);
        mContentTextColor = context.getResources().getColor(R.color.bases_dialog_content);
        mBtnLeftTextColor = context.getResources().getColor(R.color.bases_dialog_button);
        // The right button starts with the same colour as the left; only btnTextColor sets them
        // apart.
        mBtnRightTextColor = mBtnLeftTextColor;
    }

    @Override
    public View onCreateView() {
        mRoot = View.inflate(context.get(), R.layout.bases_dialog_normal, null);
        mTitle = (TextView) mRoot.findViewById(R.id.dialog_normal_title);
        mContent = (TextView) mRoot.findViewById(R.id.dialog_normal_content);
        mBtnLeft = (TextView) mRoot.findViewById(R.id.dialog_normal_left);
        mBtnRight = (TextView) mRoot.findViewById(R.id.dialog_normal_right);
        mBtnDivider = mRoot.findViewById(R.id.dialog_normal_btn_divider);
        return mRoot;
    }

    @Override
    public boolean setUiBeforShow() {
        // A new background is built on each show, so a changed corner radius applies on the next
        // start; its colour comes from the dialog background resource.
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.get().getResources().getColor(R.color.bases_dialog_bg));
        background.setCornerRadius(dp2px(mCornerRadius));
        mRoot.setBackgroundDrawable(background);

        mTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTitle.setText(mTitleText);
        mTitle.setTextColor(mTitleTextColor);
        // Only STYLE_TWO centres the title; any other style value, unknown ones included, falls
        // back to CENTER_VERTICAL.
        mTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

        mContent.setText(mContentText);
        mContent.setTextColor(mContentTextColor);
        // STYLE_TWO wins over contentGravity: style(STYLE_TWO).contentGravity(Gravity.RIGHT) still
        // centres the text.
        mContent.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : mContentGravity);

        mBtnLeft.setText(mBtnLeftText);
        mBtnLeft.setTextColor(mBtnLeftTextColor);
        mBtnRight.setText(mBtnRightText);
        mBtnRight.setTextColor(mBtnRightTextColor);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set the dialog stays open, so the listener has to call dismiss
                // itself if the dialog should close.
                if (mOnBtnLeftClick != null) {
                    mOnBtnLeftClick.onBtnLeftClick();
                } else {
                    dismiss();
                }
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnRightClick != null) {
                    mOnBtnRightClick.onBtnRightClick();
                } else {
                    dismiss();
                }
            }
        });
        return false;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        this.mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog title(String title) {
        this.mTitleText = title;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        this.mTitleTextColor = color;
        return this;
    }

    public NormalDialog content(String content) {
        this.mContentText = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        this.mContentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        this.mContentTextColor = color;
        return this;
    }

    public NormalDialog btnText(String left, String right) {
        this.mBtnLeftText = left;
        this.mBtnRightText = right;
        return this;
    }

    public NormalDialog btnTextColor(int leftColor, int rightColor) {
        this.mBtnLeftTextColor = leftColor;
        this.mBtnRightTextColor = rightColor;
        return this;
    }

    /** The corner radius of the dialog, in dp. */
    public NormalDialog cornerRadius(float radius) {
        this.mCornerRadius = radius;
        return this;
    }

    /** STYLE_ONE or STYLE_TWO. */
    public NormalDialog style(int style) {
        this.mStyle = style;
        return this;
    }

    /**
     * Read at tap time, so it may be set before or after show; passing null brings back the plain
     * dismiss.
     */
    public void setOnBtnLeftClick(OnBtnLeftClick onBtnLeftClick) {
        this.mOnBtnLeftClick = onBtnLeftClick;
    }

    public void setOnBtnRightClick(OnBtnRightClick onBtnRightClick) {
        this.mOnBtnRightClick = onBtnRightClick;
    }
}
