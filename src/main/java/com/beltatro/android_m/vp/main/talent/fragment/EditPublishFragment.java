/*
 * Lets the user build and publish a post of labelled pictures plus text, starting from the one
 * picture passed in the arguments. The pictures live in picList, which NinePicAdapter renders in
 * the NineView; taps on a picture, a delete mark or the add tile change that list or open the
 * publish-talent screen. New or edited pictures come back as PicAndLabelHolder events over
 * EventBus, so the fragment registers in initViews and unregisters in onDestroy. Publishing first
 * requires a cached nickname; the presenter then uploads picList with the text, and its callbacks
 * onRefreshDone and showCount carry the flow on to closing the screens.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.NinePicAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.talent.TalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.widget.NineView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.dialog.TalentInputNameDialog;

import app.di.AppComponent;
import app.holder.PicAndLabelHolder;
import app.holder.PickerOptionsHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditPublishFragment extends AppBaseFragment<TalentPresenter> implements TalentContract.TalentView {

    @BindView(R.id.iv_show_select_pic)
    NineView mNineView;

    @BindView(R.id.et_content)
    EditText mContent;

    @BindView(R.id.btn_publish)
    Button mPublish;

    /**
     * Pictures in display order; an entry whose picUrl is "showAdd" is a placeholder for the add
     * tile, not a picture.
     */
    List<PicAndLabelEntity> picList = new ArrayList<>();

    NinePicAdapter adapter;

    private NormalDialog giveUpDialog;

    TalentInputNameDialog inputNameDialog;

    /**
     * The entity is stored under "picdata", the same key initData reads, so the two must be
     * changed together.
     */
    public static EditPublishFragment newInstance(PicAndLabelEntity entity) {
        EditPublishFragment fragment = new EditPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("picdata", PG.convertParcelable(entity));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a TalentComponent whose TalentModule is tied to this view, and injects mPresenter
        // from it.
        TalentComponent.builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Registration is needed for onEventMainThread to receive picture results.
        EventBus.getDefault().register(this);
        mPublish.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        PicAndLabelEntity picAndLabel = bundle.getParcelable("picdata");
        // The argument picture becomes the first entry of the list the adapter shares.
        picList.add(picAndLabel);
        adapter = new NinePicAdapter(getHostActivity(), picList, true, true);
        mNineView.setAdapter(adapter);
        mNineView.isGenerateChildrenLayout(false);
        mNineView.setGap(10);
        adapter.setListener(new NinePicAdapter.NinePicActionListener() {
            @Override
            public void onPicClick(View view, int position) {
                // Mode 3 here and mode 2 in onAddClick tell the next screen how it was entered;
                // onEventMainThread treats a result with position 2 as a newly chosen picture and
                // any other as an edit.
                ActivityStack.openPublishTalent(getActivity(), 3, picList.get(position));
            }

            @Override
            public void onDeleteClick(View view, int position) {
                //删除图片的监听
                if (picList.isEmpty()) {
                    return;
                }
                // With nine entries the list may be full of real pictures, so an add tile is
                // appended before removing. Example: nine pictures, delete position 4: the tile
                // makes ten entries, removal leaves eight pictures plus the tile. If entry 8 is
                // already the tile, only the removal happens.
                if (picList.size() == 9) {
                    //如果第九项不是加号 就加添加进去
                    String picUrl = picList.get(8).picUrl;
                    if (!"showAdd".equals(picUrl)) {
                        PicAndLabelEntity entity = new PicAndLabelEntity();
                        entity.picUrl = "showAdd";
                        picList.add(entity);
                    }
                    picList.remove(position);
                } else {
                    //删除对应的item
                    picList.remove(position);
                }
                // Setting the adapter again makes NineView redraw from the changed list.
                mNineView.setAdapter(adapter);
            }

            @Override
            public void onAddClick(View view, int position) {
                //从选择图片进来
                ActivityStack.openPublishTalent(getActivity(), 2);
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_publish:
                // Without a nickname the post is not sent; the user is asked for a name instead.
                if(TextUtils.isEmpty(UserCache.getCachedUser().nickName)){
                    showNameDialog();
                    return;
                }
                submitPublish();
                break;
        }
    }

    private void submitPublish() {
        //发布图片
        String talentContent = mContent.getText().toString().trim();
        // The text is trimmed before upload; the third argument is passed as null.
        mPresenter.uploadPictures(picList, talentContent,null);
    }

    private void showNameDialog() {
        inputNameDialog = new TalentInputNameDialog(getActivity());
        inputNameDialog.show();
        inputNameDialog.setCanceledOnTouchOutside(false);
        inputNameDialog.setConfirmClickListener(new TalentInputNameDialog.ConfirmClickListener() {
            @Override
            public void showName(String name) {
                // An empty name leaves the dialog open and only shows a hint.
                if (!TextUtils.isEmpty(name)) {
                    saveNickName(name);
                    inputNameDialog.dismiss();
                } else {
                   showMessage("请先填写昵称");
                }
            }
        });
    }

    private void saveNickName(String name) {
        mPresenter.saveUserInfo(name);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_publish;
    }

    /**
     * These TalentView callbacks are left empty; this screen reacts only to showCount,
     * onRefreshDone and getActivityContext.
     */
    @Override
    public void showTalentDataList(List<TalentListData> talentListDatas, boolean isPullUp) {

    }

    @Override
    public void showNoteReplies(List<NoteReplyList> replyLists, boolean hasNext) {

    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void showTalentDetail(TalentListData talentListData) {

    }

    /**
     * On publish success, shows a toast, closes the host, posts a PickerOptionsHolder marked
     * SUBTITLE_PUBLISH_SUCCESS and finishes PublishTalentActivity instances held by ActivityStack.
     */
    @Override
    public void showCount(int notesId) {
        PickerOptionsHolder options =  new PickerOptionsHolder();
        String toastMessage;
        toastMessage = "发布成功";

        showMessage(toastMessage);
        options.setSubtitle(PickerOptionsHolder.SUBTITLE_PUBLISH_SUCCESS);
        getActivity().finish();
        EventBus.getDefault().post(options);
        ActivityStack.finishActivityOfClass(PublishTalentActivity.class);
    }

    @Override
    public void updatePraiseState(int statusCode, PraiseEntity result, String message) {

    }

    @Override
    public void refreshAdapter(int state) {

    }

    @Override
    public void onDeleteSuccess(String message) {

    }

    @Override
    public void finishLoadMore(boolean isShow) {

    }

    @Override
    public void showShareDetail(TalentShareEntity.ShareEntity entity) {

    }

    @Override
    public void showErrorState() {

    }

    @Override
    public void pauseLoadMore() {

    }

    @Override
    public void onResume() {
        // The host must be a PublishTalentActivity or these casts throw; title style, title and
        // both header buttons are set again on every resume. The left button closes at once, while
        // the right "取消" asks for confirmation first.
        super.onResume();
        ((PublishTalentActivity) getActivity()).setTitleStyle(1);
        setTitle("发布");
        ((PublishTalentActivity)getActivity()).getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        ((PublishTalentActivity)getActivity()).getTitleHeaderBar().setCustomizedRightString("取消");
        ((PublishTalentActivity)getActivity()).getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on each tap; its left button only dismisses, the right
                // one dismisses and closes the host, dropping the edit.
                giveUpDialog = new NormalDialog(getActivity());
                giveUpDialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                        .content(ResourceUtils.getString(R.string.give_up_edit_talent))
                        .btnTextColor(ResourceUtils.getColor(R.color.font_blue), ResourceUtils.getColor(R.color.font_blue))
                        .btnText(getString(R.string.cancel), getString(R.string.confirm))
                        .widthScale(0.6f)
                        .show();
                giveUpDialog.setCanceledOnTouchOutside(false);
                giveUpDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        giveUpDialog.dismiss();
                    }
                });
                giveUpDialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        giveUpDialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
        });
    }

    //接收Activity传递过来的data
    @Subscribe
    public void onEventMainThread(PicAndLabelHolder holder) {
        // A holder without a picture is ignored.
        if (holder == null || holder.getPicAndLabel() == null) {
            return;
        }
        // Position 2 means a newly chosen picture: the last entry (the add tile when present) is
        // dropped, the picture appended, and the tile added back while fewer than nine entries
        // exist. Example: three pictures plus tile give four entries; remove gives three, append
        // four, and since four is under nine the tile makes five.
        if(2 == holder.position ){//从选择图片入口进入
            //修改集合
            picList.remove(picList.size() - 1);
            picList.add(holder.getPicAndLabel());
            if (picList.size() < 9) {
                PicAndLabelEntity entity = new PicAndLabelEntity();
                entity.picUrl = "showAdd";
                picList.add(entity);
            }
            //刷新adapter
            if(adapter == null){
                adapter = new NinePicAdapter(getHostActivity(), picList, true, true);
            }
            mNineView.setAdapter(adapter);
        }  else{
            //从顶部编辑进入的
            List<PicAndLabelEntity> piccopyList = new ArrayList<>();
            piccopyList.addAll(picList);
            PicAndLabelEntity entity = holder.getPicAndLabel();
            for (int i = 0; i < piccopyList.size();i++){
                if(entity.picUrl.equals(piccopyList.get(i).picUrl)){
                    PicAndLabelEntity piceditEntity = picList.get(i);
                    piceditEntity.TagItem = entity.TagItem;
                }
            }
            // Redraw so the changed labels show.
            mNineView.setAdapter(adapter);
        }

    }

    @Override
    public void onRefreshDone() {
        // Posts a SUBTITLE_SUBMIT notice and then starts the upload.
        PickerOptionsHolder options =  new PickerOptionsHolder();
        options.setSubtitle(PickerOptionsHolder.SUBTITLE_SUBMIT);
        EventBus.getDefault().post(options);
        submitPublish();
    }

    @Override
    public Activity getActivityContext() {
        // Gives the presenter the host activity as its context.
        return getHostActivity();
    }

    @Override
    public void showPublishResult(PublishTalentEntity publishTalentEntity) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

}
