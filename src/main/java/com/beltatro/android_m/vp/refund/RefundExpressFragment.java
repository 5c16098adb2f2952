/*
 * Lets the customer enter the return shipment for a refund. newInstance parcels the
 * RefundDetailEntity under "refund". initData restores it into mRefundDetail, seeds the
 * presenter's apply info and loads the refund info, and showRefundInfo then pre-fills the contact
 * name and phone. Pressing commit sends the trimmed express fields with the refund number to the
 * presenter's submitDelivery. showError sends the user to the refund order list and finishes the
 * host activity.
 */
package com.beltatro.android_m.vp.refund;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;
import com.beltatro.android_m.utils.ActivityStack;

import app.di.AppComponent;

public class RefundExpressFragment extends AppBaseFragment<RefundApplyPresenter> implements RefundApplyContract.RefundApplyView {
    @BindView(R.id.et_refund_express_contact)
    EditText mExpressContact;
    @BindView(R.id.et_refund_express_contactway)
    EditText mExpressContactway;
    @BindView(R.id.et_refund_express)
    EditText mExpress;
    @BindView(R.id.et_refund_express_numbeer)
    EditText mExpressNumber;
    @BindView(R.id.btn_express_commit)
    Button mCommit;

    /**
     * Set only in initData, and while it is null the commit button does nothing.
     */
    private RefundDetailEntity mRefundDetail;

    /**
     * Without an entity the fragment gets no arguments, so mRefundDetail stays null and commit is
     * inert.
     */
    public static RefundExpressFragment newInstance(RefundDetailEntity entity) {
        RefundExpressFragment fragment = new RefundExpressFragment();
        if (null != entity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("refund", PG.convertParcelable(entity));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        // Each fragment builds its own component, so this presenter's view is this fragment.
        RefundComponentBuilder.builder()
                .setAppComponent(component)
                .setRefundModule(new RefundModule(this))
                .build()
                .injectExpress(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setTitle(R.string.refund_apply);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments (newInstance with a null entity) the detail stays null; otherwise
        // it is read under the same "refund" key.
        mRefundDetail = bundle != null ? bundle.getParcelable("refund") : null;
        if (mRefundDetail != null) {
            mPresenter.getApplyInfo().setEntity(mRefundDetail);
            mPresenter.loadRefundInfo(mRefundDetail.getRefundNo(), mRefundDetail.getSendType());
        }
    }


    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_refund_express;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void showError(String message) {
        // Open the refund order list and close this screen with result code 98
        ActivityStack.openRefundOrders(getHostActivity());
        getHostActivity().setResult(98);
        getHostActivity().finish();
    }


    @Override
    public Activity getActivityContext() {
        return getHostActivity();
    }

    @Override
    public void showReason(RefundReasonEntity entity) {

    }

    @Override
    public void showReasonNew(RefundReasonNewEntity entity) {

    }

    @Override
    public void showRefundInfo(RefundResponseEntity responseEntity) {
        // Without refund info the contact fields keep their current text.
        if (responseEntity.getRefundInfo() == null) return;
        mExpressContact.setText(responseEntity.getRefundInfo().getRefundName());
        mExpressContactway.setText(responseEntity.getRefundInfo().getRefundPhone());
    }


    /**
     * Reached through the view binding's debouncing listener.
     */
    @OnClick(R.id.btn_express_commit)
    public void onClick() {
        if (mRefundDetail != null) {
            // Trimming drops surrounding whitespace, so "  AB123 " is sent as "AB123". The fields
            // are not otherwise checked here.
            String express = mExpress.getText().toString().trim();
            String expressNumber = mExpressNumber.getText().toString().trim();
            mPresenter.submitDelivery(express, expressNumber, mRefundDetail.getRefundNo());
        }
    }
}
