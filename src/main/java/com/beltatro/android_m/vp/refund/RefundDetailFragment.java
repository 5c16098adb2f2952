/*
 * Shows a read-only summary of one refund. newInstance stores the RefundDetailEntity as a parcel
 * under "refund", and setupActivityComponent builds a fresh refund component with this fragment as
 * the view. initData reads the entity back, seeds the presenter's apply info and asks the
 * presenter to load the refund by number and send type. The presenter answers through
 * showRefundInfo, which fills six item rows, while the other view callbacks do nothing.
 */
package com.beltatro.android_m.vp.refund;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;
import com.beltatro.android_m.widget.PersonalItemView;

import app.di.AppComponent;
import util.NumberUtils;

public class RefundDetailFragment extends AppBaseFragment<RefundApplyPresenter> implements RefundApplyContract.RefundApplyView {
    @BindView(R.id.piv_refund_status)
    PersonalItemView mStatus;
    @BindView(R.id.piv_refund_price)
    PersonalItemView mPrice;
    @BindView(R.id.piv_refund_num)
    PersonalItemView mNum;
    @BindView(R.id.piv_refund_apply_time)
    PersonalItemView mApplyTime;
    @BindView(R.id.piv_refund_justice_result)
    PersonalItemView mJusticeResult;
    @BindView(R.id.piv_refund_remark)
    PersonalItemView mRemark;


    /**
     * With a null entity the fragment gets no arguments, and initData then loads nothing.
     */
    public static RefundDetailFragment newInstance(RefundDetailEntity entity) {
        RefundDetailFragment fragment = new RefundDetailFragment();
        if (null != entity) {
            Bundle bundle = new Bundle();
            // The entity is converted to a Parcelable so the Bundle can hold it, and initData
            // reads it back under the same key.
            bundle.putParcelable("refund", PG.convertParcelable(entity));
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected void setupActivityComponent(AppComponent component) {
        // Each call builds a new component and therefore a new presenter, with this fragment as
        // the view that RefundModule hands out.
        RefundComponentBuilder.builder()
                .setAppComponent(component)
                .setRefundModule(new RefundModule(this))
                .build()
                .injectDetail(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Covers both a missing Bundle and a Bundle without the key. In either case nothing is
        // loaded.
        RefundDetailEntity entity = bundle == null ? null : bundle.getParcelable("refund");
        if (entity != null) {
            mPresenter.getApplyInfo().setEntity(entity);
            mPresenter.loadRefundInfo(entity.getRefundNo(), entity.getSendType());
        }

    }


    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_refund_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Errors are not shown on this screen.
     */
    @Override
    public void showError(String message) {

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


    /**
     * Sums the prices first: detail lines priced "12.50" and "7.50" give 20.0, which
     * NumberUtils.formatPrice formats for mPrice. The refund number and memo come from
     * getRefundInfo only when it is present, while status, apply time and result come from
     * getRefund.
     */
    @Override
    public void showRefundInfo(RefundResponseEntity responseEntity) {
        // Total refund amount over all detail lines
        double money = 0d;
        for (RefundDetailEntity change : responseEntity.getRefundDetails()) {
            // Each price arrives as a string and is parsed as a double, so a value that is not a
            // number makes Double.valueOf throw NumberFormatException.
            money += Double.valueOf(change.getRefundPrice());
        }
        if (responseEntity.getRefundInfo() != null) {
            mNum.setDescription(responseEntity.getRefundInfo().getRefundNo());
        }
        // With no detail lines the sum stays 0, and 0 is what gets formatted.
        mPrice.setDescription(NumberUtils.formatPrice(money));
        mApplyTime.setDescription(responseEntity.getRefund().getApplyTime());
        mJusticeResult.setDescription(responseEntity.getRefund().getRefundTypeDesc());
        mStatus.setDescription(responseEntity.getRefund().getRefundStatusDesc());
        // Fall back to the default memo text when the customer left none
        if (responseEntity.getRefundInfo() != null && !responseEntity.getRefundInfo().getCustomerMemo().equals("")) {
            mRemark.setDescription(responseEntity.getRefundInfo().getCustomerMemo());
        } else {
            mRemark.setDescription(getString(R.string.customer_memo));
        }

    }
}
