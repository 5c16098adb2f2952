/*
 * Shows the general settings screen: it sets the title, puts the app's version name into a text
 * view, and reacts to taps on the clear-cache and version rows. Taps arrive through onClick, which
 * the companion binding class wires to both rows. The clear-cache path opens a confirmation dialog
 * whose confirm button closes it and starts a ClearCacheTask. The dialog is kept in a field so
 * onDestroy can close it.
 */
package com.beltatro.android_m.vp.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.aysnctask.ClearCacheTask;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;

import app.di.AppComponent;

import app.util.AppVersionUtils;
import util.DialogUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 通用设置
 */

public class GeneralFragment extends AppBaseFragment{
    @BindView(R.id.piv_general_clear_cache)
    PersonalItemView mClearCache;

    @BindView(R.id.tv_general_des)
    TextView mGeneralDes;
    @BindView(R.id.ect_general_version_mention)
    TextView mVersionMention;
    @BindView(R.id.itll_general)
    LinearLayout mGe;
    @BindView(R.id.rl_general_version)
    RelativeLayout rlGeneralVersion;
    @BindView(R.id.tv_general_title)
    TextView tvGeneralTitle;
    /**
     * Each tap on the clear-cache row builds a new dialog and overwrites this reference. It stays
     * null until that row is first tapped.
     */
    private NormalDialog clearCacheDialog;

    public GeneralFragment() {
    }

    /**
     * The Bundle is empty, so no arguments are passed. The return type is SupportFragment, so
     * callers can start it through the Fragmentation library.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        GeneralFragment fragment = new GeneralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setTitle(R.string.general);
    }

    @Override
    protected void initData() {
        // The version name, not a separate description, is what fills mGeneralDes.
        String s = AppVersionUtils.getVersionName(getContext());
        mGeneralDes.setText(s);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    @OnClick({R.id.piv_general_clear_cache,R.id.rl_general_version})
    public void onClick(View v) {
        // Only the two ids listed in @OnClick reach here. Any other id falls through the switch
        // and does nothing.
        switch (v.getId()) {
            case R.id.piv_general_clear_cache:
                clearCacheDialog = new NormalDialog(getContext());
                clearCacheDialog
                        .isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                        .content(ResourceUtils.getString(R.string.confirm_clear_cache))
                        .btnTextColor(ResourceUtils.getColor(R.color.font_blue), ResourceUtils.getColor(R.color.font_blue))
                        .btnText(getString(R.string.cancel), getString(R.string.confirm))
                        .widthScale(0.6f)
                        .show();
                // Called after show(). A tap outside the dialog no longer closes it, so the user
                // must pick one of the two buttons.
                clearCacheDialog.setCanceledOnTouchOutside(false);

                //设置按钮监听
                clearCacheDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        clearCacheDialog.dismiss();
                    }
                });
                // btnText was given as (cancel, confirm), so the right button is confirm. It
                // closes the dialog before the cache work starts.
                clearCacheDialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        clearCacheDialog.dismiss();
                        clearCache();
                    }
                });
                break;
            case R.id.rl_general_version:
                onVersionClick();
                break;
        }
    }

    private void clearCache() {
        // A fresh task object is created on each confirm, so execute() is never called twice on
        // the same instance.
        new ClearCacheTask().execute();
    }

    private void onVersionClick() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown. It passes the last dialog built, which may be null
        // if the row was never tapped.
        DialogUtils.dismiss(clearCacheDialog);
    }
}
