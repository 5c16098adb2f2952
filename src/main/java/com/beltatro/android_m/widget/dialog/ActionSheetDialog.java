/*
 * Shows a string array as a tappable list in a bottom sheet built on BottomBaseDialog.
 * onCreateView inflates the layout and keeps the title, list and cancel views. setUiBeforShow,
 * which BaseDialog.onStart runs on every show, applies the title flag, fills the list and wires
 * both clicks. Item taps go to the listener unchanged, so the sheet stays open unless that
 * listener dismisses it. Cancel always dismisses, and through BottomBaseDialog this also scales
 * the animate view back.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * A bottom sheet listing the items, with an optional title above and a cancel button below. A tap
 * on an item goes to the OnOperItemClickL, which decides whether to close the sheet.
 */
public class ActionSheetDialog extends BottomBaseDialog {

    public interface OnOperItemClickL {
        void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final String[] mItems;
    private boolean mIsTitleShow = true;
    private TextView mTitle;
    private ListView mList;
    private TextView mCancel;
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * animateView may be null; BottomBaseDialog then skips its scale animations.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        this.mItems = items;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context.get(), R.layout.bases_dialog_action_sheet, null);
        mTitle = (TextView) view.findViewById(R.id.dialog_action_sheet_title);
        mList = (ListView) view.findViewById(R.id.dialog_action_sheet_list);
        mCancel = (TextView) view.findViewById(R.id.dialog_action_sheet_cancel);
        return view;
    }

    @Override
    public boolean setUiBeforShow() {
        mTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mList.setAdapter(new ArrayAdapter<>(context.get(), R.layout.bases_dialog_action_sheet_item,
                R.id.dialog_action_sheet_item, mItems));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is read at tap time, so setOnOperItemClickL may be called before or
                // after show, and null makes taps do nothing.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return false;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.mIsTitleShow = isTitleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.mOnOperItemClickL = onOperItemClickL;
    }
}
