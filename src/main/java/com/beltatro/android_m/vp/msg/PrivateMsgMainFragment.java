package com.beltatro.android_m.vp.msg;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;

import app.di.AppComponent;
import app.holder.PrivateMsgHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivateMsgMainFragment extends AppBaseFragment<PrivateMsgPresenter> implements PrivateMsgContract.MsgView {

    @BindView(R.id.noti_header)
    RelativeLayout mHeader;

    @BindView(R.id.tv_msg_count_main)
    TextView mCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privatemsg_main;
    }


    public static PrivateMsgMainFragment newInstance(Parcelable msg) {
        PrivateMsgMainFragment fragment = new PrivateMsgMainFragment();
        if (msg != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("msg", msg);
            fragment.setArguments(bundle);
        }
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
    protected void initViews(View v, Bundle savedInstanceState) {
        setTitle(R.string.msg);

        EventBus.getDefault().register(this);

        mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForResult(PrivateMsgFragment.newInstance(),9);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // the fragment may have been created without arguments
        Bundle arguments = getArguments();
        Parcelable msg = arguments != null ? arguments.getParcelable("msg") : null;
        if (msg != null && msg instanceof WrapMsgCountEntity) {
            int count = ((WrapMsgCountEntity) msg).getCount();
            if (count>0){
                if (count<99){
                    mCount.setText(String.valueOf(((WrapMsgCountEntity) msg).getCount()));
                }else {
                    mCount.setText("99+");
                }
            }else {
                mCount.setVisibility(View.INVISIBLE);
            }
        }else {
            mCount.setVisibility(View.INVISIBLE);
        }
    }

        @Subscribe
    public void onEvent(PrivateMsgHolder event) {
        mCount.setVisibility(View.INVISIBLE);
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
    public void onClick(View v) {
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        setTitle(R.string.msg);
    }
}
