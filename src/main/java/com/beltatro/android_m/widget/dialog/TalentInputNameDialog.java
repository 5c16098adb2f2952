/*
 * Dialog that asks for a name. The confirm button hands the typed text to a ConfirmClickListener,
 * while the close icon and the cancel button dismiss it through DialogUtils. Views are found in
 * onCreateView. Click listeners and an input filter that rejects characters outside the Basic
 * Multilingual Plane are attached later, in setUiBeforShow.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;

import util.DialogUtils;

/**
 * 达人名字输入框
 */
public class TalentInputNameDialog extends BaseDialog implements View.OnClickListener {
    private EditText mInputName;
    private TextView mCancel;
    private TextView mConfirm;
    private ImageView mClosed;
    private ConfirmClickListener mListener;

    public TalentInputNameDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View view = View.inflate(this.context.get(), R.layout.dialog_inputname, null);
        mInputName = (EditText) view.findViewById(R.id.tv_input_name);
        mCancel = (TextView) view.findViewById(R.id.tv_input_name_cancel);
        mConfirm = (TextView) view.findViewById(R.id.tv_input_name_ok);
        mClosed = (ImageView) view.findViewById(R.id.iv_input_name_close);
        return view;
    }

    @Override
    public boolean setUiBeforShow() {
        mClosed.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // setFilters replaces any filters the field already had with this single one.
        mInputName.setFilters(new InputFilter[]{EMOJI_FILTER});
        return false;
    }

    /**
     * Returning null accepts an insert unchanged. Returning an empty string drops the whole insert
     * as soon as one char in start..end is a surrogate, that is, half of a character outside the
     * Basic Multilingual Plane, which covers most emoji. Pasting "ab😀" is therefore rejected
     * entirely, not just the emoji.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String s = null;
            for (int i = start; i < end; i++) {
                if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
                    s = "";
                    break;
                }
            }
            return s;
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_input_name_close:
                DialogUtils.dismiss(this);
                break;
            case R.id.tv_input_name_cancel:
                DialogUtils.dismiss(this);
                break;
            case R.id.tv_input_name_ok:
                // Confirm does not dismiss the dialog; setConfirmClickListener must have been
                // called first, as mListener is used without a null check.
                mListener.showName(mInputName.getText().toString());
                break;
        }
    }

    public void setConfirmClickListener(ConfirmClickListener Listener) {
        this.mListener = Listener;

    }

    public interface ConfirmClickListener {
        void showName(String name);
    }
}
