/*
 * Shows the talent screen: a title bar whose left button opens a popup for choosing between two
 * list types, a right button that starts publishing, and a child TalentListFragment in the
 * container. The popup rows call back into onClick, which updates talentType, the title text and
 * the check icons and passes the new type to the list fragment. Publishing needs a logged-in user
 * and then goes through a camera permission request; without a login, the settings screen opens
 * instead. onClick uses both popupWindow and listFragment, so both must exist before the first
 * click.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.AppComponent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TalentFragment extends AppBaseFragment {
    @BindView(R.id.talent_title)
    RelativeLayout mTitleBar;
    @BindView(R.id.tv_title_left)
    TextView mTitleLeftText;
    @BindView(R.id.rl_title_right)
    RelativeLayout mPublish;
    @BindView(R.id.talent_list_container)
    FrameLayout mContainer;
    @BindView(R.id.talent_hearder)
    AutoAdaptHeaderViewGroup mHeader;

    /**
     * Popup and its row views are built by initPopupWindow; the icons mark the current choice.
     */
    PopupWindow popupWindow;
    LinearLayout allLayout, guideLayout;
    ImageView allSelectIcon, guideSelectIcon;

    /**
     * Child list, created in initData with the current type and updated through setTalentType when
     * the choice changes.
     */
    TalentListFragment listFragment;
    private int talentType = 0; // 0为全部，1为导购


    public static TalentFragment newInstance() {
        return new TalentFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initPopupWindow();
    }

    @Override
    protected void initData() {
        listFragment = TalentListFragment.newInstance(talentType);
        loadRootFragment(R.id.talent_list_container, listFragment);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talent;
    }


    /**
     * ButterKnife wires only the two title-bar ids here; the popup rows reach this method because
     * initPopupWindow sets the fragment as their listener, so one switch serves all four views.
     */
    @OnClick({R.id.rl_title_right, R.id.rl_talent_title_bar_left})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_talent_all:
                // Choosing the type already shown does nothing, not even closing the popup.
                if (talentType != 0) {
                    talentType = 0;
                    allSelectIcon.setVisibility(View.VISIBLE);
                    guideSelectIcon.setVisibility(View.GONE);
                    mTitleLeftText.setText("\u5168\u90e8");
                    popupWindow.dismiss();
                    listFragment.setTalentType(talentType);
                }

                break;
            case R.id.ll_talent_guide:
                if (talentType != 1) {
                    talentType = 1;
                    guideSelectIcon.setVisibility(View.VISIBLE);
                    allSelectIcon.setVisibility(View.GONE);
                    mTitleLeftText.setText("\u5bfc\u8d2d");
                    popupWindow.dismiss();
                    listFragment.setTalentType(talentType);
                }
                break;
            case R.id.rl_talent_title_bar_left:
                // Opens the popup just below the tapped view, shifted 4 px right and 10 px up.
                popupWindow.showAsDropDown(v, 4, -10);

                break;
            case R.id.rl_title_right:

                // Logged-out users go to the settings screen and never see the permission request.
                if (UserCache.isLoggedIn()) {
                    List<PermissionItem> permissionItems = new ArrayList<>();
                    permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                    // Publishing opens from onFinish or onGuarantee; closing or denying the
                    // request leaves the user on this screen.
                    PermissionRequest.with(getActivity())
                            .title(getString(R.string.permission_cus_title))
                            .permissions(permissionItems)
                            .message(getString(R.string.permission_cus_msg2))
                            .animStyle(R.style.PermissionAnimScale)
                            .callback(new PermissionCallback() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onFinish() {
                                    ActivityStack.openPublishTalent(getActivity(), 0);
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    ActivityStack.openPublishTalent(getActivity(), 0);
                                }
                            });
                } else {
                    ActivityStack.openSettings(getHostActivity(), 0);
                }
                break;
            default:
                break;

        }
    }


    /**
     * 下拉样式选择Pop
     */
    private void initPopupWindow() {

        View conentView = getActivity().getLayoutInflater().inflate(R.layout.item_talent_popupwindow, null);
        // Focusable popup sized to its content; the background drawable together with outside
        // touch lets a tap outside close it.
        popupWindow = new PopupWindow(conentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        allLayout = (LinearLayout) conentView.findViewById(R.id.ll_talent_all);
        guideLayout = (LinearLayout) conentView.findViewById(R.id.ll_talent_guide);

        allSelectIcon = (ImageView) conentView.findViewById(R.id.item_all_select);
        guideSelectIcon = (ImageView) conentView.findViewById(R.id.item_guide_select);


        // Both rows send their clicks to onClick, which tells them apart by id.
        guideLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);


        if (popupWindow.isShowing())
            popupWindow.dismiss();

    }

}
