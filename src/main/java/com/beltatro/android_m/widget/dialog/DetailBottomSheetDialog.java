/*
 * Shows a full-width panel pinned to the bottom of the screen, holding a modify button and a
 * delete row, and forwards taps on them to a BottomClickListener set by the caller. onCreateView
 * sets up the window and inflates the layout. setUiBeforShow makes this class the click handler of
 * both views. onClick then picks the callback by view id.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltatro.android_m.R;

public class DetailBottomSheetDialog extends BottomBaseDialog implements View.OnClickListener {

    private Context mContext;
    private Button mModify;
    private LinearLayout mDelete;
    private BottomClickListener mListener;

    public DetailBottomSheetDialog(final Context context, View animateView) {
        super(context, animateView);
        mContext = context;
    }

    public DetailBottomSheetDialog(Context context) {
        super(context);
        mContext = context;
    }



    public DetailBottomSheetDialog(Context mContext, String[] items, View animateView) {
        super(mContext, animateView);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView() {
        // The dialog spans the full screen width, cannot be moved, and touches outside it do not
        // cancel it.
        widthScale(1.0f);  //屏幕宽度
        setIsMove(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        View loginV = View.inflate(context.get(), R.layout.dialog_detail_bottom, null);
        mModify = (Button) loginV.findViewById(R.id.btn_modify);
        mDelete = (LinearLayout) loginV.findViewById(R.id.btn_delete);
        return loginV;
    }

    @Override
    public boolean setUiBeforShow() {
        // The views exist only after onCreateView has inflated the layout, so these checks skip
        // the wiring while they are still null.
        if(mModify!=null){
            mModify.setOnClickListener(this);
        }
        if(mDelete!=null){
            mDelete.setOnClickListener(this);
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog. A listener must be set with
        // setOnBottomClickListener before either view is tapped.
        switch (v.getId()){
            case R.id.btn_modify:
                mListener.modify();
                break;
            case R.id.btn_delete:
                mListener.delete();
                break;
        }
    }


    public interface BottomClickListener{
        void modify();

        void delete();
    }

    public void setOnBottomClickListener(BottomClickListener listener){
        mListener = listener;
    }
}
