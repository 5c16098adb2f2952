/*
 * Shows a grid of Mall entries. When one is tapped, it is marked as the only selected mall,
 * reported to a MallsPop.OnStyleSelect callback, and the dialog is dismissed. The malls field is
 * read by both the adapter and the click handler, and setMalls keeps the two in step once the
 * adapter exists. The close icon only dismisses the dialog.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.MallSelectAdapter;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.widget.popupwindow.MallsPop;

import util.DialogUtils;

import java.util.List;

public class MallDialog extends BaseDialog  implements View.OnClickListener{

    private GridView mGridView;

    private MallSelectAdapter mallAdapter;
    ImageView mClosed;
    private List<Mall> malls;
    private MallsPop.OnStyleSelect onBtnClick;

    public MallDialog(Context context,@NonNull List<Mall> malls) {
        super(context);
        this.malls = malls;
    }

    /**
     * Before onCreateView runs, the adapter is null, so only the field changes and the adapter is
     * later built from it.
     */
    public void setMalls(List<Mall> models) {
        this.malls = models;
        if(mallAdapter!=null){
            mallAdapter.setItems(models);
        }
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);  //屏幕宽度*0.9

        View loginV = View.inflate(context.get(), R.layout.dialog_select_mall, null);
        mGridView = (GridView) loginV.findViewById(R.id.gv_mall);
        mClosed = (ImageView) loginV.findViewById(R.id.iv_select_mall_close);
        mClosed.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every selection flag except the tapped one. For example, with three malls
                // and position 1, the flags become false, true, false.
                for(int i=0;i<malls.size();i++){
                    Mall pf = malls.get(i);
                    if(position==i){
                        pf.setSelect(true);
                    }else{
                        pf.setSelect(false);
                    }
                }
                // A callback must be set through setOnStyleSelectListener before any item is
                // tapped.
                onBtnClick.setOnStyleSelectListener(malls.get(position));
                if(isShowing()){
                    DialogUtils.dismiss(MallDialog.this);
                }
            }
        });
        // The adapter is built from the current list each time the view is created, replacing any
        // earlier adapter.
        mallAdapter = new MallSelectAdapter(malls);
        mGridView.setAdapter(mallAdapter);
        return loginV;
    }


    @Override
    public boolean setUiBeforShow() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if(this!=null && this.isShowing()){
            DialogUtils.dismiss(this);
        }
    }

    public void setOnStyleSelectListener(MallsPop.OnStyleSelect onBtnClick) {
        this.onBtnClick = onBtnClick;
    }
}
