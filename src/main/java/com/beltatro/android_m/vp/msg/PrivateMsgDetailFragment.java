package com.beltatro.android_m.vp.msg;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PrivateMsgEntity;

import app.di.AppComponent;
import app.image.GlideImages;

import java.util.List;

public class PrivateMsgDetailFragment extends AppBaseFragment<PrivateMsgPresenter> implements PrivateMsgContract.MsgView {

    @BindView(R.id.tv_msg_time)
    TextView mTime;

    @BindView(R.id.tv_msg_title)
    TextView mTitle;

    @BindView(R.id.tv_msg_content)
    TextView mContent;

    @BindView(R.id.iv_msg_ad)
    ImageView mImg;

    public static PrivateMsgDetailFragment newInstance(PrivateMsgEntity entity) {
        PrivateMsgDetailFragment fragment = new PrivateMsgDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("msg", PG.convertParcelable(entity));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPrivateMsgComponent
                .builder()
                .setAppComponent(appComponent)
                .setPrivateMsgModule(new PrivateMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_private_msg_detail;
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        setTitle(R.string.privatemsg_detail);
    }

    @Override
    protected void initData() {

        Parcelable parcelable = getArguments().getParcelable("msg");
        if (parcelable != null && parcelable instanceof PrivateMsgEntity) {
            PrivateMsgEntity entity = ((PrivateMsgEntity) parcelable);
            if (!TextUtils.isEmpty(entity.getCreateTime())) {
                mTime.setText(entity.getCreateTime());
            }

            if (!TextUtils.isEmpty(entity.getTitle())) {
                mTitle.setText(entity.getTitle());
            }
            if (!TextUtils.isEmpty(entity.getContent())) {
                mContent.setText(entity.getContent());
            }
            if (!TextUtils.isEmpty(entity.getPicture())) {
                mImg.setVisibility(View.VISIBLE);
                GlideImages.loadWithPlaceholder(getContext(), mImg, "http://images.store.example/images/" + entity.getPicture().replace("\\", "/"), R.mipmap.placehold);
            } else {
                mImg.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError() {

    }

    @Override
    public void pauseLoadMore() {

    }

    @Override
    public void showMessages(List<PrivateMsgEntity> messages, boolean refresh) {

    }

    @Override
    public boolean isActive() {
        return false;
    }
}
