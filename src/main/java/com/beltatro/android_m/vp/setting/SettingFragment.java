/*
 * Shows the settings menu, where each row opens a sub-screen, an outside page or a dialog;
 * sub-screens started for a result put the settings title back when they return. On load it asks
 * MemberModel whether an invite code is already on record. If the reply reports success, it shows
 * that code as the row's hint and sets inviteCodeFilled, which later keeps the invite-code dialog
 * from opening. The dialog sends the typed code and shows the reply in a toast. Logging out
 * unbinds the cached user's push alias, clears the local user and posts a LogoutEvent for other
 * subscribers.
 */
package com.beltatro.android_m.vp.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.di.AppComponent;
import subscriber.NetworkSubscriber;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.GuideInvitationEntity;
import com.beltatro.android_m.entity.GuideNoEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.setting.accountsafe.AccountSafeFragment;
import com.beltatro.android_m.widget.NotificationItemView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;

import app.di.ApiConstants;

import data.DataManager;

import util.DialogUtils;

import app.holder.LogoutEvent;


import org.greenrobot.eventbus.EventBus;

import app.injection.presenter.MemberModel;

import app.push.PushHelper;

import app.remote.ApiService;

import rx.schedulers.Schedulers;

import scheduler.RxSchedulers;

public class SettingFragment extends AppBaseFragment {

    @BindView(R.id.nfi_setting_personal)
    NotificationItemView mNfiSettingPersonal;

    @BindView(R.id.nfi_setting_address)
    NotificationItemView mNfiSettingAddress;

    @BindView(R.id.nfi_setting_account_safe)
    NotificationItemView mNfiSettingAccountSafe;

    @BindView(R.id.nfi_setting_general)
    NotificationItemView mNfiSettingGeneral;

    @BindView(R.id.nfi_setting_abount_shopin)
    NotificationItemView mNfiSettingAbountShopin;

    @BindView(R.id.nfi_setting_feedback)
    NotificationItemView mNfiSettingFeedback;

    @BindView(R.id.tv_setting_quit)
    TextView mQuit;

    @BindView(R.id.nfi_setting_invite_code)
    NotificationItemView mInviteCode;
    String inviteCodeText = "";
    /**
     * Set only by loadInviteCode after a successful reply; while false, tapping the invite-code
     * row opens the input dialog.
     */
    boolean inviteCodeFilled = false;

    /**
     * One request code is shared by all three sub-fragments, so onFragmentResult cannot tell which
     * of them returned.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Created on the first logout tap and reused after that; passed to DialogUtils.dismiss in
     * onDestroy.
     */
    private NormalDialog quitDialog;
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MemberModel inviteRepository;
    private event.RequestErrorHub errorHandler;

    /**
     * Builds the MemberModel from the component's ApiService and DataManager and keeps the error
     * hub for the network subscribers. loadInviteCode and the invite dialog use both, so this must
     * have run before them.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ApiService apiService = appComponent.provideApiService();
        DataManager dataManager = appComponent.provideDataManager();
        errorHandler = appComponent.provideRequestErrorHub();
        inviteRepository = new MemberModel(apiService, dataManager);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.dismiss(quitDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {
        loadInviteCode();
    }

    @Override
    @OnClick({R.id.nfi_setting_personal, R.id.nfi_setting_address,
            R.id.nfi_setting_account_safe, R.id.nfi_setting_general, R.id.nfi_setting_abount_shopin,
            R.id.nfi_setting_feedback, R.id.tv_setting_quit, R.id.nfi_setting_invite_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nfi_setting_personal://个人信息
                startForResult(PersonalFragment.newInstance(), REQUEST_CODE);
                break;

            case R.id.nfi_setting_address://地址
                ActivityStack.openDeliveryAddress(getContext());
                break;

            case R.id.nfi_setting_account_safe://账户安全
                startForResult(AccountSafeFragment.newInstance(), REQUEST_CODE);
                break;

            case R.id.nfi_setting_general://通用
                startForResult(GeneralFragment.newInstance(), REQUEST_CODE);
                break;
            case R.id.nfi_setting_abount_shopin://关于
                ActivityStack.openWebPage(getHostActivity(), ApiConstants.ABOUT_URL, ResourceUtils.getString(R.string.about_shopin));
                break;
            case R.id.nfi_setting_feedback://意见反馈
                ActivityStack.openFeedBack(getContext());
                break;
            case R.id.nfi_setting_invite_code://邀请码注册
                // Once the server has reported an existing code, only a toast appears, saying the
                // invite code is already filled in.
                if (inviteCodeFilled) {
                    ToastUtils.showToast("已经填写邀请码了");
                } else
                    showInviteCodeDialog();
                break;
            case R.id.tv_setting_quit://退出登录
                // The dialog and its button handlers are built only once; later taps just show it
                // again.
                if (null == quitDialog) {
                    quitDialog = new NormalDialog(getContext());
                    quitDialog.isTitleShow(false)
                            .contentGravity(Gravity.CENTER)
                            .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                            .content(ResourceUtils.getString(R.string.login_out))
                            .btnTextColor(ResourceUtils.getColor(R.color.font_blue),
                                    ResourceUtils.getColor(R.color.font_blue))
                            .btnText(getString(R.string.cancel), getString(R.string.confirm))
                            .cornerRadius(4.0f)
                            .widthScale(0.5f);
                    quitDialog.setCanceledOnTouchOutside(false);
                    quitDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                        @Override
                        public void onBtnLeftClick() {
                            DialogUtils.dismiss(quitDialog);
                        }
                    });
                    quitDialog.setOnBtnRightClick(new OnBtnRightClick() {
                        @Override
                        public void onBtnRightClick() {

                            // The mobile number is read before clearLocalUser runs, because the
                            // push alias being unbound is that number of the cached user.
                            String alias = UserCache.getCachedUser().mobile;
                            PushHelper.getInstance().unbindAlias(alias);
                            quitDialog.dismiss();
                            //退出登录
                            UserCache.clearLocalUser();
                            // The event is posted after the local user is cleared, so subscribers
                            // see the logged-out state.
                            EventBus.getDefault().post(new LogoutEvent());
                        }
                    });
                }
                quitDialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any sub-screen returning with REQUEST_CODE restores the settings title, whatever its
        // result code.
        if (requestCode == REQUEST_CODE) {
            setTitle(R.string.setting);
        }
    }

    private void showInviteCodeDialog() {
        // Every call builds a new dialog and input view; only the listeners below keep references
        // to them.
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.code_input_layout, null);
        final EditText codeEditText = (EditText) view.findViewById(R.id.et_code);
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs on the io scheduler and its result arrives on the main thread,
                // where the toast and dialog changes happen. The text is sent exactly as typed,
                // including an empty string.
                inviteRepository.getGuideInvitation(codeEditText.getText().toString()).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleInvitation((GuideInvitationEntity) o);
                    }

                    public void handleInvitation(GuideInvitationEntity guideInvitationEntity) {
                        // On success the dialog closes after the server's message is shown. On
                        // error it stays open with a cleared field, so the user can try again.
                        super.onNext(guideInvitationEntity);
                        ToastUtils.showToast(guideInvitationEntity.getErrorMessage());
                        SettingFragment.this.hideLoading();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                        codeEditText.setText("");
                        SettingFragment.this.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // showLoading here pairs with hideLoading in both the success path and the
                        // error path.
                        SettingFragment.this.showLoading();
                    }
                });
            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void loadInviteCode() {
        // In RxJava the place of subscribeOn in the chain does not matter, so the request still
        // runs on io, and observeOn delivers the result on the main thread.
        inviteRepository.getGuideNo().observeOn(RxSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new NetworkSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleGuideNo((GuideNoEntity) o);
            }

            public void handleGuideNo(GuideNoEntity guideNoEntity) {
                super.onNext(guideNoEntity);
                // Both branches make the row visible; only a successful reply fills the hint with
                // the stored code and marks the code as filled.
                if (!guideNoEntity.getData().isSuccess()) {
                    mInviteCode.setVisibility(View.VISIBLE);
                } else {
                    mInviteCode.setHintText(guideNoEntity.getData().getGuideChestNo());
                    mInviteCode.setVisibility(View.VISIBLE);
                    inviteCodeFilled = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure is only logged, so the row's visibility stays as the layout set it and
                // inviteCodeFilled stays false.
                Log.e("e_guide", e.toString());
            }
        });
    }
}
