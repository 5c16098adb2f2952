/*
 * Lets the user pick one of three styles with radio buttons and passes the matching
 * HomeStyleEntity to a HomeStylePop.OnStyleSelect callback. The buttons map to list positions: man
 * to 0, woman to 1 and children to 2, so the list needs at least three entries. Each show reads
 * the stored "select_sex" preference and highlights the matching button. Any click routed through
 * onClick ends by dismissing the dialog.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.android_m.widget.popupwindow.HomeStylePop;

import util.DialogUtils;
import util.PrefUtils;

import java.util.List;

public class HomeStyleDialog extends BaseDialog  implements View.OnClickListener{

    RadioButton mMan;
    RadioButton mWoman;
    RadioButton mChild;
    ImageView mClosed;
    private HomeStylePop.OnStyleSelect onBtnClick;
    private List<HomeStyleEntity> styles;

    public HomeStyleDialog(Context context,@NonNull List<HomeStyleEntity> models) {
        super(context);
        this.styles = models;
    }

    /**
     * Replaces the list that the next click reads from; the buttons are not refreshed.
     */
    public void setStyles(List<HomeStyleEntity> models) {
        this.styles = models;

    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);  //屏幕宽度*0.9

        View loginV = View.inflate(context.get(), R.layout.dialog_select, null);
        mMan = (RadioButton) loginV.findViewById(R.id.btn_man);
        mWoman = (RadioButton) loginV.findViewById(R.id.btn_woman);
        mChild = (RadioButton) loginV.findViewById(R.id.btn_children);
        mClosed = (ImageView) loginV.findViewById(R.id.iv_select_close);
        mClosed.setOnClickListener(this);
        mMan.setOnClickListener(this);
        mWoman.setOnClickListener(this);
        mChild.setOnClickListener(this);

        return loginV;
    }


    @Override
    public boolean setUiBeforShow() {
        return false;
    }

    /**
     * Reuses the first radio button's label for the title. Like the other text setters, it needs
     * onCreateView to have run so the views exist.
     */
    public void setTitle(String title) {
            mMan.setText(title);
    }

    public void setTip(String tip) {
        mWoman.setText(tip);
    }


    /**
     * Replaces this class as the children button's click handler. Taps on that button then go to
     * the given listener and no longer select a style or dismiss through onClick.
     */
    public void setBtn(String left,View.OnClickListener listener) {
        mChild.setVisibility(View.VISIBLE);
        mChild.setText(left);
        mChild.setOnClickListener(listener);
    }

    public void hideClose(){
        mClosed.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_woman:
                onBtnClick.setOnStyleSelectListener(styles.get(1));
                break;
            case R.id.btn_man:
                onBtnClick.setOnStyleSelectListener(styles.get(0));
                break;
            case R.id.btn_children:
                onBtnClick.setOnStyleSelectListener(styles.get(2));
                break;
            case R.id.iv_select_close:
                if(this!=null && this.isShowing()){
                    DialogUtils.dismiss(this);
                }
                break;
        }
        // Runs after every case, so choosing a style also closes the dialog.
        if(this!=null && this.isShowing()){
            DialogUtils.dismiss(this);
        }
    }

    public void setOnStyleSelectListener(HomeStylePop.OnStyleSelect onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    /**
     * A type of 1, 2 or 3 marks the man, woman or children button as checked and gives it the
     * solid black background. The other two get the outlined background, and any other value
     * changes nothing. Only the chosen button's checked state is set here; the other two only have
     * their backgrounds changed.
     */
    public void setButton(int type) {
        switch (type){
            case 1:
                mMan.setChecked(true);
                mMan.setBackgroundResource(R.drawable.radius3_solid_black);
                mWoman.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                mChild.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                break;
            case 2:
                mWoman.setChecked(true);
                mWoman.setBackgroundResource(R.drawable.radius3_solid_black);
                mMan.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                mChild.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                break;
            case 3:
                mChild.setChecked(true);
                mChild.setBackgroundResource(R.drawable.radius3_solid_black);
                mMan.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                mWoman.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The preference is stored as a string, so with nothing stored the default "1" highlights
        // the man button. A non-numeric stored value makes Integer.valueOf throw
        // NumberFormatException.
        setButton(Integer.valueOf(PrefUtils.getString(getContext(),"select_sex",String.valueOf(1))));
    }
}
