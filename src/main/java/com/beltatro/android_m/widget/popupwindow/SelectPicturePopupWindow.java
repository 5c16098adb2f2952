/*
 * Full-width bottom sheet with two rows, one for picking from the album and one for the camera.
 * Each row closes the popup and then calls its own callback. Row texts can be changed before
 * display. Callbacks are attached only when show runs extraWindowSetting, so setOnBtnLeftClick and
 * setOnBtnRightClick must be called before show. Unlike the other popups here, it extends
 * PopupWindow directly and keeps a strong reference to the activity.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;

/**
 * 自定义的popupWindow
 * 1.完整的照片选择，包括相机上传跟图片上传
 * 2.只有相机上传
 */
public class SelectPicturePopupWindow extends PopupWindow {

    /**
     * The two row views belong to each instance, so every popup attaches clicks to its own rows.
     */
    private Activity context;
    private RelativeLayout mPicture;
    private RelativeLayout mCamera;
    OnBtnLeftClick      onBtnLeftClickL;
    OnBtnRightClick     onBtnRightClickL;
    private TextView mPictureTv;
    private TextView mCameraTv;

    public SelectPicturePopupWindow(Activity c) {
        super(c);
        this.context = c;

        View view = View.inflate(c, R.layout.pupupwindow_selectpicture, null);
        mPicture = (RelativeLayout) view.findViewById(R.id.rl_pop_selectPicture);
        mCamera = (RelativeLayout) view.findViewById(R.id.rl_pop_selectCamera);
        mCameraTv = (TextView) view.findViewById(R.id.tv_pop_selectCamera);
        mPictureTv = (TextView) view.findViewById(R.id.tv_pop_selectPicture);

        setAnimationStyle(R.style.popwin_anim_style);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // The background drawable, together with focus and outside-touchable, lets the back key
        // and outside taps dismiss the sheet.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public void setPicText(String str){
        mPictureTv.setText(str);
    }
    public void setCamText(String str){
        mCameraTv.setText(str);
    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        extraWindowSetting();
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    /**
     * 指定PopupWindow显示地点
     */
    public void show(View v) {
        extraWindowSetting();
        showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    /**
     * 设置popup,监听屏幕
     */
    private void extraWindowSetting() {
        // lp is captured by the dismiss listener below, so the same attributes object is written
        // back when the sheet closes.
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();

        // Alpha is set to 1 both here and on dismissal, so the activity behind the sheet stays
        // fully opaque.
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);

        // A row's click handler is attached only if its callback is already set; a callback set
        // after show takes effect on the next show.
        if (onBtnLeftClickL != null) {
            mPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the callback, so the callback runs with the popup already
                    // closed.
                    dismiss();
                    onBtnLeftClickL.onBtnLeftClick();
                }
            });
        }
        if (onBtnRightClickL != null) {
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onBtnRightClickL.onBtnRightClick();
                }
            });
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);

            }
        });
    }

    /**
     * 相册上传图片回调
     */
    public void setOnBtnLeftClick(OnBtnLeftClick onBtnLeftClickL) {
        this.onBtnLeftClickL = onBtnLeftClickL;
    }

    /**
     * 相机回调
     */
    public void setOnBtnRightClick(OnBtnRightClick onBtnRightClickL) {
        this.onBtnRightClickL = onBtnRightClickL;
    }

}
