/*
 * Binds the four view fields of TalentAddLabelFragment to views found by id in the given root
 * view, and clears them again on unbind.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.NoteLabelsMenuView;

public class TalentAddLabelFragment_ViewBinding<T extends TalentAddLabelFragment> implements Unbinder {
    protected T target;


    @UiThread
    public TalentAddLabelFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message that names the field if the id is missing or
        // the view has another type.
        target.mImgAddLabelObj = Utils.findRequiredViewAsType(source, R.id.iv_imgcontent, "field 'mImgAddLabelObj'", ImageView.class);
        target.mImgAddGoodLabelBefore = Utils.findRequiredViewAsType(source, R.id.iv_addpicfiter_good, "field 'mImgAddGoodLabelBefore'", TextView.class);
        target.mOverLayWorkSpace = Utils.findRequiredViewAsType(source, R.id.rl_addlabel_workspace, "field 'mOverLayWorkSpace'", ViewGroup.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.ll_addlabel_menu, "field 'menuView'", NoteLabelsMenuView.class);



    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once: target is set to null at the end of the first call, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the fragment no longer holds views from a layout that has been
        // taken down.
        target.mImgAddLabelObj = null;
        target.mImgAddGoodLabelBefore = null;
        target.mOverLayWorkSpace = null;
        target.menuView = null;

        this.target = null;

    }
}
